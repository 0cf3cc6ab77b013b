/*
 * An empty subclass, so en_US lookups get the same strings as the base bundle.
 */
package bundles;

public class AddressRangeTableFormBundle_en_US extends AddressRangeTableFormBundle {
}
