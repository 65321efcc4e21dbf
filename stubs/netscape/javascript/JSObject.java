package netscape.javascript;

import java.applet.Applet;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the browser's JavaScript window object, as far as the applet uses it: the window is
 * the AWT window that holds the applet. It answers for "top" and for the window's location, outer
 * and inner size in screen pixels, and evaluates only "close();".
 */
public class JSObject {

    protected Window window;

    protected JSObject(Window _window) {
        window = _window;
    }

    /**
     * The window of the page holding the applet.
     */
    public static JSObject getWindow(Applet applet) {
        return new JSObject(SwingUtilities.getWindowAncestor(applet));
    }

    /**
     * A property of the window, or null for one that this stand-in does not know.
     */
    public Object getMember(String name) {
        Insets insets = window.getInsets();
        if (name.equals("top")) {
            Window top = window;
            while (top.getOwner() != null) {
                top = top.getOwner();
            }
            return new JSObject(top);
        } else if (name.equals("screenX")) {
            return Double.valueOf(window.getX());
        } else if (name.equals("screenY")) {
            return Double.valueOf(window.getY());
        } else if (name.equals("outerWidth")) {
            return Double.valueOf(window.getWidth());
        } else if (name.equals("outerHeight")) {
            return Double.valueOf(window.getHeight());
        } else if (name.equals("innerWidth")) {
            return Double.valueOf(window.getWidth() - insets.left - insets.right);
        } else if (name.equals("innerHeight")) {
            return Double.valueOf(window.getHeight() - insets.top - insets.bottom);
        }
        return null;
    }

    /**
     * Runs "close();", which closes the window; any other script is ignored.
     */
    public Object eval(String script) {
        if (script.equals("close();")) {
            window.dispose();
        }
        return null;
    }
}
