/*
 * An empty subclass, so English-locale lookups use the base class's strings.
 */
package bundles;

public class AddressRangeTableFormBundle_en extends AddressRangeTableFormBundle {
}
