/*
 * Lists the quizzes of one lecture under a header that names its user, course and lecture.
 * loadQuizzesPerLecture stores the three names, fills the list from DBAccess and updates the
 * header labels. A later double-click passes those stored names and the selected quiz name to
 * BrowserPanel.displayQuiz, so the panel must be loaded before it can open a quiz.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

public class QuizzesPerLecturePanel extends JPanel {

public QuizzesPerLecturePanel(BrowserPanel _bp) {
  super();

  browserPanel = _bp;

  quizList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  quizList.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.QUIZ));
  quizList.addMouseListener(
          new MouseAdapter() {
            // The selected value is cast to String, so the list data from getQuizList must be quiz
            // names. With nothing selected, the name passed is null.
            public void mouseClicked(MouseEvent e) {
              // a double click opens the selected quiz
              if (e.getClickCount() == 2) browserPanel.displayQuiz(user,course,lecture,(String)quizList.getSelectedValue());
            }
          }
  );
  // Zero gaps and left alignment let the fixed labels and the name labels read as one line of
  // text.
  FlowLayout fl = new FlowLayout();
  fl.setHgap(0);
  fl.setVgap(0);
  fl.setAlignment(FlowLayout.LEFT);
  header.setLayout(fl);
  header.setBorder(new BevelBorder(BevelBorder.RAISED));
  header.add(new JLabel("Quizzes taught by "));
  header.add(username);
  header.add(new JLabel(" in course "));
  header.add(courseName);
  header.add(new JLabel(" lecture "));
  header.add(lectureName);

  setLayout(new BorderLayout());
  add("North",header);
  add("Center",quizList);
  
}

public void loadQuizzesPerLecture(String _user, String _course, String _lecture) {
  user = _user;
  course = _course;
  lecture = _lecture;

  quizList.setListData(DBAccess.getInstance().getQuizList(user,course,lecture));
  username.setText(user);
  courseName.setText(course);
  lectureName.setText(lecture);
}

  protected BrowserPanel browserPanel;
  protected JList quizList = new JList();
  protected String user,course,lecture;
  protected JPanel header = new JPanel();
  protected JLabel username = new JLabel();
  protected JLabel courseName = new JLabel();
  protected JLabel lectureName = new JLabel();

}
