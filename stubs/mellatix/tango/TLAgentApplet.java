package mellatix.tango;

import java.applet.Applet;

/**
 * Stand-in for the TANGO framework's applet binding: the applet on whose behalf a TAgent joins the
 * session.
 */
public class TLAgentApplet {

    protected Applet applet;

    public TLAgentApplet(Applet _applet) {
        applet = _applet;
    }
}
