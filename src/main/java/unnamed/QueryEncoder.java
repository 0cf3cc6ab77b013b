package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a value of a data.kb query: the UTF-8 bytes of the text, with a space as '+' and every
 * byte outside A-Z, a-z, 0-9 and ".-*_" as %XX, so that characters such as '&' and '=' cannot
 * break the query. null gives "".
 */
public class QueryEncoder {
  /**
   * Every Java platform supports UTF-8, so the catch only turns the checked exception into an
   * unchecked one.
   */
  public static String encode(String value) {
    if (value == null) {
      return "";
    }
    try {
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException ex) {
      throw new IllegalStateException(ex.getMessage());
    }
  }
}
