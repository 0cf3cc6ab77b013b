/*
 * Fetches record data over HTTP from the server's address and fills records with it. fetchIds
 * sends a list query, or a get query filtered by a selection, parses the reply with StreamParser,
 * and keeps the parsed map in cachedValues with its type in cachedId. fillRecord reuses that map
 * when the record's type matches and its id is found there; otherwise it queries the single record
 * by id. Either way ObjectTypes.dispatch receives the map and the row index.
 */
package unnamed;

import include.ui.db.type.IntegerType;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class RecordLoader implements Constants, Flag, Sentinel {

  public final URL baseUrl;
  public final RecordCache cache;
  /**
   * Sent as the Authorization header on each connection when non-null.
   */
  public final transient String authHeader;
  public final String basePath = "data.kb";
  public final AppContext server;

  /**
   * Type of the last fetchIds result; MIN_VALUE marks none, as clearCache sets it.
   */
  public int cachedId = Integer.MIN_VALUE;
  public HashMap cachedValues = null;

  public RecordCache getCache() {
    return cache;
  }

  public URLConnection openConnection2(String queryString) throws MalformedURLException, IOException {
    if(StringUtil.isEmpty(queryString)) {
      throw new MalformedURLException("String arguments is empty");
    }
    StringBuffer queryBuf = new StringBuffer(512);
    queryBuf.append(basePath);
    // The '?' is added only when missing, so 'op=list' and '?op=list' both give 'data.kb?op=list'.
    if(queryString.charAt(0) != '?') {
      queryBuf.append('?');
    }
    queryBuf.append(queryString);
    URL url = new URL(baseUrl, queryBuf.toString());
    URLConnection connection = url.openConnection();
    if (authHeader != null) {
      connection.setRequestProperty("Authorization", authHeader);
    }
    return connection;
  }

  public int[] fetchIds(int type, String selection) throws ServerIOException {
    try {
      StringBuffer queryBuf = new StringBuffer();
      if(StringUtil.isEmpty(selection)) {
        queryBuf.append("?op=list&object=");
        queryBuf.append(RecordFactory.headerFor(type));
        queryBuf.append('&');
        queryBuf.append(RecordFactory.trailerFor(type));
      }
      else {
        queryBuf.append("?op=get&object=");
        queryBuf.append(RecordFactory.headerFor(type));
        // A selection may start with '&' or not; either way exactly one '&' separates it from the
        // object name.
        if(selection.charAt(0) != '&') {
          queryBuf.append('&');
        }
        queryBuf.append(selection);
        queryBuf.append('&');
        queryBuf.append(RecordFactory.trailerFor(type));
      }
      URLConnection connection = openConnection2(queryBuf.toString());
      // Stored so that a later fillRecord of this type can pick its row out of this reply without
      // another request.
      this.cachedValues = StreamParser.parse(connection.getInputStream());
      this.cachedId = type;
      IntegerType[] idFields = (IntegerType[])this.cachedValues.get("id");
      // A reply with no id field yields the shared empty array, not null.
      if(idFields == null) {
        return Constants.EMPTY_INT_ARRAY;
      }
      else {
        int[] ids = new int[idFields.length];
        for(int i = 0; i < ids.length; i++) {
          ids[i] = idFields[i].intValue();
        }
        return ids;
      }
    }
    catch(MalformedURLException mue) {
      throw new ServerIOException("Invalid URL: " + mue.getMessage());
    }
    catch(IOException ioe) {
      throw new ServerIOException("Error opening URL: " + ioe.getMessage());
    }
  }

  /** Retrieves the data for <code>record</code> from the server and populates the object. 
   */
  public void fillRecord(Identifiable record) throws ServerIOException {
    try {
      int id = record.getId();
      int index = -1;
      HashMap valueMap = this.cachedValues;
      // Only a reply cached for this same type is searched; a type mismatch or a missing id falls
      // through to a single-record query, whose reply is read at row 0.
      if(this.cachedId == record.getObjectType()) {
        index = this.indexOfId(id);
      }
      if(index == -1) {
        String query = buildQueryUrl(id, record.getObjectType());
        URLConnection connection = openConnection2(query);

        valueMap = StreamParser.parse(connection.getInputStream());
        index = 0;
      }
      ObjectTypes.dispatch(server, record, this, valueMap, index);
    }
    catch(MalformedURLException mue) {
      throw new ServerIOException(mue.getMessage());
    }
    catch(IOException ioe) {
      throw new ServerIOException(ioe.getMessage());
    }
  }

  /**
   * Linear scan of the cached id column; returns the first matching row, or -1 when nothing
   * matches or nothing is cached.
   */
  public int indexOfId(int id) {
    if(this.cachedValues != null) {
      IntegerType[] idFields = (IntegerType[])this.cachedValues.get("id");
      if(idFields != null) {
        for(int i = 0; i < idFields.length; i++) {
          if(id == idFields[i].intValue()) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  public String buildQueryUrl(int id, int type) {
    StringBuffer queryBuf = new StringBuffer();
    queryBuf.append("?op=get&object=");
    queryBuf.append(RecordFactory.headerFor(type));
    queryBuf.append("&_iid=");
    queryBuf.append(id);
    queryBuf.append('&');
    queryBuf.append(RecordFactory.trailerFor(type));
    return queryBuf.toString();
  }

  public void clearCache() {
    this.cachedValues = null;
    this.cachedId = Integer.MIN_VALUE;
  }

  public RecordLoader(AppContext server) throws MalformedURLException, UnknownHostException {
    this.server = server;
    // Builds an http URL from the server's numeric host address; if getAddress fails, the
    // UnknownHostException leaves the constructor.
    baseUrl = new URL(new StringBuffer("http://").append(server.getAddress().getHostAddress()).toString());
    cache = new RecordCache(server);
    authHeader = server.getAuthHeader();
  }
}
