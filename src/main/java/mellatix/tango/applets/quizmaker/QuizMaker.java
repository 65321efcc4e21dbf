package mellatix.tango.applets.quizmaker;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;
import netscape.security.PrivilegeManager;

import mellatix.tango.TAgent;
import mellatix.tango.TDataListener;
import mellatix.tango.TLAgentApplet;
import mellatix.tango.TParticipantsListener;
import mellatix.tango.TangoException;
import mellatix.tango.consts.Const;

/**
 QuizMaker applet lets a professor prepare quizzes/surveys and send them to the
 students of a TANGO session. Students reply to the questions and their results
 are sent back to the professor. The session master acts as the professor, every
 other participant as a student.

 @see TAgent
 */
public class QuizMaker extends JApplet
    implements TParticipantsListener, TDataListener {

    private static QuizMaker instance;
    protected TAgent agent;
    protected JTabbedPane main = new JTabbedPane();
    protected int deltaX = 0;
    protected int deltaY = 0;
    protected DBAccess dbaccess;
    protected QuizMakerStudent quizMakerStudent;
    protected QuizMakerProfessor quizMakerProfessor;
    protected boolean dbOK;


    /**
     * Extracts a quiz object from the serialized array of bytes <code>data</code> (quiz).
     * This quiz has been sent by the professor.
     *
     * @param data a serialized quiz object.
     */
    public void getSentQuiz(byte[] data) {
        try {
            ByteArrayInputStream bs = new ByteArrayInputStream(data); //wrap data
            ObjectInputStream os = openQuizStream(bs); //attach stream
            Quiz quiz = (Quiz) os.readObject(); //obtain the deserialized object
            if (((String) quiz.get("whosent")).equals("master/professor")) {
                System.out.println("QuizMaker applet: Receiving quiz/survey questions");
                quizMakerStudent.setQuiz(quiz);
            }
        } catch (Exception e) {
            System.out.println("QuizMaker applet: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Only if the flag DBOK has been set, then the communication with the DB has been successful.
     */
    public static boolean isDBok() {
        return instance.dbOK;
    }


    /**
     * Opens an object stream that only resolves the classes a quiz is made of:
     * classes of the quiz package, java.lang and java.util, the AWT and Swing
     * packages of the questions' widgets, and arrays of them.
     *
     * @param in the stream holding a serialized quiz.
     * @return ObjectInputStream reading from <code>in</code>.
     */
    private ObjectInputStream openQuizStream(InputStream in) throws IOException {
        final String quizClass = Quiz.class.getName();
        final String quizPackage = quizClass.lastIndexOf('.') < 0
            ? "" : quizClass.substring(0, quizClass.lastIndexOf('.'));
        final List quizPackages = Arrays.asList(new String[] {
            "java.lang", "java.util", quizPackage, "java.awt", "java.awt.font", "java.beans",
            "java.text", "javax.swing", "javax.swing.border", "javax.swing.event",
            "javax.swing.plaf", "javax.swing.text"});
        return new ObjectInputStream(in) {
            protected Class resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException {
                String name = desc.getName();
                int start = name.lastIndexOf('[') + 1;
                if (start > 0 && (start >= name.length() || name.charAt(start) != 'L')) {
                    return super.resolveClass(desc); //array of primitives
                }
                String element = (start > 0)
                    ? name.substring(start + 1, name.length() - 1) : name;
                int dot = element.lastIndexOf('.');
                String pkg = (dot < 0) ? "" : element.substring(0, dot);
                if (!quizPackages.contains(pkg)) {
                    throw new InvalidClassException(name, "class not permitted in a quiz");
                }
                return super.resolveClass(desc);
            }

            protected Class resolveProxyClass(String[] interfaces)
                throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy", "class not permitted in a quiz");
            }
        };
    }


    /**
     * Closes the applet.
     */
    public void exit() {
        try {
            JSObject tfr = JSObject.getWindow(this);
            JSObject tfrTop = (JSObject) tfr.getMember("top");
            tfrTop.eval("close();");
        } catch (Exception ex) {
            System.out.println("QuizMaker applet: " + ex.getMessage());
            ex.printStackTrace();
        }
        destroy();
    }


    /**
     * Audio requests are ignored by this applet.
     *
     * @param isRequested true if audio communication is requested.
     */
    public void audioRequested(boolean isRequested) {
    }


    /**
     * Converts an array of bytes to a <code>String</code>.
     *
     * @param b an array of bytes.
     * @return String.
     */
    private String byteToString(byte[] b) {
        return new String(b, 0, 0, b.length);
    }


    /**
     * Converts a string to an array of bytes.
     *
     * @param s string to be converted to an array of bytes.
     * @return byte[].
     */
    private byte[] stringToByte(String s) {
        byte[] t = new byte[s.length()];
        s.getBytes(0, s.length(), t, 0);
        return t;
    }


    /**
     * Called when the master has changed for this session.
     *
     * @param isMaster true if this agent is the new master.
     * @param masterName the nickname of the new session master.
     */
    public void masterChanged(boolean isMaster, String masterName) {
    }


    /**
     * Closes current database session and agent.
     */
    public void destroy() {
        if (dbOK) {
            dbaccess.close();
        }
        if (agent != null) {
            if (!agent.isMaster()) {
                quizMakerStudent.stopQuiz();
            }
            agent.exit();
        }
        super.destroy();
    }


    /**
     * Asks the agent to return its username.
     */
    public String getUserName() {
        //find current user nickname
        return agent.getUserName();
    }


    /**
     * Serializes the answered quiz, tagged with the user name of the sender,
     * and asks the agent to send it to the session.
     *
     * @return true if the message is successfully sent, else false.
     */
    public boolean sendQuizResults(Quiz quiz) {
        boolean sent = true;
        try {
            quiz.put("whosent", agent.getUserName());
            ByteArrayOutputStream bs = new ByteArrayOutputStream(); //create stream
            ObjectOutputStream os = new ObjectOutputStream(bs); //attach stream
            os.writeObject(quiz); //write the object to the stream
            byte[] data = bs.toByteArray(); //convert and assign serialized object to byte array
            System.out.println("QuizMaker applet: Sending results of quiz/survey");
            agent.send(data);
        } catch (Exception e) {
            sent = false;
            System.out.println("QuizMaker applet: " + e.getMessage());
            e.printStackTrace();
        }
        return sent;
    }


    /**
     * Extracts a quiz object from the serialized array of bytes <code>data</code> (quiz results).
     * This quiz has been sent by a student.
     *
     * @param data a serialized quiz object.
     */
    public void collectResults(byte[] data) {
        try {
            ByteArrayInputStream bs = new ByteArrayInputStream(data); //wrap data
            ObjectInputStream os = openQuizStream(bs); //attach stream
            Quiz quiz = (Quiz) os.readObject(); //obtain the deserialized object
            System.out.println("QuizMaker applet: Receiving quiz/survey questions results");
            quizMakerProfessor.processQuizResult(quiz);
        } catch (Exception e) {
            System.out.println("QuizMaker applet: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * By using information retreived from the browser (on which page the applet
     * is active), calculate its location within this page.
     *
     * @return the screen position, or null if the browser window cannot be queried.
     */
    protected java.awt.Point getScreenPosition() {
        int x;
        int y;
        try {
            JSObject tfr = JSObject.getWindow(this);
            JSObject twin = (JSObject) tfr.getMember("top");
            //Get coordinates of the top left corner of the window
            x = ((Double) twin.getMember("screenX")).intValue();
            y = ((Double) twin.getMember("screenY")).intValue();
            //Get extra space (toolbars) which is calculated and added to the y value of the top
            // left corner
            int outerWidth = ((Double) twin.getMember("outerWidth")).intValue();
            int outerHeight = ((Double) twin.getMember("outerHeight")).intValue();
            int innerWidth = ((Double) twin.getMember("innerWidth")).intValue();
            int innerHeight = ((Double) twin.getMember("innerHeight")).intValue();
            //Set coord relative to the created window
            return new java.awt.Point(x + (outerWidth - innerWidth) / 2,
                                      y + (outerHeight - innerHeight) * 6 / 7);
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Reads parameters passed from HTML page in order to draw components
     * and determine the application behaviour.
     */
    private void processHTMLParameters() {
        String parameter = getParameter("DBactive");
        dbOK = (parameter == null) ? false : (Boolean.valueOf(parameter)).booleanValue();
    }


    /**
     * Serializes a quiz and asks the agent to send it to the session, provided
     * there are other participants to receive it.
     *
     * @return true if the message is successfully sent or the quiz may be discarded, else false.
     */
    public boolean sendQuiz(Quiz quiz) {
        boolean sent = true;
        try {
            int participantsNumber =
                agent.getParticipantsNames().length; //the number of regular participants
            if (participantsNumber > 1) { //send quiz only if there are participants
                ByteArrayOutputStream bs = new ByteArrayOutputStream(); //create stream
                ObjectOutputStream os = new ObjectOutputStream(bs); //attach stream
                os.writeObject(quiz); //write the object to the stream
                byte[] data = bs.toByteArray(); //convert and assign serialized object to byte array
                System.out.println("QuizMaker applet: Sending quiz/survey");
                agent.send(data);
                JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this),
                                              "The " + quiz.get("type") +
                                              " was successfully sent to all participants " +
                                              "in the session.",
                                              "Information", JOptionPane.INFORMATION_MESSAGE);
            } else {
                int result =
                    JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(this),
                                                  "The " + quiz.get("type") +
                                                  " cannot be sent due lack of participants " +
                                                  "in the session. " + "Discard " +
                                                  quiz.get("type") + "?", "Confirmation",
                                                  JOptionPane.YES_NO_CANCEL_OPTION);
                if (result != JOptionPane.YES_OPTION) {
                    sent = false;
                }
            }
        } catch (Exception e) {
            sent = false;
            System.out.println("QuizMaker applet: " + e.getMessage());
            e.printStackTrace();
        }
        return sent;
    }


    /**
     * Determines the screen position that centers a dialog over the applet, taken from the top
     * left corner of the screen when the browser window cannot be queried.
     *
     * @param dialogBounds dimensions (width, height, etc.) of the dialog.
     */

    public static java.awt.Point getCenteredPosition(Rectangle dialogBounds) {
        Rectangle bounds = instance.getBounds();
        int dX = (bounds.width - dialogBounds.width) / 2;
        int dY = (bounds.height - dialogBounds.height) / 2;
        java.awt.Point origin = instance.getScreenPosition();
        if (origin == null) {
            origin = new java.awt.Point(0, 0);
        }
        return new java.awt.Point(origin.x + dX, origin.y + dY);
    }


    /**
     * Loads an image relative to the document base of the applet.
     *
     * @param location location of the image relative to the document base.
     * @return ImageIcon a loaded image object containing data.
     */
    public static ImageIcon getImage(String location) {
        return new ImageIcon(instance.getImage(instance.getDocumentBase(), location));
    }


    /**
     * Implementation of the <code>init( )</code> method, which is automatically invoked by
     * the browser when loading the applet.
     */
    public void init() {
        instance = this;

        processHTMLParameters();
        try {
            agent = new TAgent(new TLAgentApplet(this));
        } catch (TangoException e) {
            showStatus(e.getMessage());
            System.out.println("QuizMaker applet: " + e.getMessage());
            //without an agent there is no session to work in, and no database is opened
            dbOK = false;
            return;
        }
        agent.addTDataListener(this);
        agent.addTParticipantsListener(this);

System.out.println("QuizMaker applet: Starting!!!");

        dbaccess = DBAccess.getInstance();

        if (Const.inNetscape()) {
            PrivilegeManager.enablePrivilege("UniversalConnect");
        }
        if (Const.inMSIE()) {
            PolicyEngine.assertPermission(PermissionID.SYSTEM);
        }

        if (dbOK) {
            dbOK = dbaccess.open();
        }

        if (agent.isMaster()) {
            quizMakerProfessor = new QuizMakerProfessor(this);
            getContentPane().add("Center", quizMakerProfessor);
            showStatus("QuizMaker applet: You are the professor/instructor");
        } else {
            quizMakerStudent = new QuizMakerStudent(this);
            getContentPane().add("Center", quizMakerStudent);
            showStatus("QuizMaker applet: You are a student");
        }

    }


    /**
     * A specific user has just joined this session and is notified about it.
     *
     * @param participant the nickname of the new user.
     */
    public void participantJoined(String participant) {
    }


    /**
     * Receives data from the agent as raw bytes. These data are in the shape of a quiz or survey
     * whether they have been sent by the professor or students respectively.
     */
    public void receive(byte[] data) {
        Runnable r = new ReceiveExec(data);
        SwingUtilities.invokeLater(r);
    }


    /**
     * A specific user has just left this session and is notified about it.
     *
     * @param participant the nickname of the user who left.
     */
    public void participantLeft(String participant) {
    }



    public class ReceiveExec implements Runnable {
        private byte[] data;

        public ReceiveExec(byte[] _data) {
            data = _data;
        }

        public void run() {
            System.out.println("Receive.run() " + Thread.currentThread());

            if (!agent.isMaster()) {
                getSentQuiz(data);
            } else {
                collectResults(data);
            }
        }
    }


    public class ParticipantJoinedExec implements Runnable {
        private String participant;

        public ParticipantJoinedExec(String _participant) {
            participant = _participant;
        }

        public void run() {  }
    }


    public class ParticipantLeftExec implements Runnable {
        private String participant;

        public ParticipantLeftExec(String _participant) {
            participant = _participant;
        }

        public void run() { }
    }


    public class AudioRequestedExec implements Runnable {
        private boolean isRequested;

        public AudioRequestedExec(boolean _isRequested) {
            isRequested = _isRequested;
        }

        public void run() {  }
    }

}
