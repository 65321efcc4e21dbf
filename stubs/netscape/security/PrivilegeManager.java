package netscape.security;

/**
 * Plain stand-in for the Netscape browser's privilege manager. Outside that browser there is no
 * privilege to ask for, so it does nothing.
 */
public class PrivilegeManager {

    public static void enablePrivilege(String privilege) {
    }
}
