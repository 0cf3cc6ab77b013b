/*
 * An empty subclass, so English-locale lookups use the base class's strings.
 */
package bundles;

public class BalanceProfileTableFormBundle_en extends BalanceProfileTableFormBundle {
}
