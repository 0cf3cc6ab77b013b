package unnamed;

/** Delegates record type metadata lookups and record creation to RecordTypes. */
public class RecordFactory implements Constants, Sentinel {

  static public String trailerFor(int type) {
    return RecordTypes.attributeList(type);
  }

  static public String headerFor(int type) {
    return RecordTypes.path(type);
  }

  static public Identifiable createRecord(AppContext server, int type, int id) {
    return RecordTypes.create(server, type, id);
  }

}
