/*
 * Sends the sample quiz from a professor to two students in one session, has them answer
 * differently and submit at once, and checks the scores the results panel keeps for each student:
 * 100% for a question answered as expected, 0% otherwise.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import static mellatix.tango.applets.quizmaker.Session.edt;
import static mellatix.tango.applets.quizmaker.Session.press;
import static mellatix.tango.applets.quizmaker.Session.through;
import static mellatix.tango.applets.quizmaker.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuizResultsTest {

    @BeforeClass
    public static void sampleData() throws Exception {
        Session.resetDatabase();
    }

    /** Answers the true/false question (third) and, when it is given, the single choice (last). */
    static void answer(QuizMakerStudent student, boolean tf, String choice) {
        Vector q = (Vector) student.getQuiz().get("questions");
        SurveyTest.start(student);
        (tf ? ((TrueFalse) q.elementAt(2)).trueButton : ((TrueFalse) q.elementAt(2)).falseButton).doClick();
        if (choice != null) {
            Selection s = (Selection) q.elementAt(5);
            // The choice is found by its text among the buttons of the question's group.
            SurveyTest.option(Collections.list(s.group.getElements()), choice).doClick();
        }
    }

    static void click(JLabel label) {
        Component panel = label.getParent();
        // The event goes to the label's parent at a point one pixel inside the label, so the
        // parent's listener decides by position which label was hit.
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, label.getX() + 1,
                                           label.getY() + 1, 1, false));
    }

    /** Sorts the items of the category question (second): each item, then its category. */
    static void sort(QuizMakerStudent student) {
        Category c = (Category) ((Vector) student.getQuiz().get("questions")).elementAt(1);
        // Validating the window first gives the labels their laid-out bounds, on which the click
        // positions depend.
        SwingUtilities.getWindowAncestor(student).validate();
        // Item i is clicked, then the category whose text equals the i-th correct answer, so every
        // item is sorted right.
        for (int i = 0; i < c.items.size(); i++) {
            click((JLabel) c.items.elementAt(i));
            for (Object category : c.answers) {
                if (((JLabel) category).getText().equals(c.getCorrectAnswer().elementAt(i))) {
                    click((JLabel) category);
                }
            }
        }
    }

    @Test
    public void eachStudentsQuizIsScoredAsHeAnsweredIt() throws Exception {
        Session session = new Session();
        // Only the professor's page uses the database; the students receive the quiz through the
        // session.
        QuizMaker professor = session.open("professor", "DBactive=true");
        QuizMaker alice = session.open("alice", "DBactive=false");
        QuizMaker bob = session.open("bob", "DBactive=false");
        QuizMakerProfessor p = professor.quizMakerProfessor;
        // The quiz is sent only after all three pages have joined, so both students get it.
        waitFor("all three are in the session", () -> professor.agent.getParticipantsNames().length == 3);
        edt(() -> p.makeQuizPanel.openQuiz("Alan Reed", "CPS615", "Introduction", "Quiz-Introduction"));
        through(() -> p.sendQuiz(), press("OK"));
        waitFor("the students have the quiz", () -> alice.quizMakerStudent.getQuiz() != null
                && bob.quizMakerStudent.getQuiz() != null);
        // The student's header shows his user name together with the lecture and course of the
        // quiz.
        assertEquals("alice Introduction CPS615", edt(() -> alice.quizMakerStudent.header.getName() + " "
                     + alice.quizMakerStudent.header.getLectureName() + " "
                     + alice.quizMakerStudent.header.getCourseName()));

        // Alice answers true, picks Disk and sorts the category items; Bob answers false, picks
        // nothing and sorts nothing.
        edt(() -> {
            answer(alice.quizMakerStudent, true, "Disk");
            sort(alice.quizMakerStudent);
            answer(bob.quizMakerStudent, false, null);
        });
        // Both submit at once, as when the clock runs out for a class: the second result reaches
        // the professor while his message on the first one is still open.
        String message = through(() -> {
            alice.quizMakerStudent.sendQuiz();
            bob.quizMakerStudent.sendQuiz();
            // The pause keeps the action, and so the event thread, busy for half a second after
            // both sends.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }, press("OK"));
        assertTrue(message, message.contains("have started to arrive"));
        // Results are keyed by student, so two keys mean both submissions arrived.
        waitFor("both have answered", () -> p.resultsPanel.quizResultsPanel != null
                && p.resultsPanel.quizResultsPanel.results.size() == 2);

        QuizResultsPanel results = p.resultsPanel.quizResultsPanel;
        assertEquals("Quiz-Introduction Introduction", results.header.getQuizNumber() + " "
                     + results.header.getSubject());
        // Compared as sets, since the students can arrive in either order.
        assertEquals(new HashSet(Arrays.asList("alice", "bob")), new HashSet(results.students));
        Vector a = (Vector) results.results.get("alice");
        Vector b = (Vector) results.results.get("bob");
        // Index 1 is the category question, 2 the true/false and 5 the choice. Alice's sorting,
        // her true and her Disk each score 100%; Bob's answers score 0%.
        assertEquals("Parallel Language Matching: 100%", a.elementAt(1));
        assertEquals("Parallel Language Matching: 0%", b.elementAt(1));
        assertEquals("RMI uses Java Language as IDL language: 100%", a.elementAt(2));
        assertEquals("Which has the most capacity?: 100%", a.elementAt(5));
        assertEquals("RMI uses Java Language as IDL language: 0%", b.elementAt(2));
        assertEquals("Which has the most capacity?: 0%", b.elementAt(5));
    }
}
