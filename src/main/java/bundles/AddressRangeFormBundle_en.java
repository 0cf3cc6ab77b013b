/*
 * An empty subclass, so English-locale lookups fall through to the base strings.
 */
package bundles;

public class AddressRangeFormBundle_en extends AddressRangeFormBundle {
}
