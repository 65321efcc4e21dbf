/*
 * Runs the professor's page against the test database. It reads the sample rows, writes a quiz
 * through the menus and dialogs, then reopens and changes it, refuses a quiz that lacks authoring
 * details, and drives the author, course and lecture dialogs. The database is reset once for the
 * class, so rows written by one test stay for the next.
 */
package mellatix.tango.applets.quizmaker;

import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static mellatix.tango.applets.quizmaker.Session.count;
import static mellatix.tango.applets.quizmaker.Session.edt;
import static mellatix.tango.applets.quizmaker.Session.press;
import static mellatix.tango.applets.quizmaker.Session.through;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DatabaseTest {

    @BeforeClass
    public static void sampleData() throws Exception {
        Session.resetDatabase();
    }

    @After
    public void closePages() {
        // Disposing a frame also disposes the dialogs it owns. Session.through acts on whatever
        // JDialog is showing, so a dialog left over from one test would otherwise be taken in the
        // next.
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            frame.dispose();
        }
    }

    @Test
    public void theSampleLoaderFillsTheQuizIntroduction() throws Exception {
        DBAccess db = DBAccess.getInstance();
        assertTrue(db.open());
        // The sample loader is expected to give four authors in this order, one of them with an
        // apostrophe in the name, one quiz for the lecture, and six questions in it.
        assertEquals(Arrays.asList("Alan Reed", "Laura Stone", "Peter Novak", "test's"), db.getAuthorList());
        assertEquals(Arrays.asList("Quiz-Introduction"),
                     db.getQuizList("Alan Reed", "CPS615", "Introduction"));
        assertEquals(6, db.getQuestionPerQuiz("Alan Reed", "CPS615", "Introduction",
                                              "Quiz-Introduction").size());
        MultipleChoice mc = (MultipleChoice) db.getQuestion("Alan Reed",
            "What are the advantages of the Distributed Memory Machine?");
        // The correct answer of a multiple choice question is the list of its right option texts,
        // here two of them.
        assertEquals(Arrays.asList("Relatively easy to design and build", "Can be scalable"),
                     mc.getCorrectAnswer());
    }

    @Test
    public void aNewQuizIsSavedOpenedAndUpdated() throws Exception {
        QuizMaker professor = new Session().open("professor", "DBactive=true");
        QuizMakerProfessor p = professor.quizMakerProfessor;
        QuizDescriptionPanelProfessor form = p.makeQuizPanel.quizDescriptionPanel;
        edt(() -> p.getMenu().quiz.doClick());
        // The dialog is modal, so the click does not return until the dialog closes. Meanwhile the
        // step, queued on the event thread, selects Laura Stone and presses OK.
        through(() -> form.findAuthors.doClick(), d -> {
            form.userDialog.list.setSelectedValue("Laura Stone", false);
            form.userDialog.ok.doClick();
        });
        through(() -> form.findCourses.doClick(), d -> {
            form.courseDialog.list.setSelectedValue("CPS606", false);
            form.courseDialog.ok.doClick();
        });
        through(() -> form.findLectures.doClick(), d -> {
            form.lectureDialog.list.setSelectedValue("Introduction to Java Language", false);
            form.lectureDialog.ok.doClick();
        });
        assertEquals("Laura Stone CPS606 Introduction to Java Language", form.getAuthorName() + " "
                     + form.getCourseName() + " " + form.getLectureName());
        edt(() -> form.description.setText("Java check"));
        // SurveyTest.insert adds a question of the type picked from the insert dialog, with the
        // given text. The fill in the blank question is kept so its fields can be filled.
        SurveyTest.insert(p.makeQuizPanel, d -> d.trueFalse, "Bytecode?", "10");
        FillInTheBlank fb =
            (FillInTheBlank) SurveyTest.insert(p.makeQuizPanel, d -> d.fillInTheBlank, "Fill", "5");
        // addText then addBlank give the fill-in question a text part and a blank, elements 0 and
        // 1 of inputAll. The blank's text, JVM, is what the database holds as the correct answer
        // below.
        edt(() -> {
            p.addText();
            p.addBlank();
            ((JTextField) fb.inputAll.elementAt(0)).setText("Java runs on the");
            ((JTextField) fb.inputAll.elementAt(1)).setText("JVM");
        });
        through(() -> p.getMenu().closeQuiz.doClick(), press("Yes"));

        DBAccess db = DBAccess.getInstance();
        assertEquals(Arrays.asList("Java check"),
                     db.getQuizList("Laura Stone", "CPS606", "Introduction to Java Language"));
        assertEquals(Arrays.asList("JVM"),
                     ((FillInTheBlank) db.getQuestion("Laura Stone", "Fill")).getCorrectAnswer());
        // The true/false answer was never set, so this expects a new one to be saved as true.
        assertTrue(((TrueFalse) db.getQuestion("Laura Stone", "Bytecode?")).getCorrectAnswer());

        // The look-in box holds tree nodes, so the lecture is found by its node's user object
        // before the quiz is picked and opened.
        through(() -> p.getMenu().openQuiz.doClick(), d -> {
            OpenQuizDialog open = (OpenQuizDialog) d;
            for (int i = 0; i < open.lookinComboBox.getItemCount(); i++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) open.lookinComboBox.getItemAt(i);
                if (node.getUserObject().equals("Introduction to Java Language")) {
                    open.lookinComboBox.setSelectedIndex(i);
                }
            }
            open.quizList.setSelectedValue("Java check", false);
            open.open.doClick();
        });
        // Validating the page lays out the reopened form; a field wider than 100 pixels shows the
        // form was not left at zero size.
        edt(() -> professor.getParent().validate());
        assertTrue("the form is laid out again", form.author.getWidth() > 100);
        assertEquals("Laura Stone", form.getAuthorName());
        TrueFalse tf = (TrueFalse) p.getQuestions().elementAt(0);
        assertEquals("Bytecode?", tf.getText());
        assertTrue(tf.fakeTrueButton.isSelected());
        // Saving after changing the answer and the description must update the same quiz: the
        // lecture lists only the new name, the quiz still has two questions, and the answer is now
        // false.
        edt(() -> {
            tf.fakeFalseButton.setSelected(true);
            form.description.setText("Java quick check");
        });
        through(() -> p.getMenu().closeQuiz.doClick(), press("Yes"));
        assertEquals("renamed, not copied", Arrays.asList("Java quick check"),
                     db.getQuizList("Laura Stone", "CPS606", "Introduction to Java Language"));
        assertFalse(((TrueFalse) db.getQuestion("Laura Stone", "Bytecode?")).getCorrectAnswer());
        assertEquals(2, db.getQuestionPerQuiz("Laura Stone", "CPS606", "Introduction to Java Language",
                                              "Java quick check").size());
    }

    @Test
    public void aQuizMissingAnAuthoringDetailIsNotSaved() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=true").quizMakerProfessor;
        edt(() -> p.getMenu().quiz.doClick());
        edt(() -> p.makeQuizPanel.quizDescriptionPanel.description.setText("Unfinished"));
        SurveyTest.insert(p.makeQuizPanel, d -> d.trueFalse, "Unsaved?", "10");
        // count appends its argument to "select count(*) from", so a where clause can follow the
        // table name, as at the end of this test.
        int quizzes = count("quizTable");
        // After Yes to save, an OK message names the missing details, and neither table may gain a
        // row.
        String message = through(() -> p.getMenu().closeQuiz.doClick(), press("Yes"), press("OK"));
        assertTrue(message, message.contains("One or more authoring details are missing."));
        assertEquals(quizzes, count("quizTable"));
        assertEquals(0, count("questionTable where question = 'Unsaved?'"));

        assertEquals("the quiz stays open", 1, p.getQuestions().size());
        assertTrue("Close stays usable", p.getMenu().closeQuiz.isEnabled());
        // With author, course, lecture and description set, the same close saves one quiz and its
        // question.
        edt(() -> p.makeQuizPanel.quizDescriptionPanel.setQuizInitialValues(
            "Peter Novak", "CPS640", "Routing", "Unfinished"));
        through(() -> p.getMenu().closeQuiz.doClick(), press("Yes"));
        assertEquals(quizzes + 1, count("quizTable"));
        assertEquals(1, count("questionTable where question = 'Unsaved?'"));
    }

    @Test
    public void theDialogsOfferOnlyTheChosenAuthorsCoursesAndLectures() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=true").quizMakerProfessor;
        QuizDescriptionPanelProfessor form = p.makeQuizPanel.quizDescriptionPanel;
        edt(() -> {
            p.getMenu().quiz.doClick();
            form.author.setText("Laura Stone");
            form.course.setText("CPS606");
        });
        // One-element arrays carry values read inside the dialog steps, on the event thread, out
        // of the lambdas, which can only capture effectively final locals.
        int[] courses = new int[1];
        through(() -> form.findCourses.doClick(), d -> {
            // test's has no course, so OK on the empty list keeps him as author and leaves the
            // course empty; that is the trailing space checked below.
            form.courseDialog.userComboBox.setSelectedItem("test's");
            courses[0] = form.courseDialog.list.getModel().getSize();
            form.courseDialog.ok.doClick();
        });
        assertEquals("test's has no course", 0, courses[0]);
        assertEquals("test's ", form.getAuthorName() + " " + form.getCourseName());

        // The lecture dialog opens on test's, after his messages.
        int[] lectures = new int[2];
        boolean[] enabled = new boolean[1];
        // Three OK messages come first, one of them saying no data is available. The lecture
        // dialog then lists nothing for test's until Laura Stone is picked, which enables the
        // course box and the list and shows her five lectures.
        String message = through(() -> form.findLectures.doClick(),
                                 press("OK"), press("OK"), press("OK"), d -> {
            lectures[0] = form.lectureDialog.list.getModel().getSize();
            form.lectureDialog.userComboBox.setSelectedItem("Laura Stone");
            enabled[0] = form.lectureDialog.courseComboBox.isEnabled() && form.lectureDialog.list.isEnabled();
            lectures[1] = form.lectureDialog.list.getModel().getSize();
            form.lectureDialog.ok.doClick();
        });
        assertTrue(message, message.contains("No data available."));
        assertEquals("no lecture of another author", 0, lectures[0]);
        assertTrue("the course box is back", enabled[0]);
        assertEquals(5, lectures[1]);
        assertEquals("Laura Stone CPS606", form.getAuthorName() + " " + form.getCourseName());
    }
}
