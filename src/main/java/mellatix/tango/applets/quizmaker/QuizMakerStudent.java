package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The panel of a student: the header of the quiz/survey sent by the professor, its questions, one
 * card each behind the start image, and the status bar with the clock and the buttons to move
 * through the questions and to submit the answers.
 */
public class QuizMakerStudent extends JPanel {

    protected QuizMaker parent;
    protected Quiz quiz;

    /**
     * One-based number of the shown question, 0 while the start image is shown.
     */
    protected int currentQuestion = 0;
    protected QuizHeaderPanelStudent header;
    protected QuestionPanel questionPanel;
    protected StatusBarPanel statusBar;


    /**
     * Creates the panel that waits for a quiz/survey.
     *
     * @param _parent parent container.
     */
    public QuizMakerStudent(QuizMaker _parent) {
        parent = _parent;
        header = new QuizHeaderPanelStudent(this);
        setLayout(new BorderLayout());
        add("North", header);
        setPanels();
        statusBar.setMessage("Waiting for a quiz/survey from the professor.");
    }


    /**
     * Replaces the question cards and the status bar with new ones, so that nothing of an earlier
     * quiz/survey (answers, clock, buttons) is left.
     */
    protected void setPanels() {
        if (statusBar != null) {
            statusBar.stopClock();
            remove(questionPanel);
            remove(statusBar);
        }
        questionPanel = new QuestionPanel(this);
        statusBar = new StatusBarPanel(this);
        add("Center", questionPanel);
        add("South", statusBar);
        revalidate();
        repaint();
    }


    /**
     * Shows a quiz/survey sent by the professor: its header and its questions, waiting on the
     * start image.
     *
     * @param _quiz the quiz/survey received.
     */
    public void setQuiz(Quiz _quiz) {
        quiz = _quiz;
        currentQuestion = 0;
        boolean isQuiz = ((String) quiz.get("type")).equals("quiz");
        remove(header);
        header = new QuizHeaderPanelStudent(this);
        header.setGUI(isQuiz);
        add("North", header);
        if (isQuiz) {
            header.setName(parent.getUserName());
            header.setLectureName((String) quiz.get("lectureName"));
            header.setCourseName((String) quiz.get("courseName"));
        } else {
            header.setDescription((String) quiz.get("description"));
        }
        setPanels();
        questionPanel.addQuestions((Vector) quiz.get("questions"));
        statusBar.setMessage("Click the image to start the " + quiz.get("type") + ".");
    }


    /**
     * Shows the first question and starts the clock at the total time of the quiz/survey.
     */
    public void startQuiz() {
        if (quiz != null && currentQuestion == 0) {
            currentQuestion = 1;
            showQuestion();
            statusBar.setTime(((Integer) quiz.get("minutes")).intValue(),
                              ((Integer) quiz.get("seconds")).intValue());
            statusBar.enableDisableButtons();
        }
    }


    /**
     * Shows the card of the current question and its number.
     */
    protected void showQuestion() {
        questionPanel.show(Integer.toString(currentQuestion));
        statusBar.setMessage("Question " + currentQuestion + " of " +
                             quiz.getNumberOfQuestions());
    }


    public void previousQuestion() {
        if (currentQuestion > 1) {
            currentQuestion--;
        }
        showQuestion();
    }


    public void nextQuestion() {
        if (currentQuestion < quiz.getNumberOfQuestions()) {
            currentQuestion++;
        }
        showQuestion();
    }


    public void topQuestion() {
        currentQuestion = 1;
        showQuestion();
    }


    public void bottomQuestion() {
        currentQuestion = quiz.getNumberOfQuestions();
        showQuestion();
    }


    public int getCurrentQuestionNumber() {
        return currentQuestion;
    }


    public Quiz getQuiz() {
        return quiz;
    }


    /**
     * Sends the answered quiz/survey to the professor.
     */
    public void sendQuiz() {
        submit("Your answers were sent to the professor.");
    }


    /**
     * Called by the clock when the time is over: the answers given so far are sent.
     */
    public void timeOutQuiz() {
        submit("The time is over. Your answers were sent to the professor.");
    }


    /**
     * Stops the clock and hands the answered quiz/survey to the applet, which sends it; then waits
     * for the next one.
     *
     * @param message the message shown once it is sent.
     */
    protected void submit(String message) {
        statusBar.stopClock();
        if (parent.sendQuizResults(quiz)) {
            quiz = null;
            setPanels();
            statusBar.setMessage(message);
        } else {
            statusBar.setMessage("Your answers could not be sent.");
        }
    }


    /**
     * Stops the clock of the quiz/survey in progress.
     */
    public void stopQuiz() {
        statusBar.stopClock();
    }


    /**
     * Returns the size of the applet that holds this panel.
     */
    public Dimension getParentSize() {
        return parent.getSize();
    }
}
