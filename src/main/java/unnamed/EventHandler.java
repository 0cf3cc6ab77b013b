/*
 * Declares one callback taking an event type string and two integers.
 */
package unnamed;

public abstract interface EventHandler {
  public abstract void onEvent(String type, int specifier, int table);
}
