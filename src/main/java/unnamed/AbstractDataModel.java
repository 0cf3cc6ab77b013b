package unnamed;

/** Base class for delivering data
 *
 *  The basic operation to implement is getValue(int index, int series).
 */

public abstract class AbstractDataModel implements ChartModel {

    	public ListenerList2 listenerList = new ListenerList2();


            /** Return a string representation of this datapoints number, i.e.
             *  A,B,C...AA,AB,etc. */
        public String getLabel(int dataPointNumber) {
            // Bijective base-26: 0 gives A, 25 gives Z, 26 gives AA and 27 gives AB. A negative
            // input gives "".
            String result = "";
            int thisChar = 0;
            while (dataPointNumber >= 0) {
                thisChar = (char) ('A' + (char) (dataPointNumber % 26));
                result = (char) thisChar + result;
                dataPointNumber = (dataPointNumber/26) - 1;
            }
            return result;
        }


	// ** Strings & Labels **
	public String getTitle() { return null; }
        public String getXAxisLabel() { return null; }
	public abstract String getYAxisLabel();
	
	// ** YData **
	public abstract int getCount();

	public abstract int getSeriesCount();

	public abstract Object getValue(int x, int series);
        
	
}
