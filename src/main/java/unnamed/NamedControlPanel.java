package unnamed;

import java.util.HashMap;

/**
 * A <code>NamedControlPanel</code> extends <code>BorderedPanel<code> by
 * adding support for name-addressed components.  The basic AWT Container
 * interface is unchanged.
 */
public class NamedControlPanel extends BorderedPanel {

  public HashMap componentsByName = new HashMap();

  /**
   * Add child component and associate name to enable future named
   * manipulation of child component
   */
  public void addNamed(LabeledControl component,
                       String layoutInfo) {
    String name = component.getName();
    if( null != name ) {
      componentsByName.put(name, component);
    }
    super.add(component, layoutInfo);
  }

  /**
   * Assign value to named LabledControl
   *
   * @param name Name of LabeledControl to modify
   * @param value New value
   */
  public void setValue(String name, Object value)
          throws NoSuchComponentException {
    try {
      (
              (LabeledControl)componentsByName.get(name)
      ).setValue(value);
    }
    catch( Exception e ) {
      throw new NoSuchComponentException();
    }
  }

  public class NoSuchComponentException extends Exception {
  }
}
