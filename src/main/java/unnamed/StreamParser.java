/*
 * Parses a URL-encoded reply of key=value pairs separated by '&' into a HashMap from each key to
 * an array with one value per occurrence. Decoding works per byte: '+' becomes a space and %XX
 * becomes one char. At end of stream the map must hold status=success, or an IOException carries
 * the server's error text. On success, keys made of '_' and a type letter plus a name are replaced
 * by typed value arrays.
 */
package unnamed;

import include.ui.db.type.IntegerType;
import include.ui.db.type.ServerType;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Set;

public class StreamParser {

  public final static HashMap parse(final InputStream in) throws IOException {    
    return StreamParser.parse(in, new HashMap(53));
  }

  /**
   * A null map gets a fresh one; an existing map is added to, so repeated keys extend its arrays.
   */
  public final static HashMap parse(InputStream in, HashMap map) throws IOException {
    if(map == null) {
      map = new HashMap(53);
    }
    if(!(in instanceof BufferedInputStream)) {
      in = new BufferedInputStream(in, 512);
    }
    int c;
    CharBuilder buf = new CharBuilder(64);
    String key = null;

    while(true) {
      switch(c = in.read()) {
      case '=':
        // The first '=' of a pair closes the key; a second '=' drops the key, so that pair's value
        // is discarded at the next '&'.
        if(key == null) {
          if(buf.size() > 0) {
            key = buf.toString();
            buf.reset();
          }
        }
        else {
          key = null;
        }
        break;
      case '&':
        // add string value to array with current key ('ampersand' delimited)
        if(key != null) {
          if(buf.size() > 0) {
            addValue(map, key, buf.toString());
          }
          else {
            addValue(map, key, null);
          }
        }
        key = null;
        buf.reset();
        break;
      case '+':
        buf.append(' ');
        break;
      case '%':
        int c1 = in.read();
        int c2 = in.read();
        // A truncated or non-hex escape is skipped with no output, so '%4G' adds nothing.
        if(c1 == -1 || c2 == -1) {
          break;
        }
        if(c1 == 0 && c2 == 0) {
          break;
        }
        int i1 = Character.digit((char)c1, 16);
        int i2 = Character.digit((char)c2, 16);
        if(i1 == -1 || i2 == -1) {
          break;
        }
        // Two hex digits form one char, so '%41' gives 'A'.
        buf.append((char)((i1 << 4) | i2));
        break;
      case -1:

        // add string value to array with current key, if applicable ('-1' means EOF)
        if(key != null && buf.size() > 0) {
          String val = buf.toString();
          if(val.endsWith("\n")) {
            // drop a trailing new line
            addValue(map, key, val.substring(0, val.length() - 1));
          }
          else {
            addValue(map, key, val);
          }
        }
        // Status must equal 'success'; otherwise _Wresult, or failing that status, is passed
        // through StringUtil.fromUtf8 as the error message.
        Object status = StreamParser.firstValue(map.get("status"));
        if(!"success".equals(status)) {
          String result = (String)firstValue(map.get("_Wresult"));
          if(result != null) {
            throw new IOException(StringUtil.fromUtf8(result));
          }
          else if(status != null) {
            throw new IOException(StringUtil.fromUtf8(status.toString()));
          }
          else {
            throw new IOException("null status");
          }
        }
        StreamParser.decodeValues(map);
        return map;
      default:
        buf.append((char)c);
      }
    }
  }

  /**
   * Returns element 0 of an Object array, or null for any other value or an empty array.
   */
  public final static Object firstValue(Object array) {
    if(array instanceof Object[]) {
      Object[] objArray = (Object[])array;
      if(objArray.length > 0) {
        return objArray[0];
      }
    }
    return null;
  }

  public final static Integer integerAt(Object typeArray, int pos) {
    if(typeArray instanceof IntegerType[]) {
      IntegerType[] intTypeArray = (IntegerType[])typeArray;
      if(intTypeArray.length > pos) {
        return intTypeArray[pos].getInteger();
      }
    }
    return null;
  }

  private final static void addValue(HashMap map, String key, String value) {
    if(key == null) {
      return;
    }
    String[] old = (String[])map.get(key);
    if(old != null) {
      String[] copy = new String[old.length + 1];
      System.arraycopy(old, 0, copy, 0, old.length);
      copy[old.length] = value;
      old = copy;
    }
    else {
      old = new String[1];
      old[0] = value;
    }
    map.put(key, old);
  }

  // builds type-specific arrays when the original keys are tagged with a specific data type.
  private final static void decodeValues(HashMap vals) {
    String[] stringKeys = null;
    Set keys = vals.keySet();
    stringKeys = (String[])keys.toArray(new String[keys.size()]);
    // Keys are copied first because instantiateTyped removes and adds entries, which a direct walk
    // of the key set would not allow.
    for(int i = stringKeys.length - 1; i >= 0; i--) {
      String key = stringKeys[i];
      // Keys of two chars or fewer stay as strings, since nothing would remain after the tag.
      if(key.length() <= 2) {
        continue;
      }
      if(key.charAt(0) == '_') {
        String klass = null;
        switch(key.charAt(1)) {
        case 'i':
        case 'm':
        case 'd':
        case 'c':
          klass = "include.ui.db.type.IntegerType";
          break;
        case 'b':
          klass = "include.ui.db.type.BooleanType";
          break;
        case 'C':
          klass = "include.ui.db.type.LongType";
          break;
        case 'W':
          klass = "include.ui.db.type.WideString";
          break;
        case 'S':
          klass = "include.ui.db.type.ASCIIString";
          break;
        case 'a':
          klass = "include.ui.db.type.MACAddressType";
          break;
        case 'n':
          klass = "include.ui.db.type.IPAddressType";
          break;
        case 'N':
          klass = "include.ui.db.type.IPCIDRAddressType";
          break;
        default:
          System.err.println("Unknown tag: \"" + key.charAt(1) + "\" in StreamParser.decodeValues()");
          break;
        }
        if(klass != null) {
          StreamParser.instantiateTyped(klass, vals, key);
        }
      }
    }
  }

  /**
   * Moves the strings under key into one typed object each, stored under key minus its two-char
   * tag, so _iid becomes id holding IntegerType values; on any failure the strings stay put.
   */
  private final static void instantiateTyped(String className, HashMap vals, String key) {
    String[] strings = (String[])vals.get(key);
    if(strings != null) {
      try {
        Class theClass = Class.forName(className);
        ServerType[] types = (ServerType[])Array.newInstance(theClass, strings.length);

        for(int i = 0; i < strings.length; i++) {
          types[i] = (ServerType)theClass.newInstance();
          types[i].setValue(strings[i]);
        }
        vals.remove(key);
        vals.put(key.substring(2), types);
      }
      catch(Exception e) {
        System.err.println(e);
        e.printStackTrace();
      }
    }
  }

}
