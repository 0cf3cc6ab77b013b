package unnamed;

import java.util.EventObject;

/**
* This class can be used for any case where a selection event needs to be
* fired; all we are doing is wrap some properties...
*/
public class SelectionEvent extends EventObject
{
    public int firstIndex;
    public int lastIndex;
    public int index;
    public int mode;
    
    /**
     * Default covers the full index range 0 to Integer.MAX_VALUE, with no selected index (-1).
     */
    public SelectionEvent(DataSet src)
    { this(src, 0, Integer.MAX_VALUE, -1, 0); }
    
    public SelectionEvent(DataSet src, int startIndex, int endIndex, int indexSelect, int indexFocus)
    {
        super(src);
        this.firstIndex = startIndex;
        this.lastIndex = endIndex;
        this.index = indexSelect;
        this.mode = indexFocus;
    }
}
