/*
 * Drives the survey editor and the student side end to end through the same dialogs and buttons a
 * user would use. The helpers insert questions and categories through their dialogs, start a
 * student's quiz and answer the six-question survey right or wrong. The tests send that survey to
 * two students and expect every question to be scored at 50, and they check that the clock sends
 * the answers when time runs out. Further tests cover the category combos, renaming a category,
 * how cards and panels line up after inserts and deletes, swapping answers in a matching question,
 * the list renderer under Nimbus, and refusing to send with no questions or no students. Every
 * frame is disposed after each test.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import static mellatix.tango.applets.quizmaker.Session.edt;
import static mellatix.tango.applets.quizmaker.Session.press;
import static mellatix.tango.applets.quizmaker.Session.through;
import static mellatix.tango.applets.quizmaker.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SurveyTest {

    @After
    public void closePages() {
        // Disposes every frame the tests have opened, so windows from one test do not remain open
        // during the next.
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            frame.dispose();
        }
    }

    /** Inserts a question of the type whose button is picked in the New Question dialog. */
    static AbstractQuestion insert(MakeQuizPanel panel, Function<QuestionTypeDialog, JRadioButton> type,
                                   String text, String seconds) throws Exception {
        // insertQuestion opens the New Question dialog; inside it, the radio button chosen by type
        // is clicked and then OK.
        through(() -> panel.insertQuestion(), d -> {
            type.apply(panel.qtd).doClick();
            panel.qtd.ok.doClick();
        });
        return edt(() -> {
            // currentQuestion counts from 1, so the question just inserted is at index
            // currentQuestion - 1; after a second insert, for example, currentQuestion is 2 and
            // the question is element 1.
            AbstractQuestion q =
                (AbstractQuestion) panel.getQuestions().elementAt(panel.currentQuestion - 1);
            q.textTextField.setText(text);
            // The seconds must be a string that matches one of the combo's items, such as "5",
            // "10" or "60".
            q.secComboBox.setSelectedItem(seconds);
            return q;
        });
    }

    /**
     * Returns the first button whose text equals the given text. If none matches, it fails with an
     * AssertionError naming that text, so the report shows which option is missing.
     */
    static AbstractButton option(Iterable buttons, String text) {
        for (Object button : buttons) {
            if (((AbstractButton) button).getText().equals(text)) {
                return (AbstractButton) button;
            }
        }
        throw new AssertionError(text);
    }

    /** Makes each category through the New Category dialog. */
    static void newCategories(QuizMakerProfessor p, String... names) throws Exception {
        for (String name : names) {
            // Each name gets its own New Category dialog, in which the name is typed and OK is
            // clicked.
            through(() -> p.addCategory(), d -> {
                p.makeQuizPanel.addCategoryDialog.category.setText(name);
                p.makeQuizPanel.addCategoryDialog.ok.doClick();
            });
        }
    }

    static void start(QuizMakerStudent student) {
        JLabel start = student.questionPanel.quizDescriptionPanel.start;
        // Clicks the start label by dispatching a single MOUSE_CLICKED event at (1, 1) with no
        // modifiers and a click count of 1.
        start.dispatchEvent(new MouseEvent(start, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /** Answers the six questions as expected, or each one otherwise. */
    static void answer(QuizMakerStudent student, boolean right) {
        // Expects the questions in the order the six-question test builds them: TrueFalse,
        // Selection, MultipleChoice, FillInTheBlank, Matching, Category. Any other order makes the
        // casts fail.
        Vector q = (Vector) student.getQuiz().get("questions");
        ControlPanel buttons = student.statusBar.controlPanel;
        TrueFalse tf = (TrueFalse) q.elementAt(0);
        (right ? tf.falseButton : tf.trueButton).doClick();
        buttons.nextQuestion.doClick();
        option(Collections.list(((Selection) q.elementAt(1)).group.getElements()),
               right ? "Friday" : "Monday").doClick();
        buttons.nextQuestion.doClick();
        // Java is clicked in both cases; SQL is also clicked only for the right answer.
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
        // bottomQuestion jumps straight to the sixth question, as the test asserts afterwards.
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
        // All three must have joined before the survey is sent, because sending alone brings up
        // the lack-of-participants question instead.
        waitFor("all three are in the session", () -> professor.agent.getParticipantsNames().length == 3);

        edt(() -> {
            p.newSurvey();
            panel.quizDescriptionPanel.description.setText("Course feedback");
        });
        TrueFalse tf = (TrueFalse) insert(panel, d -> d.trueFalse, "Lectures were clear", "10");
        // fakeFalseButton marks False as the expected answer in the editor.
        edt(() -> tf.fakeFalseButton.setSelected(true));
        Selection s = (Selection) insert(panel, d -> d.selection, "Lab day", "5");
        edt(() -> {
            ((JTextField) s.inputs.elementAt(0)).setText("Monday");
            ((JTextField) s.inputs.elementAt(1)).setText("Friday");
            // Selecting the second radio button marks Friday as the expected option.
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
            // addText followed by addBlank creates two inputs, the text and then the blank, which
            // are filled in below.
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
        // Here the items are made before the categories exist; the itemsMadeAfterTheCategories
        // test covers the opposite order.
        edt(() -> {
            p.addItem();
            p.addItem();
        });
        newCategories(p, "Fruit", "Vegetable");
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
        // The clock starts at the sum of the question times: 10 + 5 + 5 + 5 + 5 + 60 = 90 seconds,
        // shown as 1:30.
        assertEquals("1:30", a.statusBar.getMinutes() + ":" + a.statusBar.getSeconds());
        assertFalse(a.statusBar.controlPanel.topQuestion.isEnabled());
        assertTrue(a.statusBar.controlPanel.nextQuestion.isEnabled());
        edt(() -> answer(a, true));
        assertEquals(6, a.getCurrentQuestionNumber());
        // On the last question Next is disabled, and Previous then goes back to question 5.
        assertFalse(a.statusBar.controlPanel.nextQuestion.isEnabled());
        edt(() -> a.statusBar.controlPanel.previousQuestion.doClick());
        assertEquals(5, a.getCurrentQuestionNumber());

        // A reference to Bob's quiz is kept so that the assertSame below proves Alice's answers
        // did not replace it.
        Quiz bobsSurvey = bob.quizMakerStudent.getQuiz();
        through(() -> a.statusBar.controlPanel.sendQuiz.doClick(), press("OK"));
        // surveyResultsPanel is null until answers arrive, so it is checked before its table model
        // is read.
        waitFor("alice's answers have come", () -> p.resultsPanel.surveyResultsPanel != null
                && p.resultsPanel.surveyResultsPanel.tableModel.collectedValues == 1);
        assertSame("a student ignores another's answers", bobsSurvey, bob.quizMakerStudent.getQuiz());
        edt(() -> start(bob.quizMakerStudent));
        edt(() -> answer(bob.quizMakerStudent, false));
        edt(() -> bob.quizMakerStudent.statusBar.controlPanel.sendQuiz.doClick());
        waitFor("bob's answers have come",
                () -> p.resultsPanel.surveyResultsPanel.tableModel.collectedValues == 2);

        for (int row = 0; row < 6; row++) {
            // Each of the six rows is one question; Alice answered right and Bob answered wrong,
            // so one right answer out of two gives 50.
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

        // With a single 5-second question, the clock runs out after the start. The dialog that
        // appears is closed with OK, and its message must say that the answers have started to
        // arrive.
        String message = through(() -> start(student.quizMakerStudent), press("OK"));
        assertTrue(message, message.contains("have started to arrive"));
        waitFor("the answers have come",
                () -> p.resultsPanel.surveyResultsPanel.tableModel.collectedValues == 1);
        assertEquals("The time is over. Your answers were sent to the professor.",
                     edt(() -> student.quizMakerStudent.statusBar.getMessage()));
    }

    @Test
    public void itemsMadeAfterTheCategoriesEachGetACategoryComboAndScore() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=false").quizMakerProfessor;
        edt(() -> p.newSurvey());
        Category c = (Category) insert(p.makeQuizPanel, d -> d.category, "Sort them", "5");
        // The categories exist before any item here, so each new item's combo must already list
        // both, in the order they were created.
        newCategories(p, "Fruit", "Veg");
        assertTrue(edt(() -> {
            p.addItem();
            p.addItem();
            for (int i = 0; i < 2; i++) {
                javax.swing.JComboBox combo = (javax.swing.JComboBox) c.inputCategories.elementAt(i);
                assertEquals("Fruit Veg", combo.getItemAt(0) + " " + combo.getItemAt(1));
            }
            ((javax.swing.JComboBox) c.inputCategories.elementAt(0)).setSelectedItem("Fruit");
            ((javax.swing.JComboBox) c.inputCategories.elementAt(1)).setSelectedItem("Veg");
            // write() runs before the answers are filled in as a student would fill them; isOk
            // must then be true because each answer matches the category chosen for its item.
            c.write();
            c.userAnswers.setElementAt("Fruit", 0);
            c.userAnswers.setElementAt("Veg", 1);
            return c.isOk();
        }));
    }

    @Test
    public void aCategoryIsRenamedInTheModifyDialog() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=false").quizMakerProfessor;
        MakeQuizPanel panel = p.makeQuizPanel;
        edt(() -> p.newSurvey());
        Category c = (Category) insert(panel, d -> d.category, "Sort", "5");
        edt(() -> p.addItem());
        newCategories(p, "Red");
        CategoryDialog dialog = panel.modifyCategoryDialog;
        // An array, because the dialog lambda cannot assign to a local variable.
        boolean[] shown = new boolean[1];
        through(() -> p.modifyCategory(), d -> {
            // Modify is fully shown only if its bounds lie wholly inside its parent's area.
            shown[0] = new java.awt.Rectangle(dialog.modify.getParent().getSize())
                .contains(dialog.modify.getBounds());
            // Selects Red, the only category, types the new name, then clicks Modify and OK.
            dialog.list.setSelectedIndex(0);
            dialog.category.setText("Crimson");
            dialog.modify.doClick();
            dialog.ok.doClick();
        });
        assertTrue("Modify stands in full beside the field", shown[0]);
        // The renamed category must also reach the combo of the item that already existed.
        assertEquals("Crimson", edt(() -> ((javax.swing.JComboBox) c.inputCategories.elementAt(0))
                     .getSelectedItem()));
    }

    /** Each question's editing panel stands at the question's own position. */
    static void assertPanelsFollowQuestions(MakeQuizPanel panel) {
        // Requires as many panels as questions, with each question's text field inside the panel
        // at the same index.
        assertEquals(panel.getQuestions().size(), panel.panels.size());
        for (int i = 0; i < panel.panels.size(); i++) {
            assertTrue("panel " + i, SwingUtilities.isDescendingFrom(
                ((AbstractQuestion) panel.getQuestions().elementAt(i)).textTextField,
                (Component) panel.panels.elementAt(i)));
        }
    }

    @Test
    public void insertedAndDeletedQuestionsKeepTheirOwnCardsAndPanels() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=false").quizMakerProfessor;
        MakeQuizPanel panel = p.makeQuizPanel;
        edt(() -> p.newSurvey());
        // This question belongs to the previous survey; the next newSurvey must drop it.
        insert(panel, d -> d.trueFalse, "From the last survey", "5");
        edt(() -> p.newSurvey());
        AbstractQuestion one = insert(panel, d -> d.trueFalse, "One", "5");
        insert(panel, d -> d.trueFalse, "Two", "5");
        AbstractQuestion three = insert(panel, d -> d.trueFalse, "Three", "5");
        edt(() -> {
            panel.previous.doClick();
            // Goes back from Three to Two and deletes Two, after which the card shows One.
            panel.deleteQuestion.doClick();
        });
        assertTrue(one.textTextField.isShowing());
        // Four is inserted at One's place, so it falls between One and Three, and the last card
        // still shows Three.
        AbstractQuestion four = insert(panel, d -> d.fillInTheBlank, "Four", "5");
        edt(() -> panel.last.doClick());
        assertTrue("the last card shows the last question", three.textTextField.isShowing());
        assertPanelsFollowQuestions(panel);

        edt(() -> {
            panel.first.doClick();
            // Deleting One, the first question, leaves Four at position 1.
            panel.deleteQuestion.doClick();
        });
        assertEquals(1, panel.currentQuestion);
        assertTrue("the next question moves up", four.textTextField.isShowing());
        // The fill-in-the-blank newText button must be back in the status bar's toolbar while Four
        // is shown.
        assertTrue("with its tools", panel.statusBar.newText.getParent() == panel.statusBar.toolbar);
        assertTrue(panel.deleteQuestion.isEnabled());
        // Switching to the question view must still show Four.
        edt(() -> p.setQuestionView());
        assertTrue(four.textTextField.isShowing());
        assertPanelsFollowQuestions(panel);
    }

    @Test
    public void aMatchingQuestionDisplayedAgainSwapsOnceAndKeepsItsLayout() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=false").quizMakerProfessor;
        edt(() -> p.newSurvey());
        Matching m = (Matching) insert(p.makeQuizPanel, d -> d.matching, "Match", "5");
        // The first display is hidden right away; the second display checks that showing the quiz
        // again does not make a drag swap twice.
        through(() -> p.displayQuiz(), d -> d.setVisible(false));
        String[] texts = new String[4];
        boolean[] beside = new boolean[1];
        through(() -> p.displayQuiz(), d -> {
            JLabel from = (JLabel) m.answers.elementAt(0);
            JLabel to = (JLabel) m.answers.elementAt(1);
            texts[0] = from.getText();
            texts[1] = to.getText();
            // The answers stand beside the items when the answer panel's top equals that of the
            // parent's second component.
            beside[0] = m.answerPanel.getY() == m.answerPanel.getParent().getComponent(1).getY();
            // Presses at x 5 just inside the first answer label and releases inside the second
            // one, which drags the first answer onto the second.
            m.answerPanel.dispatchEvent(new MouseEvent(m.answerPanel, MouseEvent.MOUSE_PRESSED, 0, 0,
                                                       5, from.getY() + 2, 1, false));
            m.answerPanel.dispatchEvent(new MouseEvent(m.answerPanel, MouseEvent.MOUSE_RELEASED, 0, 0,
                                                       5, to.getY() + 2, 1, false));
            texts[2] = from.getText();
            texts[3] = to.getText();
            d.setVisible(false);
        });
        assertTrue("the answers stand beside the items", beside[0]);
        // The texts must be swapped exactly once; a second swap would bring back the original
        // order.
        assertEquals("dragged once, swapped once", texts[1] + " " + texts[0], texts[2] + " " + texts[3]);
        assertEquals(((JLabel) m.answers.elementAt(1)).getForeground(),
                     ((JLabel) m.answers.elementAt(0)).getForeground());
    }

    /** The background of the first entry of a list as its renderer draws it. */
    static Color background(JList list, boolean selected) {
        // Renders entry 0 of the list, selected or not and without focus, so the list needs at
        // least one entry.
        return list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(0),
                                                                   0, selected, false).getBackground();
    }

    /** Makes the look and feel of that class the current one, on the event thread. */
    static void lookAndFeel(String className) throws Exception {
        edt(() -> {
            UIManager.setLookAndFeel(className);
            // The block returns null so that it is a value-returning lambda.
            return null;
        });
    }

    @Test
    public void aSelectedOptionToDeleteStaysReadableUnderAnotherLookAndFeel() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=false").quizMakerProfessor;
        edt(() -> p.newSurvey());
        insert(p.makeQuizPanel, d -> d.selection, "Pick", "5");
        // Another option is added before the delete dialog is opened, so its list has an entry to
        // render.
        edt(() -> p.addSelectionOption());
        // The current look and feel is saved and restored in the finally block, so the tests that
        // follow do not run under Nimbus.
        String metal = UIManager.getLookAndFeel().getClass().getName();
        lookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        Color[] backgrounds = new Color[2];
        try {
            through(() -> p.deleteSelectionOption(), d -> {
                JList list = ((DeleteDialog) d).list;
                backgrounds[0] = background(list, false);
                backgrounds[1] = background(list, true);
                ((DeleteDialog) d).cancel.doClick();
            });
        } finally {
            lookAndFeel(metal);
        }
        // Under Nimbus, a selected entry must be drawn with a background different from an
        // unselected one.
        assertNotEquals(backgrounds[0], backgrounds[1]);
    }

    @Test
    public void aloneOrWithoutQuestionsTheProfessorCannotSend() throws Exception {
        QuizMaker professor = new Session().open("professor", "DBactive=false");
        QuizMakerProfessor p = professor.quizMakerProfessor;
        edt(() -> p.newSurvey());
        // With no question in the survey, sending is refused with a message asking for at least
        // one question.
        String message = through(() -> p.sendQuiz(), press("OK"));
        assertTrue(message, message.contains("at least one question"));

        insert(p.makeQuizPanel, d -> d.trueFalse, "Alone?", "5");
        // Alone in the session, the professor is asked about the lack of participants: No keeps
        // the survey, and Yes discards it and disables Send.
        message = through(() -> p.sendQuiz(), press("No"));
        assertTrue(message, message.contains("lack of participants"));
        assertTrue("the survey is kept", p.makeQuizPanel.sendQuiz.isEnabled());
        through(() -> p.sendQuiz(), press("Yes"));
        assertFalse("the survey is discarded", p.makeQuizPanel.sendQuiz.isEnabled());
    }
}
