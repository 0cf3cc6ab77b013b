package unnamed;

/**
 * A mutable int that is equal to every other holder of the same value, for use as a map key.
 */
public class ValueHolder {
  public int value;

  public ValueHolder(int value) {
    this.value = value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    return (o instanceof ValueHolder) && ((ValueHolder) o).value == value;
  }

  public int hashCode() {
    // The hash is the value itself, so value must not change while the holder sits in a map.
    return value;
  }
}
