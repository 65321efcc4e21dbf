/*
 * A true/false quiz question that keeps two sets of radio buttons: one pair shown to the student,
 * whose selection is graded, and an unlabelled pair with combo boxes that the author uses to mark
 * the right answer and to pick the labels, True/False or Yes/No. create and modify lay out the
 * author pair beside the combo boxes. write copies the combo labels and the author's choice into
 * trueText, falseText and correct, and rebuilds the student pair. display lays out the student
 * pair with mnemonics, and isOk and getPercentageOfCorrectness then compare the student's pick
 * with correct. Every panel the class builds shares one set of GridBag constraints and one layout.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TrueFalse extends AbstractQuestion {
	/**
	 * One constraints object is reused by every addComponent call, so fill and anchor set before a
	 * call stay in force for later calls until changed.
	 */
	protected GridBagConstraints gbConstraints = new GridBagConstraints();
	protected GridBagLayout gbLayout = new GridBagLayout();

	protected String trueText;
	protected String falseText;
	protected ButtonGroup group = new ButtonGroup();
	protected JRadioButton trueButton;
	protected JRadioButton falseButton;
	protected JRadioButton fakeTrueButton = new JRadioButton();
	protected JRadioButton fakeFalseButton = new JRadioButton();
	protected ButtonGroup fakeGroup = new ButtonGroup();
	/**
	 * Whether the true option is the right answer; it starts true to match fakeTrueButton, which
	 * createFakeButtons preselects.
	 */
	protected boolean correct = true;
	protected JComboBox trueComboBox = new JComboBox();
	protected JComboBox falseComboBox = new JComboBox();

	public boolean getCorrectAnswer() {
		return correct;

	}

	public void setCorrectAnswer(boolean _correct) {
		correct = _correct;

	}

	protected void initButtonsForDisplay() {
		// Texts must be non-null here. An empty text, as left by initButtonsForCreation, gets no
		// mnemonic, while "Yes" gives the mnemonic 'Y'.
		if (trueText.length() > 0)
			trueButton.setMnemonic(trueText.charAt(0));

		if (falseText.length() > 0)
			falseButton.setMnemonic(falseText.charAt(0));

	}

	public boolean isOk() {
		// If the student picked neither button, both branches return false.
		if (correct)
			return trueButton.isSelected();

		else
			return falseButton.isSelected();

	}

	protected void addComponent(JComponent c, int row, int column, int width,
			int height, Insets insets, JPanel panel) {
		gbConstraints.gridx = column;
		gbConstraints.gridy = row;
		gbConstraints.gridwidth = width;
		gbConstraints.gridheight = height;
		gbConstraints.insets = insets;

		// setConstraints stores a copy, so later changes to gbConstraints do not affect components
		// already added. The panel must already use gbLayout for these constraints to apply.
		gbLayout.setConstraints(c, gbConstraints);
		panel.add(c);

	}

	/*********************************************************************
	 *  Standard constructor method for class TrueFalse.
	 **********************************************************************/
	public TrueFalse() {
		trueText = "True";
		falseText = "False";
		createButtons();
		createFakeButtons();

	}

	/*********************************************************************
	 *  Standard constructor method for class TrueFalse.
	 **********************************************************************/
	public TrueFalse(String _trueText, String _falseText) {
		trueText = _trueText;
		falseText = _falseText;
		createButtons();
		createFakeButtons();
		// createFakeButtons ends in updateFields, which takes the combo texts; the given ones stay.
		trueText = _trueText;
		falseText = _falseText;

	}

	/*********************************************************************
	 *  Displays the true/false options for user creation.
	 **********************************************************************/
	public void create(JPanel panel) {
		// Blanks the stored texts and the student button labels; they stay empty until write reads
		// the combo boxes back.
		initButtonsForCreation();

		// Add the panels.
		JPanel textPanel = new JPanel();
		super.create(textPanel);

		// Create the components for the panel and add them.
		gbConstraints.anchor = GridBagConstraints.WEST;
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(gbLayout);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Row 0 holds the question text across both columns; rows 1 and 2 each pair an unlabelled
		// author button with its label combo box.
		addComponent(textPanel, 0, 0, 2, 1, new Insets(10, 10, 10, 5),
				infoPanel);

		gbConstraints.fill = GridBagConstraints.NONE;
		addComponent(fakeTrueButton, 1, 0, 1, 1, new Insets(0, 15, 2, 0),
				infoPanel);
		addComponent(trueComboBox, 1, 1, 1, 1, new Insets(0, 0, 2, 5),
				infoPanel);

		addComponent(fakeFalseButton, 2, 0, 1, 1, new Insets(0, 15, 2, 0),
				infoPanel);
		addComponent(falseComboBox, 2, 1, 1, 1, new Insets(0, 0, 2, 5),
				infoPanel);

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		northPanel.add("West", infoPanel);
		panel.setLayout(new BorderLayout());
		panel.add("North", northPanel);

	}

	/*********************************************************************
	 *  Stores the information entered in the true/false panel in the question.
	 **********************************************************************/
	public boolean write() {
		super.write();

		// The new buttons are built before updateFields, so they start with the old texts (empty
		// after create), and the setText calls below give them the combo labels. They replace any
		// buttons already added to an earlier display panel.
		createButtons();
		updateFields();
		System.out.println("NEW STUFF 2!!!");
		trueButton.setText(trueText);
		trueButton.setSelected(false);
		falseButton.setText(falseText);
		falseButton.setSelected(false);

		// Selecting the upper author button makes true the right answer; selecting the lower one
		// makes false the right answer.
		correct = fakeTrueButton.isSelected();
		return true;

	}

	public String getTrueText() {
		return trueText;

	}

	public void setTrueText(String _trueText) {
		trueText = _trueText;

	}

	protected void createFakeButtons() {
		// fakeGroup keeps at most one author button selected, starting with the true one.
		fakeTrueButton.setSelected(true);

		fakeGroup.add(fakeTrueButton);
		fakeGroup.add(fakeFalseButton);

		// The first item added to each combo box becomes its selection, so updateFields at the end
		// reads True and False. A second call would add the items and listeners again, so the
		// method runs once, from the constructors.
		trueComboBox.addItem("True");
		trueComboBox.addItem("Yes");
		falseComboBox.addItem("False");
		falseComboBox.addItem("No");

		trueComboBox.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						JComboBox cb = (JComboBox) e.getSource();

						// Keeps the pair consistent: choosing Yes sets the other box to No. The
						// other box's listener then selects Yes here, which is already selected,
						// so the exchange stops.
						if (((String) cb.getSelectedItem()).equals("True")) {
							falseComboBox.setSelectedItem("False");

						} else {
							falseComboBox.setSelectedItem("No");

						}

					}

				});

		falseComboBox.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						JComboBox cb = (JComboBox) e.getSource();

						if (((String) cb.getSelectedItem()).equals("False")) {
							trueComboBox.setSelectedItem("True");

						} else {
							trueComboBox.setSelectedItem("Yes");

						}

					}

				});

		updateFields();

	}

	protected void initButtonsForCreation() {
		trueText = "";
		falseText = "";
		trueButton.setText(trueText);
		falseButton.setText(falseText);

	}

	protected void createButtons() {
		group = new ButtonGroup();
		trueButton = new JRadioButton(trueText);
		falseButton = new JRadioButton(falseText);
		group.add(trueButton);
		group.add(falseButton);

	}

	/*********************************************************************
	 *  Updates the strings representing the labels to be displayed to the user.
	 **********************************************************************/
	protected void updateFields() {
		// The result is one of True or Yes, and one of False or No, since those are the only combo
		// items.
		trueText = (String) trueComboBox.getSelectedItem();
		falseText = (String) falseComboBox.getSelectedItem();

	}

	/*********************************************************************
	 *  Displays the question in display mode (i.e., for the student).
	 **********************************************************************/
	public void display(JPanel panel) {
		initButtonsForDisplay();

		JPanel textPanel = new JPanel();
		super.display(textPanel);

		JPanel optionPanel = new JPanel();
		optionPanel.setLayout(new GridLayout(2, 1));
		optionPanel.add(trueButton);
		optionPanel.add(falseButton);

		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(gbLayout);
		addComponent(textPanel, 0, 0, 1, 1, new Insets(10, 10, 10, 5),
				infoPanel);
		addComponent(optionPanel, 1, 0, 1, 1, new Insets(0, 15, 10, 5),
				infoPanel);

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		northPanel.add("West", infoPanel);
		panel.setLayout(new BorderLayout());
		panel.add("North", northPanel);

	}

	/*********************************************************************
	 *  Displays the modification panel for the True/false questions (i.e., the "labels" are comboboxes).
	 **********************************************************************/
	public void modify(JPanel panel) {
		trueButton.setText(trueText);
		falseButton.setText(falseText);
		// Setting trueComboBox first fires its listener, which moves falseComboBox to the matching
		// label before falseComboBox is set directly.
		trueComboBox.setSelectedItem(trueText);
		falseComboBox.setSelectedItem(falseText);

		// Selecting one author button makes fakeGroup deselect the other.
		if (correct)
			fakeTrueButton.setSelected(true);

		else
			fakeFalseButton.setSelected(true);

		// Add the panels.
		JPanel textPanel = new JPanel();
		super.modify(textPanel);

		// Create the components for the panel and add them.
		gbConstraints.anchor = GridBagConstraints.WEST;
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(gbLayout);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(textPanel, 0, 0, 2, 1, new Insets(10, 10, 10, 5),
				infoPanel);

		gbConstraints.fill = GridBagConstraints.NONE;
		addComponent(fakeTrueButton, 1, 0, 1, 1, new Insets(0, 15, 2, 0),
				infoPanel);
		addComponent(trueComboBox, 1, 1, 1, 1, new Insets(0, 0, 2, 5),
				infoPanel);

		addComponent(fakeFalseButton, 2, 0, 1, 1, new Insets(0, 15, 2, 0),
				infoPanel);
		addComponent(falseComboBox, 2, 1, 1, 1, new Insets(0, 0, 2, 5),
				infoPanel);

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		northPanel.add("West", infoPanel);
		panel.setLayout(new BorderLayout());
		panel.add("North", northPanel);

	}

	public float getPercentageOfCorrectness() {
		// All or nothing: 100 when isOk holds, otherwise 0.
		return isOk() ? 100 : 0;

	}

	public String getFalseText() {
		return falseText;

	}

	public void setFalseText(String _falseText) {
		falseText = _falseText;

	}
}
