package unnamed;

/**
 * The Pair is a convenience class that comprising two objects.
 */

public class Pair {

    /**
     * The fields are public and second has no setter, so it changes only through the constructor
     * or direct field access.
     */
    public Object first = null;
    public Object second = null;
    
    public void setFirst(Object first) {
	this.first = first;
    }

    public Object getFirst() {
	return first;
    }

    public Object getSecond() {
	return second;
    }

    // Default constructor
    public Pair() {
	this(null, null);
    }

    // Parametrized constructor
    public Pair(Object f, Object s) {
	this.first = f;
	this.second = s;
    }
}
