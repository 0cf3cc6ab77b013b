/*
 * Event carrying a source, the first and last indices of a changed list range, and whether the
 * change is still adjusting; toString prints all four.
 */
package unnamed;

import java.util.EventObject;

public class ListChangeEvent extends EventObject {
	public boolean adjusting;
	public int firstIndex;
	public int lastIndex;
	
	public ListChangeEvent(Object sender, int first, int last, boolean adjusting) {
		super(sender);
		this.firstIndex = first;
		this.lastIndex = last;
		this.adjusting = adjusting;
	}
	
	public boolean isAdjusting() {
		return adjusting;
	}
	
	public String toString() {
		String params = " source=" + getSource() + " firstIndex= " + firstIndex + " lastIndex= " + lastIndex + " isAdjusting= " + adjusting + " ";
        return getClass().getName() + "[" + params + "]";
	}
}
