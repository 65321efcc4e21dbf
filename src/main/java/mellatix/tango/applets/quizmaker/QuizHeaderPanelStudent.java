package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class provides the description displayed to the students.
 *
 */
public class QuizHeaderPanelStudent extends JPanel {

	/**
	 * Private GridBagConstraints gbConstraints.
	 */
	private GridBagConstraints gbConstraints = new GridBagConstraints();

	/**
	 * Private GridBagLayout gbLayout.
	 */
	private GridBagLayout gbLayout = new GridBagLayout();

	/**
	 * Protected QuizMakerStudent parent.
	 */
	protected QuizMakerStudent parent;

	/**
	 * Protected JLabel nameLabel.
	 */
	protected JLabel nameLabel = new JLabel();

	/**
	 * Protected JLabel lectureLabel.
	 */
	protected JLabel lectureLabel = new JLabel();

	/**
	 * Protected JLabel courseLabel.
	 */
	protected JLabel courseLabel = new JLabel();

	/**
	 * Protected JTextArea description.
	 */
	protected JTextArea description = new JTextArea(3, 25);

	/*
	 * Method setDescription
	 * @param _description The description of the survey
	 */
	public void setDescription(String _description) {
		// The description is displayed only in the survey layout built by setGUI(false).
		description.setText(_description);
	}

	/**
	 * Method getDescription
	 * @return String Description set for this header
	 */
	public String getDescription() {
		return description.getText();
	}

	/**
	 * Method setGUI Sets the GUI depending on the values set
	 *
	 * @param isQuiz
	 */
	public void setGUI(boolean isQuiz) {

		//Creating the Panel
		JPanel jpMain = new JPanel();
		// The layout and border are built here, not in the constructor, so setGUI must run before
		// the panel shows anything.
		jpMain.setLayout(gbLayout);

		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.EAST;


		// A quiz shows three caption rows: student, lecture and course. A survey shows one caption
		// next to the description.
		if (isQuiz) {
			addComponent(
				new JLabel("Student:"),
				0,
				0,
				1,
				1,
				new Insets(0, 4, 0, 2),
				jpMain);
			addComponent(
				new JLabel("Lecture:"),
				1,
				0,
				1,
				1,
				new Insets(0, 4, 0, 2),
				jpMain);
			addComponent(
				new JLabel("Course:"),
				2,
				0,
				1,
				1,
				new Insets(0, 4, 0, 2),
				jpMain);
		} else
			addComponent(
				new JLabel("Survey Description:"),
				0,
				0,
				1,
				1,
				new Insets(0, 4, 0, 2),
				jpMain);

		// The value column is anchored WEST. The caption column above was anchored EAST, so
		// captions and values meet at the column boundary.
		gbConstraints.anchor = GridBagConstraints.WEST;

		if (isQuiz) {
			addComponent(nameLabel, 0, 1, 1, 1, new Insets(0, 0, 0, 0), jpMain);
			addComponent(
				lectureLabel,
				1,
				1,
				1,
				1,
				new Insets(0, 0, 0, 0),
				jpMain);
			addComponent(
				courseLabel,
				2,
				1,
				1,
				1,
				new Insets(0, 0, 0, 0),
				jpMain);
		} else {
			// The description spans rows 0 to 2 (height 3), taking the space of the three quiz
			// rows.
			addComponent(
				description,
				0,
				1,
				1,
				3,
				new Insets(0, 0, 0, 0),
				jpMain);
		}

		this.setLayout(new BorderLayout());
		// A 2-pixel empty margin sits outside the etched border on the top, left and right, with
		// none at the bottom.
		this.setBorder(
				new CompoundBorder(
					new EmptyBorder(2, 2, 0, 2),
					new EtchedBorder()));
		// West keeps the content at its preferred width on the left edge.
		this.add("West", jpMain);
	}

	/**
	 * Method addComponent inserts a component into the panel using the given
	 * position, insets and sizes.
	 *
	 * @param c - Component to be added.
	 * @param row - First row where the component starts.
	 * @param column - First column where the component starts.
	 * @param width - Width of the component (number of columns).
	 * @param height - Height of the component (number of rows).
	 * @param insets - Insets around the component.
	 * @param panel - Panel where the component is added
	 */
	public void addComponent(
		JComponent c,
		int row,
		int column,
		int width,
		int height,
		Insets insets,
		JPanel panel) {
		gbConstraints.gridx = column;
		gbConstraints.gridy = row;
		gbConstraints.gridwidth = width;
		gbConstraints.gridheight = height;
		gbConstraints.insets = insets;
		gbLayout.setConstraints(c, gbConstraints);
		panel.add(c);
	}

	/**
	 * Constructor for QuizHeaderPanelStudent.
	 * @param _p Parent
	 */
	public QuizHeaderPanelStudent(QuizMakerStudent _p) {
		parent = _p;

		// Labels shall be black and plain
		nameLabel.setForeground(Color.black);
		nameLabel.setFont(
			new Font(
				nameLabel.getFont().getName(),
				Font.PLAIN,
				nameLabel.getFont().getSize()));
		lectureLabel.setForeground(Color.black);
		// The lecture and course labels copy nameLabel's font, so all three share one plain font
		// and black text.
		lectureLabel.setFont(
			new Font(
				nameLabel.getFont().getName(),
				Font.PLAIN,
				nameLabel.getFont().getSize()));
		courseLabel.setForeground(Color.black);
		courseLabel.setFont(
			new Font(
				nameLabel.getFont().getName(),
				Font.PLAIN,
				nameLabel.getFont().getSize()));

		// The read-only area takes the panel's background as it is at construction, so the
		// description looks like a label rather than an input.
		description.setEditable(false);
		description.setBackground(this.getBackground());
	}

	/**
	 * Method setLectureName.
	 * @param lectureName
	 */
	public void setLectureName(String lectureName) {
		lectureLabel.setText(lectureName);
	}
	/**
	 * Method getLectureName.
	 * @return String
	 */
	public String getLectureName() {
		return lectureLabel.getText();
	}
	/**
	 * Method setName.
	 * @param name
	 */
	public void setName(String name) {
		// This overrides Component.setName. The component's own name is left unchanged, and the
		// text goes to nameLabel.
		nameLabel.setText(name);
	}
	/**
	 * Method getName.
	 * @return String
	 */
	public String getName() {
		// This overrides Component.getName, so it returns the displayed student name, not the
		// component name.
		return nameLabel.getText();
	}
	/**
	 * Method setCourseName.
	 * @param courseName
	 */
	public void setCourseName(String courseName) {
		courseLabel.setText(courseName);
	}
	/**
	 * Method getCourseName.
	 * @return String
	 */
	public String getCourseName() {
		return courseLabel.getText();
	}

} // QuizHeaderPanelStudent
