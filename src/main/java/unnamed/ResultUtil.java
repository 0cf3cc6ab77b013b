/*
 * Static helpers for reporting: results and errors reach a Callback through a Runnable posted on a
 * Dispatcher, and buildErrorMessage turns a Throwable into display text. That text is returned as
 * a String when it is short and on one line, and otherwise as a MultiLineLabel.
 */
package unnamed;

import java.util.ArrayList;

/** Static utility class used to report results and errors to listeners */
public class ResultUtil {

  public static int unsetValue = -1;

  public static boolean equalsNullSafe(Object a, Object b) {
    // Two nulls are equal; a null against a non-null is not.
    if(a == null) {
      return b == null;
    }
    if(b == null) {
      return false;
    }
    return a.equals(b);
  }

  public static void notifyListener(Dispatcher dispatcher,
                                    final Callback listener,
                                    final Object result) {
    if(listener != null) {
      dispatcher.dispatch(new Runnable() {
        public void run() {
          listener.onResult(result);
        }
      });
    }
  }

  public static void notifyError(Dispatcher dispatcher,
                                 final Callback listener, 
                                 final Throwable error) {
    // With no listener, the error goes to standard error instead of being dropped.
    if(listener != null) {
      dispatcher.dispatch(new Runnable() {
        public void run() {
          listener.onError(error);
        }
      });
    }
    else {
      System.err.println("Util.invokeMethodException:" + error);
      error.printStackTrace();
    }
  }

  public static Object buildErrorMessage(String prefix, Throwable throwable) {
    StringBuffer buf = new StringBuffer(64);
    if(!StringUtil.isEmpty(prefix)) {
      buf.append(prefix);
      if(!prefix.endsWith(" ")) {
        buf.append(" ");
      }
    }
    if(throwable instanceof MultiException) {
      Throwable[] causes = ((MultiException)throwable).getCauses();
      // A MultiException whose causes array is null or empty is treated as having zero causes.
      switch(causes != null? causes.length : 0) {
      case 0:
        appendMessage(buf, null);
        break;
      case 1:
        appendMessage(buf, causes[0].getMessage());
        break;
      default:

        // filter out duplicates
        ArrayList msgs = new ArrayList(causes.length);
        for(int i = 0; i < causes.length; i++) {
          String msg = causes[i].getMessage();
          if(!StringUtil.isEmpty(msg) && !msgs.contains(msg)) {
            msgs.add(msg);
          }
        }
        switch(msgs.size()) {
        case 0:
          appendMessage(buf, null);
          break;
        case 1:
          appendMessage(buf, (String)msgs.get(0));
          break;
        default:
          for(int i = 0, size = msgs.size(); i < size; i++) {
            buf.append("\n");
            buf.append("    ");
            buf.append("-");
            appendMessage(buf, (String)msgs.get(i));
          }
        }
      }
    }
    else {
      appendMessage(buf, throwable.getMessage());
    }
    if(buf.length() == 0) {
      appendMessage(buf, null);
    }
    String str = buf.toString();
    // More than 64 chars or any newline switches to a label wrapped at 450, so the bulleted form
    // for several messages always becomes a label.
    if(str.length() > 64 || str.indexOf('\n') != -1) {
      MultiLineLabel label = new MultiLineLabel();
      label.setMaxWidth(450);
      label.setText(str);
      return label;
    }
    return str;
  }

  private static void appendMessage(StringBuffer buf, String msg) {
    // Null or empty messages print as <null>; others get a trailing period unless they already end
    // with one.
    if(StringUtil.isEmpty(msg)) {
      buf.append("<null>");
    }
    else {
      buf.append(msg);
      if(!msg.endsWith(".")) {
        buf.append(".");
      }
    }
  }
}
