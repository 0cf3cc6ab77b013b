/*
 * Gives en_US lookups the same strings, inherited from the base bundle.
 */
package bundles;

public class UnitNotepadFormBundle_en_US
    extends UnitNotepadFormBundle
{
}
