/*
 * Gives the en locale the base bundle's strings unchanged, by inheritance.
 */
package bundles;

public class UnitNotepadFormBundle_en
    extends UnitNotepadFormBundle
{
}
