/*
 * Checks that a professor's page that asks for the database but cannot reach it starts with the
 * database off: only the Edit and Results tabs, and the quiz menu items disabled.
 */
package mellatix.tango.applets.quizmaker;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DatabaseOffTest {

    @Test
    public void withTheDatabaseServerDownTheProfessorStartsWithTheDatabaseOff() throws Exception {
        // Port 1 of this machine is a place where no database is expected to answer.
        System.setProperty("quizmaker.db.url", "jdbc:postgresql://localhost:1/quizmaker");
        QuizMakerProfessor p = new Session().open("professor", "DBactive=true").quizMakerProfessor;
        assertFalse(p.isDBok());
        assertEquals("Edit Results", p.main.getTitleAt(0) + " " + p.main.getTitleAt(1));
        assertEquals(2, p.main.getTabCount());
        assertFalse(p.getMenu().quiz.isEnabled());
        assertFalse(p.getMenu().openQuiz.isEnabled());
    }
}
