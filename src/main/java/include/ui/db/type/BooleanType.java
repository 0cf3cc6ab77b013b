/*
 * Turns a server string into a Boolean: "1" or any case of "true" gives TRUE, and everything else,
 * null included, gives FALSE.
 */
package include.ui.db.type;

public class BooleanType extends ServerType
{
   public Boolean value;

   public void setValue(String s)
   {
      value = parse(s);
   }

   /**
    * Needs setValue to have run first, because value starts null and unboxing null throws.
    */
   public boolean booleanValue()
   {
      return value.booleanValue();
   }

   public Boolean parse(String s)
   {
      if (s != null && ("1".equals(s) || "true".equalsIgnoreCase(s)))
         return Boolean.TRUE;
      return Boolean.FALSE;
   }

   public String toString()
   {
      return value.toString();
   }
}
