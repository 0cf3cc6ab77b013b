/*
 * An empty subclass, so English-locale lookups fall through to the base strings.
 */
package bundles;

public class AttackMitigationFormBundle_en extends AttackMitigationFormBundle {
}
