package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import browser.AppletPage;
import mellatix.tango.TSessionServer;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: a TANGO session of this test's own, the pages of its participants started as
 * AppletPage.main starts them, the event thread, modal dialogs, and the test database.
 */
class Session {

    /** A step taken on a modal dialog, on the event thread. */
    interface Step {
        void on(JDialog dialog) throws Exception;
    }

    Session() throws Exception {
        TSessionServer server = new TSessionServer(0);
        System.setProperty("tango.port", Integer.toString(server.getPort()));
        Thread thread = new Thread(server);
        thread.setDaemon(true);
        thread.start();
    }

    /** The command line of a participant's page: the applet class, then the page's parameters. */
    static String[] page(String user, String... parameters) {
        System.setProperty("tango.user", user);
        String[] args = new String[parameters.length + 1];
        args[0] = QuizMaker.class.getName();
        System.arraycopy(parameters, 0, args, 1, parameters.length);
        return args;
    }

    /** Opens the page of a participant and returns its applet once init() and start() ran. */
    QuizMaker open(String user, String... parameters) throws Exception {
        String[] args = page(user, parameters);
        AppletPage.main(args);
        for (Frame frame : Frame.getFrames()) {
            if (frame.getTitle().equals(args[0])) {
                frame.setTitle(user); // the page's default title, the applet class, marks the new one
                return (QuizMaker) frame.getComponent(0);
            }
        }
        return null;
    }

    /**
     * Opens the page of a participant whose applet sits in a panel of the page's window, as a
     * browser plug-in places it, and returns the applet once init() and start() ran.
     */
    QuizMaker openInPanel(String user, String... parameters) throws Exception {
        QuizMaker applet = new QuizMaker();
        new AppletPage(applet, page(user, parameters));
        Frame frame = (Frame) applet.getParent();
        Panel panel = new Panel(new BorderLayout());
        frame.add(panel, BorderLayout.CENTER);
        panel.add(applet, BorderLayout.CENTER);
        frame.setTitle(user);
        frame.setVisible(true);
        applet.init();
        applet.start();
        frame.validate();
        return applet;
    }

    static <T> T edt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    static void edt(Runnable run) throws Exception {
        SwingUtilities.invokeAndWait(run);
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !edt(() -> condition.getAsBoolean()); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, edt(() -> condition.getAsBoolean()));
    }

    static Step press(String text) {
        return dialog -> button(dialog, text).doClick();
    }

    static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container && button((Container) c, text) != null) {
                return button((Container) c, text);
            }
        }
        return null;
    }

    /** The text of every label and text component of a dialog, to tell it by its message. */
    static String text(Container container) {
        StringBuilder s = new StringBuilder();
        for (Component c : container.getComponents()) {
            if (c instanceof javax.swing.JLabel) {
                s.append(((javax.swing.JLabel) c).getText()).append('\n');
            } else if (c instanceof Container) {
                s.append(text((Container) c));
            }
        }
        return s.toString();
    }

    /**
     * Runs action on the event thread and takes the steps, one on each modal dialog that shows
     * meanwhile or afterwards, in order. Returns the messages of those dialogs.
     */
    static String through(Runnable action, Step... steps) throws Exception {
        StringBuilder messages = new StringBuilder();
        Exception[] failure = new Exception[1];
        Thread driver = new Thread(() -> {
            try {
                for (Step step : steps) {
                    JDialog dialog = null;
                    for (int i = 0; i < 300 && dialog == null; i++) {
                        Thread.sleep(50);
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                dialog = (JDialog) w;
                            }
                        }
                    }
                    if (dialog == null) {
                        throw new AssertionError("no dialog showed");
                    }
                    JDialog shown = dialog;
                    messages.append(text(shown));
                    SwingUtilities.invokeLater(() -> {
                        try {
                            step.on(shown);
                        } catch (Exception e) {
                            failure[0] = e;
                        }
                    });
                    for (int i = 0; i < 200 && shown.isShowing(); i++) {
                        Thread.sleep(50);
                    }
                }
            } catch (Exception e) {
                failure[0] = e;
            } catch (AssertionError e) {
                failure[0] = new Exception(e.getMessage());
            }
        });
        driver.start();
        SwingUtilities.invokeAndWait(action);
        driver.join(20000);
        if (failure[0] != null) {
            throw failure[0];
        }
        return messages.toString();
    }

    static Connection connect() throws Exception {
        return DriverManager.getConnection(System.getProperty("quizmaker.db.url"),
                                           System.getProperty("quizmaker.db.user"),
                                           System.getProperty("quizmaker.db.password"));
    }

    /** Empties the test database, makes its tables from the shipped schema and loads the sample. */
    static void resetDatabase() throws Exception {
        try (Connection c = connect();
             Statement s = c.createStatement();
             InputStream schema = Session.class.getResourceAsStream("/schema.sql")) {
            s.execute("drop schema public cascade");
            s.execute("create schema public");
            s.execute(new Scanner(schema, "UTF-8").useDelimiter("\\A").next());
        }
        DBAccess.main(new String[0]);
    }

    static int count(String table) throws Exception {
        try (Connection c = connect();
             ResultSet rows = c.createStatement().executeQuery("select count(*) from " + table)) {
            rows.next();
            return rows.getInt(1);
        }
    }
}
