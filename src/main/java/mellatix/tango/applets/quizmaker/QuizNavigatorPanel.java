package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * The lists beside the quiz tree, one card each: all users, the courses of a user, the lectures of
 * a course, the quizzes of a lecture and the questions of a quiz. setPanel switches the card and
 * setParams or displayQuiz fills its list.
 */
public class QuizNavigatorPanel extends JPanel {

public QuizNavigatorPanel(QuizMakerProfessor _p, BrowserPanel _bp) {
  parent = _p;
  browserPanel = _bp;
  allUsersPanel = new AllUsersPanel(parent, browserPanel);
  coursesPerUserPanel = new CoursesPerUserPanel(browserPanel);
  lecturesPerCoursePanel = new LecturesPerCoursePanel(parent, browserPanel);
  quizzesPerLecturePanel = new QuizzesPerLecturePanel(browserPanel);

  questionList.setCellRenderer(new EnumerateQuestionRenderer());
  FlowLayout fl = new FlowLayout();
  fl.setHgap(0);fl.setVgap(0);
  fl.setAlignment(FlowLayout.LEFT);
  JPanel header = new JPanel(fl);
  header.setBorder(new BevelBorder(BevelBorder.RAISED));
  header.add(new JLabel("Questions of quiz "));
  header.add(quizName);
  questionsPerQuizPanel.setLayout(new BorderLayout());
  questionsPerQuizPanel.add("North",header);
  questionsPerQuizPanel.add("Center",questionList);

  setLayout(cardManager);
  // The first card added, all users, is shown until setPanel picks another.
  add(allUsersPanel,"allUsersPanel");
  add(coursesPerUserPanel,"coursesPerUserPanel");
  add(lecturesPerCoursePanel,"lecturesPerCoursePanel");
  add(quizzesPerLecturePanel,"quizzesPerLecturePanel");
  add(questionsPerQuizPanel,"questionsPerQuizPanel");
}

public void setPanel(String panelName)
  {cardManager.show(this,panelName);}

public void setParams(String user)
  {coursesPerUserPanel.loadCoursesPerUser(user);}

public void setParams(String user, String course)
  {lecturesPerCoursePanel.loadLecturesPerCourse(user,course);}

public void setParams(String user, String course, String lecture)
  {quizzesPerLecturePanel.loadQuizzesPerLecture(user,course,lecture);}

public void displayQuiz(String user, String course, String lecture, String quiz) {
  questionList.setListData(DBAccess.getInstance().getQuestionPerQuiz(user,course,lecture,quiz));
  quizName.setText(quiz);
}

  protected QuizMakerProfessor parent;
  protected BrowserPanel browserPanel;
  protected CardLayout cardManager = new CardLayout();
  protected AllUsersPanel allUsersPanel;
  protected CoursesPerUserPanel coursesPerUserPanel;
  protected LecturesPerCoursePanel lecturesPerCoursePanel;
  protected QuizzesPerLecturePanel quizzesPerLecturePanel;
  protected JPanel questionsPerQuizPanel = new JPanel();
  protected JList questionList = new JList();
  protected JLabel quizName = new JLabel();
}
