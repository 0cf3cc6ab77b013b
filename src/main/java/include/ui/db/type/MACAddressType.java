/*
 * Stores the MAC address string as given, without checking it; getValue and toString both return
 * that string.
 */
package include.ui.db.type;

public class MACAddressType extends ServerType
{
   public String value;

   public void setValue(String value)
   {
      this.value = value;
   }

   public Object getValue()
   {
      return value;
   }

   public String toString()
   {
      return value;
   }
}
