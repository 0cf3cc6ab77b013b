/*
 * Holds a string exactly as passed to setValue, and toString returns it unchanged.
 */
package include.ui.db.type;

public class ASCIIString extends ServerType
{
   public String value;

   public void setValue(String value) {
      this.value = value;
   }

   public String toString() {
      return value;
   }
}
