package mellatix.tango;

/**
 * Stand-in for the TANGO framework's data listener: gets the bytes that another participant of
 * the session has sent.
 */
public interface TDataListener {

    void receive(byte[] data);
}
