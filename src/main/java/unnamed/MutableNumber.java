/*
 * Wraps one int in a mutable Number with a display text that setValue rewrites to the decimal form
 * while autoUpdateText is true. equals accepts any Number with the same intValue, hashCode is the
 * value, and compareTo orders MutableNumber instances by the difference of their values. toString
 * returns the stored text, which may be null.
 */
package unnamed;

public class MutableNumber extends Number implements Comparable
{

  public boolean autoUpdateText;
  public int value;
  public String text;

  public void setValue(int i)
  {
    // The text is rewritten only when the value changes. For example, new MutableNumber(3,
    // "three").setValue(3) keeps "three".
    if(value != i)
    {
      value = i;
      if(autoUpdateText)
        text = String.valueOf(i);
    }
  }

  public int intValue()
  {
    return value;
  }

  public double doubleValue()
  {
    return (double)value;
  }

  public byte byteValue()
  {
    return (byte)value;
  }

  public short shortValue()
  {
    return (short)value;
  }

  public float floatValue()
  {
    return (float)value;
  }

  public long longValue()
  {
    return (long)value;
  }

  public boolean equals(Object obj)
  {
    if(obj != null && (obj instanceof Number))
      return value == ((Number)obj).intValue();
    else
      return false;
  }

  public int hashCode()
  {
    return value;
  }

  public String toString()
  {
    return text;
  }

  public int compareValue(MutableNumber number)
  {
    return value - number.value;
  }

  public int compareTo(Object obj)
  {
    // A null argument counts as smaller, so 1 is returned. Any non-MutableNumber fails the cast.
    return obj != null ? compareValue((MutableNumber)obj) : 1;
  }

  public MutableNumber()
  {
    this(0);
  }

  public MutableNumber(int i)
  {
    // Starts with null text, so toString returns null until setValue changes the value.
    this(i, null);
  }

  public MutableNumber(int i, String s)
  {
    autoUpdateText = true;
    value = i;
    text = s;
  }
}
