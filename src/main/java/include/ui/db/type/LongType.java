/*
 * Parses a server string into a Long. Null, empty or unparseable input gives null, and unsigned
 * digit strings above Long.MAX_VALUE are clamped to it rather than rejected.
 */
package include.ui.db.type;

public class LongType extends ServerType
{
   public static final String maxValueString = Long.toString(Long.MAX_VALUE);
   public static final int maxLength = maxValueString.length();
   public    Long value = null;

   public void setValue(String value)
   {
      if(value==null || value.length()==0)
      {
         this.value = null;
      }
      else
      {
         // Strings starting with '-' skip the clamp and go straight to the parser. For example,
         // "9300000000000000000" has 19 characters like "9223372036854775807" and sorts above it,
         // so it becomes Long.MAX_VALUE.
         int len = value.length();
         // strings that sort above Long.MAX_VALUE are clamped to it
         if ( value.charAt(0)!='-' && ((len>maxLength) || (len==maxLength && value.compareTo(maxValueString)>0))  )
         {
            this.value = new Long(Long.MAX_VALUE);
         }
         else
         {
            try
            {
               this.value = new Long(value);
            } catch (NumberFormatException e) {
               this.value = null;
            }
         }
      }
   }

   public Object getValue()
   {
      return value;
   }

   public String toString()
   {
      return (value!=null?value.toString():null);
   }

   /**
    * Unboxes value, so it throws unless setValue last stored a number.
    */
   public long longValue()
   {
      return value.longValue();
   }
}
