package mellatix.tango;

/**
 * Stand-in for the TANGO framework's participants listener: told when another participant joins
 * or leaves the session.
 */
public interface TParticipantsListener {

    void participantJoined(String participant);

    void participantLeft(String participant);
}
