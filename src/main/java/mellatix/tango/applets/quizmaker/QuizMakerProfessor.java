package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class QuizMakerProfessor extends JPanel {

    protected QuizMaker parent;
    private static QuizMakerProfessor instance;
    protected JTabbedPane main = new JTabbedPane();
    protected MakeQuizPanel makeQuizPanel;
    protected BrowserPanel browserPanel;
    protected int deltaX = 0;
    protected int deltaY = 0;
    protected ProfessorMenu menu;
    protected ResultsPanel resultsPanel;
    protected boolean comingFirstResult = false;


    /**
     * Notifies the user that the chosen option is not yet implemented.
     */
    public void optionNotImplemented() {
        JOptionPane.showMessageDialog(getParentFrame(),
                "This option is not implemented yet.", "Information",
                JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * Adds a blank question.
     */
    public void addBlank() {
        makeQuizPanel.addBlank();
    }


    /**
     * Adds a text panel.
     */
    public void addText() {
        makeQuizPanel.addText();
    }


    /**
     * Activates or deactivates the close quiz button.
     *
     * @param flag if true, the button is active, otherwise not.
     */
    public void setCloseQuiz(boolean flag) {
        menu.setCloseQuiz(flag);
    }


    /**
     * Removes the selection option from the question.
     */
    public void deleteSelectionOption() {
        makeQuizPanel.deleteSelectionOption();
    }


    /**
     * Removes a multiple-choice entry.
     */
    public void deleteMultipleChoiceOption() {
        makeQuizPanel.deleteMultipleChoiceOption();
    }


    /**
     * Deletes a question belonging to a specific category.
     */
    public void deleteCategoryObject() {
        makeQuizPanel.deleteCategoryObject();
    }


    /**
     * Stops creation/editing of a quiz.   
     *
     * @return false if the quiz was to be saved and could not be, so it stays open.
     */
    public boolean closeQuiz() {
        int result = JOptionPane.showConfirmDialog(getParentFrame(),
                "Do you want to save the changes made to this quiz?", "Confirmation",
                JOptionPane.YES_NO_OPTION);
        boolean closed = true;
        if (result == JOptionPane.YES_OPTION) {
            Quiz quiz = makeQuizPanel.getQuiz();
            // An opened quiz is found under the description it was opened with.
            if (DBAccess.getInstance().
                    quizAlreadyExists((String) quiz.get("authorName"),
                    (String) quiz.get("courseName"),
                    (String) quiz.get("lectureName"),
                    (String) quiz.get("oldDescription"))) {
                closed = updateQuiz(quiz);
            } else {
                closed = saveQuiz(quiz);
            }
        }
        // A quiz that could not be saved stays open.
        if (closed) {
            makeQuizPanel.reset();
        }
        return closed;
    }


    /**
     * Removes a defined couple from the matching question.
     */
    public void deleteMatch() {
        makeQuizPanel.deleteMatch();
    }


    /**
     * Presents the quiz/survey after having finished its editing.
     */
    public void displayQuiz() {
        makeQuizPanel.displayQuiz();
    }


    /**
     * Further development is needed in order to apply.
     */
    public void newLecture() {
        JOptionPane.showMessageDialog(getParentFrame(),
                "Saving is not available for this version of QuizMaker.",
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * Gets the menu (e.g. for handling buttons, selected values of radio buttons, etc.)
     *
     * @return ProfessorMenu the menu of the professor
     */
    public ProfessorMenu getMenu() {
        return menu;
    }


    /**
     * Displays given message on the status line of the browser.
     *
     * @param _message message to be shown.
     */
    public void showStatus(String _message) {
        parent.showStatus(_message);
    }


    /**
     * Returns the applet main frame.
     *
     * @return applet's main frame.
     */
    public Frame getParentFrame() {
        return JOptionPane.getFrameForComponent(parent);
    }


    /**
     * Further development is needed in order to apply.
     */
    public void newCourse() {
        JOptionPane.showMessageDialog(getParentFrame(),
                "Saving is not available for this version of QuizMaker.",
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * Erases the questions of the previous survey and sets up a fresh one.
     */
    public void newSurvey() {
        menu.setSendQuiz(true);
        menu.setHeaderView(true);
        menu.setQuestionView(true);
        menu.setListView(true);
        main.setSelectedIndex(0);
        makeQuizPanel.newSurvey();
        resultsPanel.reset();
    }


    public void about() {
    }


    /**
     * Adds a new category.
     */
    public void addCategory() {
        makeQuizPanel.addCategory();
    }


    /**
     * Further development is needed in order to apply.
     */
    public void newAuthor() {
        JOptionPane.showMessageDialog(getParentFrame(),
                "Saving is not available for this version of QuizMaker.",
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * Adds a new entry to the questions of the same type.
     */
    public void addSelectionOption() {
        makeQuizPanel.addSelectionOption();
    }


    /**
     * Adds a choice entry to the choices of the multiple choice question.
     */
    public void addMultipleChoiceOption() {
        makeQuizPanel.addMultipleChoiceOption();
    }


    /**
     * Erases the questions of the previous quiz and sets up a fresh one.
     */
    public void newQuiz() {
        menu.setCloseQuiz(true);
        menu.setSendQuiz(true);
        menu.setSaveQuiz(true);
        menu.setHeaderView(true);
        menu.setQuestionView(true);
        menu.setListView(true);
        main.setSelectedIndex(0);
        makeQuizPanel.newQuiz();
        resultsPanel.reset();
    }


    /**
     * If according to the HTML file the communication with the database server is successful.
     *
     * @return boolean true if the communication with the database server is successful, false if not.
     */
    public boolean isDBok() {
        return parent.isDBok();
    }


    /**
     * Destroys content and exits the main applet.
     */
    public void exit() {
        parent.exit();
    }


    /**
     * Performs updating of a quiz.
     *
     * @param quiz the quiz on creation/editing.
     * @return true if the quiz was updated.
     */
    protected boolean updateQuiz(Quiz quiz) {
        DBAccess dbaccess = DBAccess.getInstance();
        if (dbaccess.updateQuiz((String) quiz.get("authorName"),
                (String) quiz.get("courseName"),
                (String) quiz.get("lectureName"),
                (String) quiz.get("oldDescription"),
                (String) quiz.get("description"))) {
            Vector questions = (Vector) quiz.get("questions");
            for (int i = 0; i < questions.size(); i++) {
                if (dbaccess.questionAlreadyExists((String) quiz.get("authorName"),
                        ((AbstractQuestion) questions.elementAt(i)).getText())) {
                    dbaccess.updateQuestion((String) quiz.get("authorName"),
                            ((AbstractQuestion) questions.elementAt(i)).getText(),
                            (AbstractQuestion) questions.elementAt(i));
                } else {
                    dbaccess.addQuestion((String) quiz.get("authorName"),
                            (AbstractQuestion) questions.elementAt(i));
                    dbaccess.addQuestion2Quiz((String) quiz.get("authorName"),
                            (String) quiz.get("courseName"),
                            (String) quiz.get("lectureName"),
                            (String) quiz.get("description"),
                            ((AbstractQuestion) questions.elementAt(i)).getText());
                }
            }
            System.out.println("QuizMaker applet: Quiz saved");
            return true;
        } else {
            JOptionPane.showMessageDialog(getParentFrame(),
                    "Unexpected error saving quiz. Quiz was not saved.", "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }


    /**
     * Creates the panel that will contain the menu and all editing, browsing and results panels.
     *
     * @param _parent parent container.
     */
    public QuizMakerProfessor(QuizMaker _parent) {
        parent = _parent;
        instance = this;
        menu = new ProfessorMenu(this);
        makeQuizPanel = new MakeQuizPanel(this);
        resultsPanel = new ResultsPanel(this);
        main.add("Edit", makeQuizPanel);
        if (parent.isDBok()) {
            browserPanel = new BrowserPanel(this);
            main.add("Explore", browserPanel);
        }
        main.add("Results", resultsPanel);

        setLayout(new BorderLayout());
        add("North", menu);
        add("Center", main);
    }


    public void addMatch() {
        makeQuizPanel.addMatch();
    }


    public Frame getFrame() {
        return getParentFrame();
    }


    public void addItem() {
        makeQuizPanel.addItem();
    }


    public void setHeaderView() {
        makeQuizPanel.setHeaderView();
        menu.setSelectedHeaderView(true);
    }


    public void setListView() {
        makeQuizPanel.setListView();
        menu.setSelectedListView(true);
    }


    public Vector getQuestionIndex() {
        return makeQuizPanel.getQuestionIndex();
    }


    public Vector getQuestions() {
        return makeQuizPanel.getQuestions();
    }


    /**
     * Enables the display option of the menu; the flag is not used.
     */
    public void setDisplayQuiz(boolean flag) {
        menu.setDisplay(true);
    }


    public boolean openQuiz() {
        OpenQuizDialog oqd = new OpenQuizDialog(this);
        oqd.setVisible(true);
        if (oqd.wasPressed() == OpenQuizDialog.OPEN) {
            makeQuizPanel.openQuiz(oqd.getAuthor(),
                    oqd.getCourse(),
                    oqd.getLecture(),
                    oqd.getQuiz());
            resultsPanel.reset();
            return true;
        }
        return false;
    }


    /**
     * Saving is not available in this version; only informs the user.
     */
    public void saveQuiz() {
        JOptionPane.showMessageDialog(getParentFrame(),
                "Saving is not available for this version of QuizMaker.",
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
    }


    /**
     * Sends a quiz to the students.
     */
    public void sendQuiz() {
        Quiz quiz = makeQuizPanel.getQuiz();
        Vector questions = (Vector) quiz.get("questions");
        if (questions != null && questions.size() > 0) {
            if (parent.sendQuiz(quiz)) {
                makeQuizPanel.reset();
                comingFirstResult = true;
            }


        } else {
            JOptionPane.showMessageDialog(getParentFrame(),
                    "Can't send quiz. It must have at least one question.",
                    "Warning",
                    JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
     * Saves quiz to database.
     *
     * @param quiz the suggested quiz.
     * @return true if the quiz was saved.
     */
    protected boolean saveQuiz(Quiz quiz) {
        DBAccess dbaccess = DBAccess.getInstance();
        if (!((String) quiz.get("authorName")).trim().equals("") &&
                !((String) quiz.get("courseName")).trim().equals("") &&
                !((String) quiz.get("lectureName")).trim().equals("") &&
                !((String) quiz.get("description")).trim().equals("")) {
            if (dbaccess.addQuiz((String) quiz.get("authorName"),
                    (String) quiz.get("courseName"),
                    (String) quiz.get("lectureName"),
                    (String) quiz.get("description"))) {
                Vector questions = (Vector) quiz.get("questions");
                for (int i = 0; i < questions.size(); i++) {
                    dbaccess.addQuestion((String) quiz.get("authorName"),
                            (AbstractQuestion) questions.elementAt(i));
                    dbaccess.addQuestion2Quiz((String) quiz.get("authorName"),
                            (String) quiz.get("courseName"),
                            (String) quiz.get("lectureName"),
                            (String) quiz.get("description"),
                            ((AbstractQuestion) questions.elementAt(i)).
                            getText());
                }
                System.out.println("QuizMaker applet: Quiz saved");
                return true;
            } else {
                JOptionPane.showMessageDialog(getParentFrame(),
                        "Unexpected error saving quiz. Quiz was not saved.", "Error",
                        JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(getParentFrame(),
                    "Quiz cannot be saved. One or more authoring details are missing.",
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }


    /**
     * Permits to edit a category.
     *
     */
    public void modifyCategory() {
        makeQuizPanel.modifyCategory();
    }


    public void setQuestionView() {
        makeQuizPanel.setQuestionView();
        menu.setSelectedQuestionView(true);
    }


    /**
     * Adds the results sent by a student; the first result after sending
     * also sets up the header of the results panel.
     */
    public void processQuizResult(Quiz quiz) {
        if (comingFirstResult) {
            comingFirstResult = false;
            if (((String) quiz.get("type")).equals("quiz")) {
                resultsPanel.setType(ResultsPanel.QUIZ);
                resultsPanel.setQuizHeader((String) quiz.get("description"),
                        (String) quiz.get("lectureName"),
                        (String) quiz.get("givenDate"));
            } else {
                resultsPanel.setType(ResultsPanel.SURVEY);
                resultsPanel.setSurveyHeader((String) quiz.get("description"));
                resultsPanel.setQuestions((Vector) quiz.get("questions"));
            }
            JOptionPane.showMessageDialog(getParentFrame(),
                    "The results from recently given quiz/survey " +
                    "have started to arrive.", "Information", JOptionPane.INFORMATION_MESSAGE);
        }
        if (((String) quiz.get("type")).equals("quiz")) {
            resultsPanel.setStudent((String) quiz.get("whosent"));
        }
        resultsPanel.addResults(quiz);
    }


    public void deleteFillInTheBlankObject() {
        makeQuizPanel.deleteFillInTheBlankObject();
    }


}
