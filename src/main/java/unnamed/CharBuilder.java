/*
 * Growable char buffer: append writes at count and grows the array when it is full; toString
 * copies the first count chars, and reset only rewinds count.
 */
package unnamed;

public final class CharBuilder {

   public char[] chars;
   public int count = 0;

  public void reset() {
    count = 0;
  }


  public int size() {
    return count;
  }

  public CharBuilder append(char c) {

    if (count + 1 > chars.length) {
      this.grow(count + 1);
    }
    chars[count++] = c;

    return this;
  }

  private void grow(int minimumCapacity) {

    // Length 16 grows to 34; minimumCapacity wins only when that is smaller.
    int newCapacity = (chars.length + 1) << 1;

    if (newCapacity < minimumCapacity) {
      newCapacity = minimumCapacity;
    }
    char[] copy = new char[newCapacity];
    System.arraycopy(chars, 0, copy, 0, count);
    this.chars = copy;
  }

  public String toString() {

    return new String(chars, 0, count);
  }


  public CharBuilder() {
    this(16);
  }

  public CharBuilder(int size) {
    chars = new char[size];
  }


}
