/*
 * Stores the string passed to setValue after running it through StringUtil.fromUtf8, and toString
 * returns that converted value.
 */
package include.ui.db.type;

import unnamed.StringUtil;

public class WideString extends ServerType
{
    public String value;
    
    public void setValue(String value)
    {
        this.value = StringUtil.fromUtf8(value);
    }
    
    public String toString()
    {
        return value;
    }
}
