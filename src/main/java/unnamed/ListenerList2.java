package unnamed;

import java.io.Serializable;

/** Holds pairs of listener types and listeners.
 */

public class ListenerList2 implements Serializable
{

   /*
    * A null array to be shared by all null listener lists
    */
   public final static Object[] emptyArray = new Object[0];

   /*
    * The list of ListenerType - Listener pairs
    */
   public transient Object[] listenerList = emptyArray;


   /*
    * Return a string representation of the EventListenerList.
    */
   public String toString()
   {
      // Entries are stored in pairs: a Class at the even index and its listener right after it.
      Object[] lList = listenerList;
      String s = "EventListenerList: ";
      s += lList.length/2 + " listeners: ";
      for (int i = 0 ; i <= lList.length-2 ; i+=2) {
	 s += " type " + ((Class)lList[i]).getName();
	 s += " listener " + lList[i+1];
      }
      return s;
   }

}
