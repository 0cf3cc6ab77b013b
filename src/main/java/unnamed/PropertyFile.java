/*
 * Loads a java.util.Properties set from a classpath resource under /resources/chart/ and answers
 * key lookups from it.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyFile {
  public Properties properties;

  public static PropertyFile load(String fileName) {
    PropertyFile file = null;

    try {
      file = new PropertyFile(fileName);
    }
    catch( InvalidPathException ipe ) {
      System.out.println("Invalid PropertyPath");
    }
    catch( NotInitializedException nie ) {
      System.out.println("Not initialized exception" +
                         nie.fillInStackTrace().toString());
    }
    finally {
      // Because this finally block returns, any exception from the constructor, whether caught
      // above or not, is discarded and load returns null. The two caught cases also print a
      // message.
      return file;
    }
  }

  /**
   * Returns null for a key the file lacks.
   */
  public String getProperty(String name) {
    return properties.getProperty(name);
  }

  private PropertyFile(String fileName)
          throws InvalidPathException, NotInitializedException {
    try {
      InputStream propertyStream = this.getClass()
              .getResourceAsStream("/resources/chart/" + fileName);
      properties = new Properties();
      properties.load(propertyStream);
      propertyStream.close();
      propertyStream = null;
    }
    catch( FileNotFoundException fne ) {
      throw new InvalidPathException();
    }
    catch( IOException ie ) {
      throw new NotInitializedException();
    }
  }

  public static class InvalidPathException extends Exception {
  }

  public static class NotInitializedException extends Exception {
  }
}
