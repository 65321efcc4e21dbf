package mellatix.tango.applets.quizmaker;

import java.util.Vector;

/**
 * This class represents a quiz. It holds together a set of question objects and keeps track of the total quiz time.
 */

public class SampleQuiz {
  protected String name;
  protected String courseName;
  protected String lectureName;
  protected Vector questions = new Vector();
  /**
   * The total stays normalised with seconds in 0..59, provided each question's seconds are also in
   * 0..59.
   */
  protected int minutes = 0;
  protected int seconds = 0;

  /**
   * Add the passed question to the quiz, updating total time accordingly.
   * @param question the question to add.
   */
  public void addQuestion(AbstractQuestion question) {
    questions.addElement(question);
    addTime(question.getMinutes(),question.getSeconds());
  }

  public int getSeconds() {
    return seconds;
  }

  public void setLectureName(String _lectureName) {
    lectureName = _lectureName;
  }

  public String getLectureName() {
    return lectureName;
  }

  /**
   * Returns the question from the specified number
   * @param number int
   * @return AbstractQuestion
   */
  public AbstractQuestion getQuestionNumber(int number) {
    // Numbers are 1-based: 0 or below returns null. A number above getNumberOfQuestions makes
    // elementAt throw ArrayIndexOutOfBoundsException.
    if ((number - 1) >= 0)
      return (AbstractQuestion) questions.elementAt(number-1);
    else
      return null;
  }

  /**
   * Returns the number of questions
   * @return int
   */
  public int getNumberOfQuestions() {
    return questions.size();
  }

  /**
   * Set the questions vector
   * @param q Vector
   */
  public void setQuestions(Vector q) {
    // Replaces the vector without recomputing minutes and seconds, so the total keeps its earlier
    // value.
    questions = q;
  }

  /**
   * Returns the questions vector
   * @return Vector
   */
  public Vector getQuestions() {
    return questions;
  }

  /**
   * Set the quiz name
   * @param _name String
   */
  public void setName(String _name) {
    name = _name;
  }

  /**
   * Return the quiz's name
   * @return String
   */
  public String getName() {
    return name;
  }

  /**
   * Set the quiz course name
   * @param _courseName String
   */
  public void setCourseName(String _courseName) {
    courseName = _courseName;
  }

  /**
   * Return the quiz's course name
   * @return String
   */
  public String getCourseName() {
    return courseName;
  }

  /**
   * Return the minutes part of the total quiz time.
   * @return int
   */
  public int getMinutes() {
    return minutes;
  }

  /**
   * Carries whole minutes out of the seconds. Example: 1:50 plus 0:25 gives 75 seconds, which
   * becomes 2:15.
   */
  protected void addTime(int min, int sec) {
    seconds += sec;
    if (seconds >= 60) {
      minutes += seconds/60;
      seconds %= 60;
    }
    minutes += min;
  }

  /**
   * Borrows one minute when the seconds would go negative. Example: 2:15 minus 0:25 becomes 1:50.
   * Only one borrow happens, so sec must be under 60.
   */
  protected void subtractTime(int min, int sec) {
    minutes -= min;
    if ((seconds - sec) < 0) {
      minutes--;
      seconds += 60;
    }
    seconds -= sec;
  }

  /**
   * Remove the passed question from the quiz, updating total time accordingly.
   * @param question the question to remove.
   */
  public void removeQuestion(AbstractQuestion question) {
    // removeElement drops the first equal element. The time is subtracted whether or not the
    // question was in the list.
    questions.removeElement(question);
    subtractTime(question.getMinutes(),question.getSeconds());
  }
}
