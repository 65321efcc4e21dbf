/*
 * Browser view with a quiz tree on the left and a navigator on the right, inside a horizontal
 * split pane. Each child panel receives this object so it can call back. The changeTo methods pick
 * a named card in QuizNavigatorPanel and then pass it the matching context: user, then user and
 * course, then user, course and lecture. The card is always chosen before the parameters are set.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;

public class BrowserPanel extends JPanel {

/**
 * Shows the quizzes of one lecture, so it needs the full user, course and lecture path.
 */
public void changeToQuizzes(String user, String course, String lecture) {
  quizNavigatorPanel.setPanel("quizzesPerLecturePanel");
  setParams(user,course,lecture);
}

public BrowserPanel(QuizMakerProfessor _p) {
  parent = _p;
  quizTreePanel = new QuizTreePanel(parent, this);
  // A minimum width of 0 lets the divider slide all the way to either side. The height is copied
  // from the applet's current size.
  quizTreePanel.setMinimumSize(new Dimension(0, parent.size().height));
  quizNavigatorPanel = new QuizNavigatorPanel(parent, this);
  quizNavigatorPanel.setMinimumSize(new Dimension(0, parent.size().height));
  JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, quizTreePanel, quizNavigatorPanel);
  setLayout(new BorderLayout());
  add(splitPane, BorderLayout.CENTER);
}

public void changeToCourses(String user) {
  quizNavigatorPanel.setPanel("coursesPerUserPanel");
  setParams(user);
}

/**
 * Unlike the changeTo methods, this hands the full path, including the quiz, straight to the
 * navigator's displayQuiz instead of going through setParams.
 */
public void displayQuiz(String user, String course, String lecture, String quiz) {
  quizNavigatorPanel.setPanel("questionsPerQuizPanel");
  quizNavigatorPanel.displayQuiz(user,course,lecture,quiz);
}

public JTree getTree()
  {return quizTreePanel.getTree();}

public void changeToLectures(String user, String course) {
  quizNavigatorPanel.setPanel("lecturesPerCoursePanel");
  setParams(user,course);
}

/**
 * The name must match a card name known to QuizNavigatorPanel, such as "coursesPerUserPanel".
 */
public void setPanel(String panelName) {
  quizNavigatorPanel.setPanel(panelName);
}

public void setParams(String user)
{quizNavigatorPanel.setParams(user);}

public void setParams(String user, String course)
{quizNavigatorPanel.setParams(user,course);}

public void setParams(String user, String course, String lecture)
  {quizNavigatorPanel.setParams(user,course,lecture);}


protected QuizMakerProfessor parent;
protected QuizNavigatorPanel quizNavigatorPanel;
protected QuizTreePanel quizTreePanel;

}
