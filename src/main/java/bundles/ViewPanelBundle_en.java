/*
 * Gives the en locale the base bundle's strings unchanged, by inheritance.
 */
package bundles;

public class ViewPanelBundle_en
    extends ViewPanelBundle
{
}
