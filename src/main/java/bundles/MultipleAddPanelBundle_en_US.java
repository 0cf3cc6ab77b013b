/*
 * en_US lookup resolves here; its table is inherited unchanged.
 */
package bundles;

public class MultipleAddPanelBundle_en_US extends MultipleAddPanelBundle
{
}
