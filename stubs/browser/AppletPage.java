package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Stand-in for the browser page that holds an applet: an AWT Frame with the applet directly in it
 * and a status line below. Started as
 * <pre>java browser.AppletPage APPLET_CLASS [NAME=VALUE ...]</pre>
 * the NAME=VALUE pairs are the page's applet parameters (title, width and height are the window's).
 * The document base is the class path folder that holds images/. The applet gets init() and
 * start(), and stop() and destroy() when the window is closed; the process ends with the window.
 */
public class AppletPage implements AppletStub, AppletContext {

    protected Frame frame = new Frame();
    protected Applet applet;
    protected Hashtable parameters = new Hashtable();
    protected Label status = new Label();

    public AppletPage(Applet _applet, String[] args) {
        applet = _applet;
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        frame.setTitle(getParameter("title") != null ? getParameter("title") : args[0]);
        frame.setSize(Integer.parseInt(getParameter("width") != null ? getParameter("width") : "720"),
                Integer.parseInt(getParameter("height") != null ? getParameter("height") : "540"));
        frame.setLayout(new BorderLayout());
        frame.add(applet, BorderLayout.CENTER);
        frame.add(status, BorderLayout.SOUTH);
        applet.setStub(this);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        });
    }

    public static void main(String[] args) throws Exception {
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        AppletPage page = new AppletPage(applet, args);
        page.frame.setVisible(true);
        applet.init();
        applet.start();
        page.frame.validate();
    }

    // AppletStub

    public boolean isActive() {
        return frame.isDisplayable();
    }

    public URL getDocumentBase() {
        try {
            return new URL(AppletPage.class.getResource("/images/"), "..");
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    public URL getCodeBase() {
        return getDocumentBase();
    }

    public String getParameter(String name) {
        return (String) parameters.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
    }

    // AppletContext

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public void showStatus(String message) {
        status.setText(message);
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration getApplets() {
        Vector applets = new Vector();
        applets.addElement(applet);
        return applets.elements();
    }

    public void showDocument(URL url) {
    }

    public void showDocument(URL url, String target) {
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator getStreamKeys() {
        return null;
    }
}
