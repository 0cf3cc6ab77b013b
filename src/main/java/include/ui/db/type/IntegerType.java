/*
 * Parses a server string into an Integer. Null, empty or unparseable input gives null, and digit
 * strings too large for an int are clamped to Integer.MAX_VALUE instead of failing.
 */
package include.ui.db.type;

public class IntegerType extends ServerType
{
	public  static final String maxValueString = Integer.toString(Integer.MAX_VALUE);
	public  static final int maxLength = maxValueString.length();
	public Integer value = null;


	public void setValue(String value) {
		if (value==null || value.length()==0) {
			this.value = null;
		} else {
			// For equal lengths, digit strings compare like numbers: "3000000000" has 10
			// characters, sorts above "2147483647" and becomes MAX_VALUE. Any 11-character string
			// is clamped without the comparison.
			int len = value.length();
			// strings that sort above Integer.MAX_VALUE are clamped to it
			if ( (len>maxLength) || (len==maxLength && value.compareTo(maxValueString)>0)  ) {
				this.value = new Integer(Integer.MAX_VALUE);
			} else {
				try {
					this.value = new Integer(value);
				} catch (NumberFormatException e) {
					this.value = null;
				}
			}
		}
	}

	public String toString() {
		return (value!=null?value.toString():null);
	}

	/**
	 * Unboxes value, so it throws after null, empty or unparseable input; check getInteger for
	 * null first.
	 */
	public int intValue() {
		return value.intValue();
	}

	public Object getValue()
	{
		return value;
	}

	public Integer getInteger() {
		return value;
	}
}
