package unnamed;

import java.awt.TextField;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The strings of one bundles.*Bundle class for the session's locale. A key the bundle lacks reads
 * as the key itself, so a missing string shows where it is used instead of stopping the screen.
 */
public class MessageBundle extends ResourceBundle {

  public final ResourceBundle strings;

  public MessageBundle(String name, Locale locale) {
    // A null locale falls back to the JVM default locale. getBundle throws
    // MissingResourceException when no bundle by that name exists, so the per-key fallback never
    // applies in that case.
    this.strings = ResourceBundle.getBundle(name, locale != null ? locale : Locale.getDefault());
  }

  protected Object handleGetObject(String key) {
    try {
      return strings.getObject(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  public Enumeration getKeys() {
    return strings.getKeys();
  }

  /**
   * The string under key with {0}, {1}, ... replaced by args.
   */
  public String getString(String key, Object[] args) {
    // MessageFormat treats an apostrophe in the stored text as a quote character, so a literal
    // apostrophe must be written as two.
    return MessageFormat.format(getString(key), args);
  }

  /**
   * Reads a whole number between min and max from the field; this bundle's MISSING_, INVALID_ and
   * INVALID_*_VALUE texts of the given name tell what is wrong with it.
   */
  public int readNumber(TextField field, String name, int min, int max)
      throws ValidationException {
    // Leading and trailing spaces are removed, so a field holding only spaces counts as missing.
    String text = field.getText().trim();
    if (StringUtil.isEmpty(text)) {
      throw new ValidationException(getString("MISSING_" + name));
    }
    int value;
    try {
      value = Integer.parseInt(text);
    }
    catch (NumberFormatException e) {
      // The rejected text is appended with no separator, so the INVALID_ message has to end with
      // its own.
      throw new ValidationException(getString("INVALID_" + name) + text);
    }
    // Both bounds are inclusive: with min 1 and max 65535, 0 fails and 65535 passes. The message
    // receives the value as {0}, min as {1} and max as {2}.
    if (value < min || value > max) {
      Object[] args = { new Integer(value), new Integer(min), new Integer(max) };
      throw new ValidationException(getString("INVALID_" + name + "_VALUE", args));
    }
    return value;
  }
}
