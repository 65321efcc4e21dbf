package mellatix.tango;

/**
 * Stand-in for the TANGO framework's exception: thrown when the session server cannot be reached.
 */
public class TangoException extends Exception {

    public TangoException(String message) {
        super(message);
    }
}
