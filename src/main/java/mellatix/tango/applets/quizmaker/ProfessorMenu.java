package mellatix.tango.applets.quizmaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * This class implements the menu bar for QuizMaker.
 */
public class ProfessorMenu extends JMenuBar {

    /**
     * Reference to the associated quizmaker class
     */
    protected QuizMakerProfessor parent;

    /**
     * The quiz menu
     */
    protected JMenu quizMenu = new JMenu("Quiz");

    /**
     * The help menu
     */
    protected JMenu helpMenu = new JMenu("Help");

    /**
     * The view menu
     */
    protected JMenu viewMenu = new JMenu("View");

    /**
     * open quiz item
     */
    protected JMenuItem openQuiz = new JMenuItem("Open ...", KeyEvent.VK_O);

    /**
     * close quiz item
     */
    protected JMenuItem closeQuiz = new JMenuItem("Close", KeyEvent.VK_C);

    /**
     * save quiz item
     */
    protected JMenuItem saveQuiz = new JMenuItem("Save", KeyEvent.VK_S);

    /**
     * exit menu item
     */
    protected JMenuItem exit = new JMenuItem("Exit", 'x');

    /**
     * The new quiz item
     */
    protected JMenuItem quiz = new JMenuItem("Quiz", KeyEvent.VK_Q);

    /**
     * The new survey item
     */
    protected JMenuItem survey = new JMenuItem("Survey", KeyEvent.VK_S);

    /**
     * The new author item
     */
    protected JMenuItem author = new JMenuItem("Author", KeyEvent.VK_A);

    /**
     * The new course item
     */
    protected JMenuItem course = new JMenuItem("Course", KeyEvent.VK_C);

    /**
     * The new lecture item
     */
    protected JMenuItem lecture = new JMenuItem("Lecture", KeyEvent.VK_L);

    /**
     * send quiz item
     */
    protected JMenuItem sendQuiz = new JMenuItem("Send", 'e');

    /**
     * The new menu item in the quiz menu
     */
    protected JMenu newQuizMenu = new JMenu("New");

    /**
     * The header menu item in the view menu
     */
    protected JRadioButtonMenuItem headerView;

    /**
     * The question menu item in the view menu
     */
    protected JRadioButtonMenuItem questionView;

    /**
     * The listview menu item in the view menu
     */
    protected JRadioButtonMenuItem listView;

    /**
     * display item
     */
    protected JMenuItem displayQuiz = new JMenuItem("Display", KeyEvent.VK_D);

    /**
     * about menu item
     */
    protected JMenuItem about = new JMenuItem("About QuizMaker ...", KeyEvent.VK_A);

    /**
     * Help topics menu item
     */
    protected JMenuItem topics = new JMenuItem("Help Topics ...", KeyEvent.VK_T);

