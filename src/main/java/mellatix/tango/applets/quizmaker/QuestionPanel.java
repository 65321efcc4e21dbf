package mellatix.tango.applets.quizmaker;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * This class implements the center panel of the QuizMaker applet.
 *
 * The following cards are created: <BR>
 * (0) header panel <BR>
 * (1+i) one panel per question
 */
public class QuestionPanel extends JPanel {

    /**
     * The GridBagConstraints adds components to the grid bag layout
     */
    protected GridBagConstraints gbConstraints = new GridBagConstraints();

    /**
     * The GridBagLayout manages the components of the grid layout
     */
    protected GridBagLayout gbLayout = new GridBagLayout();

    /**
     * Reference to the associated quiz maker class
     */
    protected QuizMakerStudent parent;

    /**
     * The CardLayout representing the cardManager
     */
    protected CardLayout cardManager = new CardLayout();

    /**
     * The quiz header panel
     */
    protected QuizDescriptionPanelStudent quizDescriptionPanel;

    /**
     * Adds an array of questions.
     *
     * @param questions
     *      An array of questions which should be added
     */
    public void addQuestions(Vector questions) {

        // Card names continue the numbering after the header card "0": the first question becomes
        // "1", so show("k") displays question k. Each call starts the numbering again at "1".
        for (int i = 0; i < questions.size(); i++) {
            JPanel questionPanel = new JPanel();
            AbstractQuestion question = (AbstractQuestion)questions.elementAt(i);

            // Each question lays itself out in its own panel, which is wrapped in a scroll pane so
            // long questions can scroll.
            question.display(questionPanel);
            JScrollPane sp = new JScrollPane(questionPanel);
            add(sp, new Integer(i+1).toString());
        }
    }

    /**
     * Adds a component to the grid bag layout.
     *
     * @param component
     *      The component which should be added
     *
     * @param row
     *      The grid row
     *
     * @param column
     *      The grid column
     *
     * @param width
     *      The width of the component
     *
     * @param height
     *      The height of the component
     *
     * @param insets
     *      The insets for the component
     *
     * @param panel
     *      The panel to add the component to
     */
    protected void addComponent(JComponent component, int row, int column, int width, int height, Insets insets, JPanel panel) {

        // The constraints object is shared, so fields not set here keep their values from earlier
        // calls. The target panel must use gbLayout as its layout, otherwise the constraints have
        // no effect.
        gbConstraints.gridx = column;
        gbConstraints.gridy = row;
        gbConstraints.gridwidth = width;
        gbConstraints.gridheight = height;
        gbConstraints.insets = insets;
        gbLayout.setConstraints(component, gbConstraints);
        panel.add(component);
    }

    /**
     * The class constructor.
     *
     * @param _p
     *      The parent QuizMakerStudent object
     */
    public QuestionPanel(QuizMakerStudent _p) {

        // Keep a reference to the associated quizmaker class
        parent = _p;

        quizDescriptionPanel = new QuizDescriptionPanelStudent(parent);

        setBorder(new EmptyBorder(2, 2, 0, 2));
        setLayout(cardManager);
        // The header card is added first, so the card layout shows it until show() picks another
        // card.
        add(quizDescriptionPanel, "0");
    }

    /**
     * Display a specific panel inside the cards
     *
     * @param _pos
     *      The position of the panel to show
     */
    public void show(String _pos) {
        // _pos must be a card name in use. An unknown name leaves the current card showing.
        cardManager.show(this, _pos);
    }
}
