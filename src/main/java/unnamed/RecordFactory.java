package unnamed;

/** Delegates record type metadata lookups and record creation to ObjectTypes. */
public class RecordFactory implements Constants, Sentinel {

  /**
   * trailerFor gives the attribute list that ends a query, and headerFor the object path that
   * follows object=.
   */
  static public String trailerFor(int type) {
    return ObjectTypes.attributeList(type);
  }

  static public String headerFor(int type) {
    return ObjectTypes.path(type);
  }

  static public Identifiable createRecord(AppContext server, int type, int id) {
    return ObjectTypes.create(server, type, id);
  }

}
