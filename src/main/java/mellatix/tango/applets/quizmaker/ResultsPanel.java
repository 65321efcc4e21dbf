/*
 * Holds a single results view, for a quiz or a survey, in its centre. setType records the kind and
 * builds the matching sub-panel. The other methods forward to that sub-panel only when its kind
 * matches the current type and it has been created; otherwise they do nothing.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

public class ResultsPanel extends JPanel {
  public final static int SURVEY = 0;
  public final static int QUIZ = 1;

public ResultsPanel(QuizMakerProfessor _p) {
  super();

  parent=_p;

  setLayout(new BorderLayout());
}

public void setSurveyHeader(String description) {
  if (surveyResultsPanel != null) surveyResultsPanel.setDescription(description);
}

public void setQuizHeader(String description, String lecture, String date) {
  if (quizResultsPanel != null) {
    quizResultsPanel.setDescription(description);
    quizResultsPanel.setLecture(lecture);
    quizResultsPanel.setDate(date);
  }
}

public void addResults(Quiz quiz) {
  if (type == QUIZ && quizResultsPanel != null) quizResultsPanel.addResults((Vector)quiz.get("questions"));
  else if (type == SURVEY && surveyResultsPanel != null) surveyResultsPanel.addResults((Vector)quiz.get("questions"));
}

public void setQuestions(Vector questions) {
  if (type == SURVEY && surveyResultsPanel != null) surveyResultsPanel.setQuestions(questions);
}

public void setType(int _type) {
  type = _type;
  setInterface();
}

/**
 * Any type other than QUIZ builds a survey panel, and each call creates a fresh sub-panel and adds
 * it.
 */
protected void setInterface() {
  if (type == QUIZ) {
    quizResultsPanel = new QuizResultsPanel(parent);
    add(quizResultsPanel,"Center");
  }
  else {
    surveyResultsPanel = new SurveyResultsPanel(parent);
    add(surveyResultsPanel,"Center");
  }
  revalidate();
}

/**
 * Clears the displayed components but keeps the sub-panel fields, so forwarding calls still reach
 * the last panel built.
 */
public void reset() {
  removeAll();
  revalidate();
}

public void setStudent(String student) {
  if (type == QUIZ && quizResultsPanel != null) quizResultsPanel.setStudent(student);
}

  protected QuizMakerProfessor parent;
  protected int type = SURVEY;
  protected SurveyResultsPanel surveyResultsPanel;
  protected QuizResultsPanel quizResultsPanel;
}
