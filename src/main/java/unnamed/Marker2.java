/*
 * Declares one shared constant, ONE, a boxed Integer holding 1.
 */
package unnamed;

public interface Marker2 {
	final static Object ONE = new Integer(1);
}
