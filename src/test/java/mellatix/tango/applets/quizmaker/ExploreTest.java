/*
 * Walks the professor's Explore tab from a user down to the questions of a quiz. It does this once
 * by clicking tree nodes and once by double-clicking the lists on the navigator's cards, then
 * opens a quiz node's popup menu and declines to erase the quiz. Clicks are synthetic mouse events
 * sent straight to the components.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import static mellatix.tango.applets.quizmaker.Session.edt;
import static mellatix.tango.applets.quizmaker.Session.press;
import static mellatix.tango.applets.quizmaker.Session.through;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ExploreTest {

    @BeforeClass
    public static void sampleData() throws Exception {
        Session.resetDatabase();
    }

    static void click(Component c, int x, int y, int count, int modifiers) {
        // Only a MOUSE_CLICKED event is sent, with no press or release, carrying the click count
        // and the modifiers.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, modifiers, x, y, count, false));
    }

    /** Expands the tree node of that name and clicks it, with the right button when right. */
    static void click(JTree tree, String name, boolean right) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            // Rows are matched by the text the tree's renderer shows, so a name is found as it
            // appears on screen.
            JLabel shown = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(
                tree, path.getLastPathComponent(), false, false, false, row, false);
            if (shown.getText().equals(name)) {
                // Expanding the node brings its children into rows for the next call.
                tree.expandPath(path);
                Rectangle r = tree.getPathBounds(path);
                // The point lies five pixels inside the node's bounds; the meta modifier is what
                // marks the right-button click here.
                click(tree, r.x + 5, r.y + 5, 1, right ? InputEvent.META_DOWN_MASK : 0);
                return;
            }
        }
        throw new AssertionError(name);
    }

    static void doubleClick(JList list, String value) {
        list.setSelectedValue(value, false);
        // The value to open is set by the selection made first; the double click itself lands at
        // the list's top corner.
        click(list, 5, 5, 2, 0);
    }

    @Test
    public void theTreeAndTheListsGoDownToTheQuestionsOfAQuiz() throws Exception {
        QuizMakerProfessor p = new Session().open("professor", "DBactive=true").quizMakerProfessor;
        // With the database on, the second tab is Explore, where the database-off page has
        // Results.
        assertEquals("Explore", p.main.getTitleAt(1));
        edt(() -> p.main.setSelectedIndex(1));
        JTree tree = p.browserPanel.getTree();
        QuizNavigatorPanel navigator = p.browserPanel.quizNavigatorPanel;

        // Each click shows the card for that node and fills its list: three courses, four
        // lectures, the one quiz, then six questions.
        edt(() -> click(tree, "Alan Reed", false));
        assertTrue(navigator.coursesPerUserPanel.isVisible());
        assertEquals(3, navigator.coursesPerUserPanel.courseList.getModel().getSize());
        edt(() -> click(tree, "CPS615", false));
        assertTrue(navigator.lecturesPerCoursePanel.isVisible());
        assertEquals(4, navigator.lecturesPerCoursePanel.lectureList.getModel().getSize());
        edt(() -> click(tree, "Introduction", false));
        assertTrue(navigator.quizzesPerLecturePanel.isVisible());
        assertEquals("Quiz-Introduction",
                     navigator.quizzesPerLecturePanel.quizList.getModel().getElementAt(0));
        edt(() -> click(tree, "Quiz-Introduction", false));
        assertTrue(navigator.questionsPerQuizPanel.isVisible());
        assertEquals(6, navigator.questionList.getModel().getSize());

        edt(() -> click(tree, "All Users", false));
        assertTrue(navigator.allUsersPanel.isVisible());
        edt(() -> doubleClick(navigator.allUsersPanel.userList, "Alan Reed"));
        edt(() -> doubleClick(navigator.coursesPerUserPanel.courseList, "CPS615"));
        edt(() -> doubleClick(navigator.lecturesPerCoursePanel.lectureList, "Introduction"));
        // Emptying the question list first makes the count of six below come from the double
        // click, not from the earlier tree click.
        edt(() -> navigator.questionList.setListData(new String[0]));
        edt(() -> doubleClick(navigator.quizzesPerLecturePanel.quizList, "Quiz-Introduction"));
        assertTrue(navigator.questionsPerQuizPanel.isVisible());
        assertEquals(6, navigator.questionList.getModel().getSize());
        SurveyTest.lookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        // Under Nimbus, a question drawn selected must have a different background from one drawn
        // unselected.
        assertNotEquals("a selected question stays readable under another look and feel",
                        edt(() -> SurveyTest.background(navigator.questionList, false)),
                        edt(() -> SurveyTest.background(navigator.questionList, true)));

        edt(() -> click(tree, "Quiz-Introduction", true));
        assertTrue(p.browserPanel.quizTreePanel.quizPopupMenu.isVisible());
        // Pressing No on the confirmation leaves the quiz in the database.
        String message = through(() -> p.browserPanel.quizTreePanel.removeQuizOption.doClick(), press("No"));
        assertTrue(message, message.contains("Are you sure you want to erase this quiz?"));
    }
}
