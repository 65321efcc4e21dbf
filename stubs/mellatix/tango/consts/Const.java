package mellatix.tango.consts;

/**
 * Stand-in for the TANGO framework's constants: which browser's JVM runs the applet, told by the
 * JVM's vendor.
 */
public class Const {

    public static boolean inNetscape() {
        return System.getProperty("java.vendor", "").startsWith("Netscape");
    }

    public static boolean inMSIE() {
        return System.getProperty("java.vendor", "").startsWith("Microsoft");
    }
}
