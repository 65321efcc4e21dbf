/*
 * Checks the roles of the QuizMaker applets opened in one Session and the checks made on a quiz a
 * student receives. The applet opened as professor shows the professor menu and the Edit and
 * Results tabs, and the one opened as student shows only the student view. Exit disposes the
 * professor's frame and removes it from the participants. A professor placed in a panel can still
 * send a survey. A serialized quiz holding a File is refused, and the same quiz without the File
 * is accepted.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.junit.Test;

import static mellatix.tango.applets.quizmaker.Session.edt;
import static mellatix.tango.applets.quizmaker.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {

    @Test
    public void theMasterIsTheProfessorTheOthersStudentsAndExitLeaves() throws Exception {
        Session session = new Session();
        QuizMaker professor = session.open("professor", "DBactive=false");
        QuizMaker student = session.open("student", "DBactive=false");

        ProfessorMenu menu = professor.quizMakerProfessor.getMenu();
        assertEquals("Quiz View Help", menu.getMenu(0).getText() + " " + menu.getMenu(1).getText()
                     + " " + menu.getMenu(2).getText());
        assertEquals(2, professor.quizMakerProfessor.main.getTabCount());
        assertEquals("Edit", professor.quizMakerProfessor.main.getTitleAt(0));
        assertEquals("Results", professor.quizMakerProfessor.main.getTitleAt(1));
        assertSame(student.quizMakerStudent, student.getContentPane().getComponent(0));
        assertNull(student.quizMakerProfessor);
        // The participant list fills in only after both agents have joined, so the test polls for
        // it instead of asserting at once.
        waitFor("both are in the session", () -> professor.agent.getParticipantsNames().length == 2);

        Frame frame = (Frame) professor.getParent();
        // Exit is clicked on the event thread; the frame is no longer displayable afterwards
        // because it has been disposed.
        edt(() -> menu.exit.doClick());
        assertFalse(frame.isDisplayable());
        // The student's count drops from 2 to 1 once the professor has left.
        waitFor("the professor has left", () -> student.agent.getParticipantsNames().length == 1);
    }

    @Test
    public void aProfessorWhoseAppletSitsInAPanelSendsASurvey() throws Exception {
        Session session = new Session();
        // The professor applet sits inside a panel rather than directly in the frame, and sending
        // must still work from there.
        QuizMakerProfessor p = session.openInPanel("professor", "DBactive=false").quizMakerProfessor;
        QuizMaker student = session.open("student", "DBactive=false");
        waitFor("both are in the session", () -> student.agent.getParticipantsNames().length == 2);
        edt(() -> p.newSurvey());
        SurveyTest.insert(p.makeQuizPanel, d -> d.trueFalse, "Heard me?", "5");
        // The OK button of the confirmation dialog is pressed, and that dialog's message is
        // returned for the check below.
        String message = Session.through(() -> p.sendQuiz(), Session.press("OK"));
        assertTrue(message, message.contains("successfully sent"));
        assertFalse("the survey is handed over", p.makeQuizPanel.sendQuiz.isEnabled());
        waitFor("the student has the survey", () -> student.quizMakerStudent.getQuiz() != null);
    }

    @Test
    public void aReceivedQuizMayHoldOnlyTheClassesAQuizIsMadeOf() throws Exception {
        Session session = new Session();
        session.open("professor", "DBactive=false");
        QuizMaker student = session.open("student", "DBactive=false");
        Quiz quiz = new Quiz();
        quiz.put("whosent", "master/professor");
        quiz.put("type", "survey");
        quiz.put("description", "");
        // These four entries make a minimal survey that the student accepts, as the last assertion
        // shows.
        quiz.put("questions", new Vector());

        // A File is not one of the classes a quiz is made of, so the received quiz is refused and
        // the student keeps none.
        quiz.put("file", new File("quiz"));
        edt(() -> student.getSentQuiz(serialized(quiz)));
        assertNull(student.quizMakerStudent.getQuiz());

        quiz.remove("file");
        edt(() -> student.getSentQuiz(serialized(quiz)));
        assertEquals(quiz, student.quizMakerStudent.getQuiz());
    }

    /**
     * Writes the object with ObjectOutputStream into memory, giving the bytes that getSentQuiz
     * receives. Any exception is wrapped as a RuntimeException so the helper can be called inside
     * the edt lambdas.
     */
    static byte[] serialized(Object o) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(o);
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
