package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * This class implements the question type dialog.
 *
 * This dialog lets the user choose between six different question types.
 */
public class QuestionTypeDialog extends JDialog {

    /**
     * Shows the user has pressed the OK button
     */
    public final static int OK = 0;

    /**
     * Shows the user has pressed the Cancel button
     */
    public final static int CANCEL = 1;

    /**
     * The true/false radio button
     */
    protected JRadioButton trueFalse;

    /**
     * The selection radio button
     */
    protected JRadioButton selection;

    /**
     * The multiple choice radio button
     */
    protected JRadioButton multipleChoice;

    /**
     * The fill-in-the-blank radio button
     */
    protected JRadioButton fillInTheBlank;

    /**
     * The matching radio button
     */
    protected JRadioButton matching;

    /**
     * The category radio button
     */
    protected JRadioButton category;

    /**
     * The question type which was selected
     */
    protected int questionType;

    /**
     * The class constructor, initializes the GUI and the dialog.
     *
     * @param _p
     *      The parent QuizMakerProfessor
     */
    public QuestionTypeDialog(QuizMakerProfessor _p) {

        // Call the super constructor with the owner frame and modality
        super(_p.getFrame(), true);

        // Set the title, size, resizability and position
        setTitle("New Question");
        // The size is fixed first because centering reads getBounds(). Moving these lines after
        // setLocation would center a zero-sized dialog.
        setSize(240, 240);
        setResizable(false);
        setLocation(QuizMaker.getCenteredPosition(getBounds()));

        // Records the type of whichever radio button was clicked. Only the six type buttons are
        // registered with this listener.
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JRadioButton b = (JRadioButton) e.getSource();
                if (b == trueFalse) {
                    questionType = QuestionFactory.TRUEFALSE;
                } else if (b == selection) {
                    questionType = QuestionFactory.SELECTION;
                } else if (b == multipleChoice) {
                    questionType = QuestionFactory.MULTIPLECHOICE;
                } else if (b == fillInTheBlank) {
                    questionType = QuestionFactory.FILLINTHEBLANK;
                } else if (b == matching) {
                    questionType = QuestionFactory.MATCHING;
                } else if (b == category) {
                    questionType = QuestionFactory.CATEGORY;
                }
            }
        };

        // Create each radio button, configure it and add it to the panel
        trueFalse = new JRadioButton(QuizMaker.getImage("images/questionType/trueFalse.gif"), true);
        // With the border not painted, the swapped icon is the only sign of which type is
        // selected.
        trueFalse.setSelectedIcon(QuizMaker.getImage("images/questionType/trueFalseSelected.gif"));
        trueFalse.setToolTipText("True/False");
        trueFalse.setBorderPainted(false);
        trueFalse.setBackground(Color.white);
        trueFalse.setMargin(new Insets(0, 0, 0, 0));
        trueFalse.addActionListener(action);

        selection = new JRadioButton(QuizMaker.getImage("images/questionType/selection.gif"), false);
        selection.setSelectedIcon(QuizMaker.getImage("images/questionType/selectionSelected.gif"));
        selection.setToolTipText("Selection");
        selection.setBorderPainted(false);
        selection.setBackground(Color.white);
        selection.setMargin(new Insets(0, 0, 0, 0));
        selection.addActionListener(action);

        multipleChoice = new JRadioButton(QuizMaker.getImage("images/questionType/multipleChoice.gif"), false);
        multipleChoice.setSelectedIcon(QuizMaker.getImage("images/questionType/multipleChoiceSelected.gif"));
        multipleChoice.setToolTipText("Multiple Choice");
        multipleChoice.setBorderPainted(false);
        multipleChoice.setBackground(Color.white);
        multipleChoice.setMargin(new Insets(0, 0, 0, 0));
        multipleChoice.addActionListener(action);

        fillInTheBlank = new JRadioButton(QuizMaker.getImage("images/questionType/fillInTheBlank.gif"), false);
        fillInTheBlank.setSelectedIcon(QuizMaker.getImage("images/questionType/fillIntheBlankSelected.gif"));
        fillInTheBlank.setToolTipText("Fill in the blank");
        fillInTheBlank.setBorderPainted(false);
        fillInTheBlank.setBackground(Color.white);
        fillInTheBlank.setMargin(new Insets(0, 0, 0, 0));
        fillInTheBlank.addActionListener(action);

        matching = new JRadioButton(QuizMaker.getImage("images/questionType/matching.gif"), false);
        matching.setSelectedIcon(QuizMaker.getImage("images/questionType/matchingSelected.gif"));
        matching.setToolTipText("Matching");
        matching.setBorderPainted(false);
        matching.setBackground(Color.white);
        matching.setMargin(new Insets(0, 0, 0, 0));
        matching.addActionListener(action);

        category = new JRadioButton(QuizMaker.getImage("images/questionType/category.gif"), false);
        category.setSelectedIcon(QuizMaker.getImage("images/questionType/categorySelected.gif"));
        category.setToolTipText("Category");
        category.setBorderPainted(false);
        category.setBackground(Color.white);
        category.setMargin(new Insets(0, 0, 0, 0));
        category.addActionListener(action);

        // Only one radio button should be selected at a time
        ButtonGroup group = new ButtonGroup();
        group.add(trueFalse);
        group.add(selection);
        group.add(multipleChoice);
        group.add(fillInTheBlank);
        group.add(matching);
        group.add(category);

        JPanel typePanel = new JPanel();
        // Two rows of three, filled row by row: true/false, selection, multiple choice, then fill
        // in the blank, matching, category.
        typePanel.setLayout(new GridLayout(2, 3));
        typePanel.setBorder(new EmptyBorder(0, 5, 0 , 0));
        typePanel.setBackground(Color.white);
        typePanel.add(trueFalse);
        typePanel.add(selection);
        typePanel.add(multipleChoice);
        typePanel.add(fillInTheBlank);
        typePanel.add(matching);
        typePanel.add(category);
        JScrollPane sp = new JScrollPane(typePanel);

        // The action listener for the ok and cancel buttons
        AbstractAction closingAction = new AbstractAction() {
            // The dialog is modal, so showing it blocks the caller until this listener hides it.
            // The caller then reads wasPressed() and getQuestionType().
            public void actionPerformed(ActionEvent e) {

                // Hide the dialog
                setVisible(false);
                JButton b = (JButton) e.getSource();
                // Any source other than ok counts as CANCEL.
                wasPressed = (b == ok) ? OK : CANCEL;
            }
        };

        // Adds the action listeners to the button
        ok.addActionListener(closingAction);
        cancel.addActionListener(closingAction);

        // Add the OK and Cancel buttons to the screen
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 10));
        JPanel okCancelPanel = new JPanel();
        // Two equal cells keep both buttons the same width.
        okCancelPanel.setLayout(new GridLayout(1, 2, 5, 5));
        okCancelPanel.add(ok);
        okCancelPanel.add(cancel);
        buttonPanel.add(okCancelPanel);

        // Add the panel with the buttons to the content pane
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(sp, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Re-centers on every show and hide. Showing resets wasPressed; questionType is not reset, so
     * a reused dialog keeps the previous choice until another type is picked.
     */
    public void setVisible(boolean _vis) {
        setLocation(QuizMaker.getCenteredPosition(getBounds()));
        if (_vis) wasPressed = -1;
        super.setVisible(_vis);
    }

    /**
     * Returns whether the ok or cancel button was pressed.
     *
     * @return
     *      could be OK or CANCEL, or -1 if none was pressed
     */
    public int wasPressed() {
        // Closing through the window frame hides the dialog without an action event. The value
        // then stays -1.
        return wasPressed;
    }

    /**
     * Returns the question type which was selected.
     *
     * @return
     *      The question type
     *
     */
    public int getQuestionType() {
        return questionType;
    }

    /**
     * The ok button.
     */
    protected JButton ok = new JButton("Ok");

    /**
     * The cancel button.
     */
    protected JButton cancel = new JButton("Cancel");

    /**
     * OK or CANCEL depending on the button pressed, -1 if none was pressed yet.
     */
    protected int wasPressed = -1;
}