    /**
     * Create the quiz menu.
     *
     * @param _qm
     *      The quiz menu
     */
    protected void createQuizMenu(JMenu _qm) {

        // One listener serves every item of the quiz menu and picks the call by comparing the
        // event source with each field by identity. An item added to the menu needs both a branch
        // here and its own addActionListener call below. The cast requires that only menu items
        // are registered.
        AbstractAction quizAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JMenuItem item = (JMenuItem) e.getSource();
                if (item == quiz) {
                    parent.newQuiz();
                } else if (item == survey) {
                    parent.newSurvey();
                } else if (item == author) {
                    parent.newAuthor();
                } else if (item == course) {
                    parent.newCourse();
                } else if (item == lecture) {
                    parent.newLecture();
                } else if (item == openQuiz) {
                    // Close becomes usable only when openQuiz() reports that a quiz was opened. A
                    // cancelled or failed open disables it again.
                    closeQuiz.setEnabled(parent.openQuiz());
                } else if (item == closeQuiz) {
                    // After a close there is nothing left to close or save. Send is left as it was
                    // and has to be turned off through setSendQuiz. A quiz that could not be saved
                    // stays open, and so do these.
                    if (parent.closeQuiz()) {
                        closeQuiz.setEnabled(false);
                        saveQuiz.setEnabled(false);
                    }
                } else if (item == sendQuiz) {
                    parent.sendQuiz();
                } else if (item == saveQuiz) {
                    parent.saveQuiz();
                } else if (item == exit) {
                    parent.exit();
                }
            }
        };

        newQuizMenu.add(quiz);
        quiz.addActionListener(quizAction);

        // Only enabled if the database is available
        quiz.setEnabled(parent.isDBok());

        // Survey, unlike the neighbouring items, is not tied to parent.isDBok() and stays enabled
        // without the database.
        newQuizMenu.add(survey);
        survey.addActionListener(quizAction);

        newQuizMenu.addSeparator();

        newQuizMenu.add(author);
        author.addActionListener(quizAction);

        // Only enabled if the database is available
        author.setEnabled(parent.isDBok());

        newQuizMenu.add(course);
        course.addActionListener(quizAction);

        // Only enabled if the database is available
        course.setEnabled(parent.isDBok());

        newQuizMenu.add(lecture);
        lecture.addActionListener(quizAction);

        // Only enabled if the database is available
        lecture.setEnabled(parent.isDBok());

        _qm.add(newQuizMenu);
        newQuizMenu.setMnemonic(KeyEvent.VK_N);

        _qm.add(openQuiz);
        openQuiz.addActionListener(quizAction);

        // Only enabled if the database is available
        openQuiz.setEnabled(parent.isDBok());

        _qm.add(closeQuiz);
        closeQuiz.addActionListener(quizAction);

        // When the quiz menu is created, we do not have any open quiz to close
        closeQuiz.setEnabled(false);

        _qm.addSeparator();

        _qm.add(sendQuiz);
        sendQuiz.addActionListener(quizAction);

        // When the quiz menu is created, we do not have any open quiz to send
        sendQuiz.setEnabled(false);

        _qm.add(saveQuiz);
        saveQuiz.addActionListener(quizAction);

        // When the quiz menu is created, we do not have any changed quiz to save
        saveQuiz.setEnabled(false);

        _qm.addSeparator();

        // Exit is never disabled by this class, so it stays usable whatever the database or quiz
        // state.
        _qm.add(exit);
        exit.addActionListener(quizAction);
    }

    /**
     * Create the view menu.
     *
     * @param vm
     *      The view menu
     */
    protected void createViewMenu(JMenu vm) {

        // Create the action listener for these items
        AbstractAction viewAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The cast requires that only the three radio items are registered with this
                // listener.
                JRadioButtonMenuItem item = (JRadioButtonMenuItem) e.getSource();
                if (item == headerView) {
                    parent.setHeaderView();
                } else if (item == questionView) {
                    parent.setQuestionView();
                } else if (item == listView) {
                    parent.setListView();
                }
            }
        };

        // The group makes the three view items mutually exclusive, so only one view is marked at a
        // time.
        ButtonGroup group = new ButtonGroup();

        // Create the header item
        headerView = new JRadioButtonMenuItem("Header", QuizMaker.getImage("images/15x14/header.gif"));
        // Header is the initial selection, yet all three view items start disabled. Each one is
        // enabled only by calling setHeaderView, setQuestionView or setListView with true.
        headerView.setSelected(true);
        headerView.addActionListener(viewAction);
        headerView.setEnabled(false);
        vm.add(headerView);
        group.add(headerView);

        // Create the question item
        questionView = new JRadioButtonMenuItem("Question", QuizMaker.getImage("images/15x14/question.gif"));
        questionView.addActionListener(viewAction);
        questionView.setEnabled(false);
        vm.add(questionView);
        group.add(questionView);

        // Create the list view item
        listView = new JRadioButtonMenuItem("List", QuizMaker.getImage("images/15x14/list.gif"));
        listView.addActionListener(viewAction);
        listView.setEnabled(false);
        vm.add(listView);
        group.add(listView);

        vm.addSeparator();

        // Create the display item
        vm.add(displayQuiz);
        // Display starts disabled, and only setDisplay(true) makes it usable.
        displayQuiz.setEnabled(false);
        displayQuiz.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                parent.displayQuiz();
            }
        });
    }

    /**
     * Enables or disables the display item.
     *
     * @param _enable
     *      The state to set the item
     */
    public void setDisplay(boolean _enable) {
        displayQuiz.setEnabled(_enable);
    }

    /**
     * Enables or disables the send quiz item.
     *
     * @param _enable
     *      The state to set the item
     */
    public void setSendQuiz(boolean _enable) {
        // The quiz menu never enables Send by itself; this method is its only way to become
        // usable.
        sendQuiz.setEnabled(_enable);
    }

    /**
     * Enables or disables the save quiz item.
     *
     * @param _enable
     *      The state to set the item
     */
    public void setSaveQuiz(boolean _enable) {
        saveQuiz.setEnabled(_enable);
    }

    /**
     * The class constructor.
     *
     * @param _p
     *      The parent QuizMakerProfessor object
     */
    public ProfessorMenu(QuizMakerProfessor _p) {

        // Keep a reference of the associated quiz maker class
        parent = _p;

        // Create the quiz, view and help menu
        quizMenu.setMnemonic(KeyEvent.VK_Q);
        // parent must be assigned before this call, because building the quiz menu already queries
        // parent.isDBok().
        createQuizMenu(quizMenu);

        viewMenu.setMnemonic(KeyEvent.VK_V);
        createViewMenu(viewMenu);

        helpMenu.setMnemonic(KeyEvent.VK_H);
        createHelpMenu(helpMenu);

        // Add the menus
        add(quizMenu);
        // Menus appear left to right in the order they are added: Quiz, View, Help.
        add(viewMenu);
        add(helpMenu);
    }

    /**
     * Sets the state of the close quiz item.
     *
     * @param _enable
     *      The state to set the item
     */
    public void setCloseQuiz(boolean _enable) {
        closeQuiz.setEnabled(_enable);
    }

    /**
     * Sets the state of the header view item.
     *
     * @param _enable
     *      The state to set the item
     */
    public void setHeaderView(boolean _enable) {
        // Enabling an item does not select it. Selection is set separately through
        // setSelectedHeaderView.
        headerView.setEnabled(_enable);
    }

    /**
     * Sets the state of the list view item.
     *
     * @param _enable
     *      The state to set the item
     */
    public void setListView(boolean _enable) {
        listView.setEnabled(_enable);
    }

    /**
     * Create the help menu.
     *
     * @param _hm
     *      The help menu
     */
    private void createHelpMenu(JMenu _hm) {

        AbstractAction helpAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JMenuItem item = (JMenuItem) e.getSource();
                if (item == topics) {
                    // Both help items lead to the same parent call, optionNotImplemented().
                    parent.optionNotImplemented();
                } else if (item == about) {
                    parent.optionNotImplemented();
                }
            }
        };

        _hm.add(topics);
        topics.addActionListener(helpAction);
        _hm.addSeparator();
        _hm.add(about);
        about.addActionListener(helpAction);
    }

    /**
     * Sets the state of the question view item.
     *
     * @param _enable
     *      The state to set the item
     */
    public void setQuestionView(boolean _enable) {
        questionView.setEnabled(_enable);
    }

    /**
     * Sets the selection of the header view item.
     *
     * @param _sel
     *      The state to set the item
     */
    public void setSelectedHeaderView(boolean _sel) {
        // Selecting an item through the button group deselects the other two. A programmatic
        // setSelected fires no action event, so the parent's view methods are not called from
        // here.
        headerView.setSelected(_sel);
    }

    /**
     * Sets the selection of the list view item.
     *
     * @param _sel
     *      The state to set the item
     */
    public void setSelectedListView(boolean _sel) {
        listView.setSelected(_sel);
    }

    /**
     * Sets the selection of the question view item.
     *
     * @param _sel
     *      The state to set the item
     */
    public void setSelectedQuestionView(boolean _sel) {
        questionView.setSelected(_sel);
    }
}
