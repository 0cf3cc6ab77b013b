package unnamed;

/**
 * Marker interface implemented by the tree panel.
 */
public interface TreeMarker
  {
  }
