/*
 * Stores the CIDR address string as given, without checking it; toString and getValue both return
 * that string.
 */
package include.ui.db.type;

public class IPCIDRAddressType extends ServerType
{
   public String value;

   public void setValue(String value) {
      this.value = value;
   }

   public String toString() {
      return value;
   }

   public Object getValue()
   {
      return value;
   }
}
