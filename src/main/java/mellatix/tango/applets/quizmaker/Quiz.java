package mellatix.tango.applets.quizmaker;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements a quiz in a hashtable.
 *
 * A quiz uses entries such as:
 * <ul>
 *   <li>number</li>
 *   <li>name</li>
 *   <li>seconds</li>
 *   <li>minutes</li>
 *   <li>questions</li>
 * </ul>
 *
 */
public class Quiz extends Hashtable {

    /**
     * Adds a question to the quiz
     *
     * @param _question
     *      The question that should be added
     */
    public void addQuestion(AbstractQuestion _question) {

        // Questions exist ?
        if (get("questions") == null) {

            // No, add it to the hashtable
            put("questions", new Vector());
        }

        // Add the question
        ((Vector)get("questions")).addElement(_question);

        // Add the time of the question
        addTime(_question.getMinutes(), _question.getSeconds());
    }

    /**
     * The class constructor. Creates an empty quiz.
     */
    public Quiz() {
    }

    /**
     * The class constructor. Creates an empty quiz with the given name.
     *
     * @param _name
     *      The name of the quiz
     */
    public Quiz(String _name) {
        // Hashtable refuses null values, so a null name throws NullPointerException.
        put("name", _name);
    }

    /**
     * The class constructor. Creates an empty quiz with the given number and name.
     *
     * @param _number
     *      The number of the quiz
     *
     * @param _name
     *      The name of the quiz
     */
    public Quiz(String _number, String _name) {
        // Both values must be non-null for the same reason.
        put("number", _number);
        put("name", _name);
    }

    /**
     * Returns the question with the given number.
     *
     * @param _number
     *      The number of the question to return
     *
     * @return
     *      The question
     */
    public AbstractQuestion getQuestionNumber(int _number) {

        // Numbers are 1-based: 1 returns the first question and 0 or below returns null. A number
        // above the count throws ArrayIndexOutOfBoundsException.
        if ((_number - 1) >= 0) {
            // Requires the "questions" vector, which exists only after the first addQuestion or a
            // direct put.
            return (AbstractQuestion)((Vector)get("questions")).elementAt(_number - 1);
        } else {
            return null;
        }
    }

    /**
     * Returns the number of questions in the quiz.
     *
     * @return
     *      The number of questions in the quiz
     */
    public int getNumberOfQuestions() {
        // Throws NullPointerException while no question has been added.
        return ((Vector)get("questions")).size();
    }

    /**
     * Adds the time of every question in the quiz to the quiz time
     */
    public void computeTotalTime() {

        // Precompute
        Vector questions = (Vector)get("questions");

        // Loop over all questions
        for (int i = 0; i < questions.size(); i++) {

            // Add the time of the question to the quiz
            addTime(((AbstractQuestion)questions.elementAt(i)).getMinutes(), ((AbstractQuestion)questions.elementAt(i)).getSeconds());
        }
    }

    /**
     * Adds a time value to the existing one.
     *
     * @param min
     *      The minutes to add to the quiz
     *
     * @param sec
     *      The seconds to add to the quiz
     */
    protected void addTime(int min, int sec) {

        // Read the previous time value
        int seconds = (get("seconds") != null) ? ((Integer)get("seconds")).intValue() : 0;
        // Missing entries count as zero, so the first call starts from 0:00.
        int minutes = (get("minutes") != null) ? ((Integer)get("minutes")).intValue() : 0;

        // add seconds
        seconds += sec;

        // check seconds
        if (seconds >= 60) {
            // Carries whole minutes out of the seconds: 0:50 plus 0:25 gives 75 seconds, stored as
            // 1:15.
            minutes += seconds / 60;
            seconds = seconds % 60;
        }

        // add minutes
        minutes += min;

        // Store the new time value
        put("minutes", new Integer(minutes));
        put("seconds", new Integer(seconds));
    }

    /**
     * Subtracts a time value from the existing one.
     *
     * @param min
     *      The minutes to subtract
     *
     * @param sec
     *      The seconds to subtract
     */
    protected void subtractTime(int min, int sec) {

        // Read the previous time value
        int seconds = ((Integer) get("seconds")).intValue();
        // Unlike addTime, both entries must already exist.
        int minutes = ((Integer) get("minutes")).intValue();

        // sub minutes
        minutes -= min;

        // check seconds
        if ((seconds - sec) < 0) {
            // Borrows one minute when seconds would go negative: 2:10 minus 0:40 becomes 1:70
            // minus 40, stored as 1:30. Only one borrow is made, so sec is expected in 0..59.
            minutes -= 1;
            seconds += 60;
        }

        // sub seconds
        seconds -= sec;

        // Store the new time value
        put("minutes", new Integer(minutes));
        put("seconds", new Integer(seconds));
    }

    /**
     * Removes a question from quiz
     *
     * @param _question
     *      The question which should be removed
     */
    public void removeQuestion(AbstractQuestion _question) {

        // Questions exist ?
        if (get("questions") != null) {

            // Remove question
            ((Vector)get("questions")).removeElement(_question);

            // Subtract the time of the question
            subtractTime(_question.getMinutes(), _question.getSeconds());
        }
    }
}
