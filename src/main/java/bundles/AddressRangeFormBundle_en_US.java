/*
 * An empty subclass, so en_US lookups resolve to the base bundle's strings.
 */
package bundles;

public class AddressRangeFormBundle_en_US extends AddressRangeFormBundle {
}
