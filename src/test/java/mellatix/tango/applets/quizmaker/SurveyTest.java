package mellatix.tango.applets.quizmaker;

import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import static mellatix.tango.applets.quizmaker.Session.edt;
import static mellatix.tango.applets.quizmaker.Session.press;
import static mellatix.tango.applets.quizmaker.Session.through;
import static mellatix.tango.applets.quizmaker.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SurveyTest {

    @After
    public void closePages() {
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            frame.dispose();
        }
    }

    /** Inserts a question of the type whose button is picked in the New Question dialog. */
    static AbstractQuestion insert(MakeQuizPanel panel, Function<QuestionTypeDialog, JRadioButton> type,
                                   String text, String seconds) throws Exception {
        through(() -> panel.insertQuestion(), d -> {
            type.apply(panel.qtd).doClick();
            panel.qtd.ok.doClick();
        });
        return edt(() -> {
            AbstractQuestion q =
                (AbstractQuestion) panel.getQuestions().elementAt(panel.currentQuestion - 1);
            q.textTextField.setText(text);
            q.secComboBox.setSelectedItem(seconds);
            return q;
        });
    }

    static AbstractButton option(Iterable buttons, String text) {
        for (Object button : buttons) {
            if (((AbstractButton) button).getText().equals(text)) {
                return (AbstractButton) button;
            }
        }
        throw new AssertionError(text);
    }

    static void start(QuizMakerStudent student) {
        JLabel start = student.questionPanel.quizDescriptionPanel.start;
        start.dispatchEvent(new MouseEvent(start, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /** Answers the six questions as expected, or each one otherwise. */
    static void answer(QuizMakerStudent student, boolean right) {
        Vector q = (Vector) student.getQuiz().get("questions");
        ControlPanel buttons = student.statusBar.controlPanel;
        TrueFalse tf = (TrueFalse) q.elementAt(0);
        (right ? tf.falseButton : tf.trueButton).doClick();
        buttons.nextQuestion.doClick();
        option(Collections.list(((Selection) q.elementAt(1)).group.getElements()),
               right ? "Friday" : "Monday").doClick();
        buttons.nextQuestion.doClick();
        option(((MultipleChoice) q.elementAt(2)).buttons, "Java").doClick();
        if (right) {
            option(((MultipleChoice) q.elementAt(2)).buttons, "SQL").doClick();
        }
        buttons.nextQuestion.doClick();
        FillInTheBlank fb = (FillInTheBlank) q.elementAt(3);
        ((JTextField) fb.textFields.elementAt(0)).setText(right ? "JVM" : "JRE");
        buttons.nextQuestion.doClick();
        // the order in which the matches were dragged
        Vector matches = ((Matching) q.elementAt(4)).answers;
        ((JLabel) matches.elementAt(0)).setText(right ? "pages" : "queries");
        ((JLabel) matches.elementAt(1)).setText(right ? "queries" : "pages");
        buttons.bottomQuestion.doClick();
        if (right) {
            ((Category) q.elementAt(5)).userAnswers.setElementAt("Fruit", 0);
            ((Category) q.elementAt(5)).userAnswers.setElementAt("Vegetable", 1);
        }
    }

    @Test
    public void aSurveyOfEachTypeIsAnsweredByTwoStudentsAndCounted() throws Exception {
        Session session = new Session();
        QuizMaker professor = session.open("professor", "DBactive=false");
        QuizMaker alice = session.open("alice", "DBactive=false");
        QuizMaker bob = session.open("bob", "DBactive=false");
        QuizMakerProfessor p = professor.quizMakerProfessor;
        MakeQuizPanel panel = p.makeQuizPanel;
        waitFor("all three are in the session", () -> professor.agent.getParticipantsNames().length == 3);

        edt(() -> {
            p.newSurvey();
            panel.quizDescriptionPanel.description.setText("Course feedback");
        });
        TrueFalse tf = (TrueFalse) insert(panel, d -> d.trueFalse, "Lectures were clear", "10");
        edt(() -> tf.fakeFalseButton.setSelected(true));
        Selection s = (Selection) insert(panel, d -> d.selection, "Lab day", "5");
        edt(() -> {
            ((JTextField) s.inputs.elementAt(0)).setText("Monday");
            ((JTextField) s.inputs.elementAt(1)).setText("Friday");
            Collections.list(s.fakeGroup.getElements()).get(1).setSelected(true);
        });
        MultipleChoice mc = (MultipleChoice) insert(panel, d -> d.multipleChoice, "Tools", "5");
        edt(() -> {
            ((JTextField) mc.inputs.elementAt(0)).setText("Java");
            ((JTextField) mc.inputs.elementAt(1)).setText("SQL");
            ((JCheckBox) mc.fakeButtons.elementAt(1)).setSelected(true);
        });
        FillInTheBlank fb = (FillInTheBlank) insert(panel, d -> d.fillInTheBlank, "Complete", "5");
        edt(() -> {
            p.addText();
            p.addBlank();
            ((JTextField) fb.inputAll.elementAt(0)).setText("Java runs on the");
            ((JTextField) fb.inputAll.elementAt(1)).setText("JVM");
        });
        Matching m = (Matching) insert(panel, d -> d.matching, "Match", "5");
        edt(() -> {
            ((JTextField) m.inputItems.elementAt(0)).setText("HTML");
            ((JTextField) m.inputItems.elementAt(1)).setText("SQL");
            ((JTextField) m.inputMatchs.elementAt(0)).setText("pages");
            ((JTextField) m.inputMatchs.elementAt(1)).setText("queries");
        });
        Category c = (Category) insert(panel, d -> d.category, "Sort", "60");
        edt(() -> {
            p.addItem();
            p.addItem();
        });
        for (String name : new String[] {"Fruit", "Vegetable"}) {
            through(() -> p.addCategory(), d -> {
                panel.addCategoryDialog.category.setText(name);
                panel.addCategoryDialog.ok.doClick();
            });
        }
        edt(() -> {
            ((JTextField) c.inputItems.elementAt(0)).setText("Apple");
            ((JTextField) c.inputItems.elementAt(1)).setText("Carrot");
            ((javax.swing.JComboBox) c.inputCategories.elementAt(1)).setSelectedItem("Vegetable");
        });
        through(() -> p.sendQuiz(), press("OK"));

        waitFor("the students have the survey", () -> alice.quizMakerStudent.getQuiz() != null
                && bob.quizMakerStudent.getQuiz() != null);
        QuizMakerStudent a = alice.quizMakerStudent;
        assertEquals("Course feedback", edt(() -> a.header.getDescription()));
        edt(() -> start(a));
        assertEquals(1, a.getCurrentQuestionNumber());
        assertEquals("1:30", a.statusBar.getMinutes() + ":" + a.statusBar.getSeconds());
        assertFalse(a.statusBar.controlPanel.topQuestion.isEnabled());
        assertTrue(a.statusBar.controlPanel.nextQuestion.isEnabled());
        edt(() -> answer(a, true));
        assertEquals(6, a.getCurrentQuestionNumber());
        assertFalse(a.statusBar.controlPanel.nextQuestion.isEnabled());
        edt(() -> a.statusBar.controlPanel.previousQuestion.doClick());
        assertEquals(5, a.getCurrentQuestionNumber());

        Quiz bobsSurvey = bob.quizMakerStudent.getQuiz();
        through(() -> a.statusBar.controlPanel.sendQuiz.doClick(), press("OK"));
        waitFor("alice's answers have come", () -> p.resultsPanel.surveyResultsPanel != null
                && p.resultsPanel.surveyResultsPanel.tableModel.collectedValues == 1);
        assertSame("a student ignores another's answers", bobsSurvey, bob.quizMakerStudent.getQuiz());
        edt(() -> start(bob.quizMakerStudent));
        edt(() -> answer(bob.quizMakerStudent, false));
        edt(() -> bob.quizMakerStudent.statusBar.controlPanel.sendQuiz.doClick());
        waitFor("bob's answers have come",
                () -> p.resultsPanel.surveyResultsPanel.tableModel.collectedValues == 2);

        for (int row = 0; row < 6; row++) {
            assertEquals("row " + row, 50f, p.resultsPanel.surveyResultsPanel.tableModel.getValueAt(row, 1));
        }
    }

    @Test
    public void theClockSendsTheAnswersWhenTheTimeIsOver() throws Exception {
        Session session = new Session();
        QuizMaker professor = session.open("professor", "DBactive=false");
        QuizMaker student = session.open("student", "DBactive=false");
        QuizMakerProfessor p = professor.quizMakerProfessor;
        waitFor("both are in the session", () -> professor.agent.getParticipantsNames().length == 2);
        edt(() -> p.newSurvey());
        insert(p.makeQuizPanel, d -> d.trueFalse, "Quick poll", "5");
        through(() -> p.sendQuiz(), press("OK"));
        waitFor("the student has the survey", () -> student.quizMakerStudent.getQuiz() != null);

        String message = through(() -> start(student.quizMakerStudent), press("OK"));
        assertTrue(message, message.contains("have started to arrive"));
        waitFor("the answers have come",
                () -> p.resultsPanel.surveyResultsPanel.tableModel.collectedValues == 1);
        assertEquals("The time is over. Your answers were sent to the professor.",
                     edt(() -> student.quizMakerStudent.statusBar.getMessage()));
    }

    @Test
    public void aCategoryIsRenamedInTheModifyDialog() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=false").quizMakerProfessor;
        MakeQuizPanel panel = p.makeQuizPanel;
        edt(() -> p.newSurvey());
        Category c = (Category) insert(panel, d -> d.category, "Sort", "5");
        edt(() -> p.addItem());
        through(() -> p.addCategory(), d -> {
            panel.addCategoryDialog.category.setText("Red");
            panel.addCategoryDialog.ok.doClick();
        });
        CategoryDialog dialog = panel.modifyCategoryDialog;
        boolean[] shown = new boolean[1];
        through(() -> p.modifyCategory(), d -> {
            shown[0] = new java.awt.Rectangle(dialog.modify.getParent().getSize())
                .contains(dialog.modify.getBounds());
            dialog.list.setSelectedIndex(0);
            dialog.category.setText("Crimson");
            dialog.modify.doClick();
            dialog.ok.doClick();
        });
        assertTrue("Modify stands in full beside the field", shown[0]);
        assertEquals("Crimson", edt(() -> ((javax.swing.JComboBox) c.inputCategories.elementAt(0))
                     .getSelectedItem()));
    }

    @Test
    public void aloneOrWithoutQuestionsTheProfessorCannotSend() throws Exception {
        QuizMaker professor = new Session().open("professor", "DBactive=false");
        QuizMakerProfessor p = professor.quizMakerProfessor;
        edt(() -> p.newSurvey());
        String message = through(() -> p.sendQuiz(), press("OK"));
        assertTrue(message, message.contains("at least one question"));

        insert(p.makeQuizPanel, d -> d.trueFalse, "Alone?", "5");
        message = through(() -> p.sendQuiz(), press("No"));
        assertTrue(message, message.contains("lack of participants"));
        assertTrue("the survey is kept", p.makeQuizPanel.sendQuiz.isEnabled());
        through(() -> p.sendQuiz(), press("Yes"));
        assertFalse("the survey is discarded", p.makeQuizPanel.sendQuiz.isEnabled());
    }
}
