package unnamed;

/**
 * Representation of multiple exceptions.
 */
public class MultiException extends Exception {


    public final Throwable[] causes;

    public String message = null;


    /**
     * Return multiple causes.
     *
     * @return a multiple causes of this exception.
     */
    public Throwable[] getCauses() {
        return causes;
    }

    /**
     * Get message of this exception.
     */
    public String getMessage() {
        // The message is built once from the causes, joined by ", ", and cached. With no causes it
        // stays null.
        if (message == null && causes != null && causes.length > 0) {
            StringBuffer src = new StringBuffer(256);
            // A cause with a null message adds the text "null".
            src.append(causes[0].getMessage());
            for (int i = 1, n = causes.length; i < n; i++) {
                src.append(", ");
                src.append(causes[i].getMessage());
            }
            message = src.toString();
        }

        return message;
    }

    /**
     * Create exception object.
     */
    public MultiException(Throwable[] causes) {
        this.causes = causes;
    }
}
