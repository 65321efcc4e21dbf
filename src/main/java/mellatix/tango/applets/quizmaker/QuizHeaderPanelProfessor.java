package mellatix.tango.applets.quizmaker;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class represents a panel for displaying the data of a quiz.
 *
 */
public class QuizHeaderPanelProfessor extends JPanel {

	/**
	 * Private GridBagConstraints gbConstraints.
	 */
	private GridBagConstraints gbConstraints = new GridBagConstraints();
	/**
	 * Private GridBagLayout gbLayout.
	 */
	private GridBagLayout gbLayout = new GridBagLayout();
	/**
	 * Protected JLabel quizNumberLabel.
	 */
	protected JLabel quizNumberLabel = new JLabel();
	/**
	 * Protected JLabel subjectLabel.
	 */
	protected JLabel subjectLabel = new JLabel();
	/**
	 * Protected JLabel studentLabel.
	 */
	protected JLabel studentLabel = new JLabel();
	/**
	 * Protected JLabel dateLabel.
	 */
	protected JLabel dateLabel = new JLabel();

	/**
	 * Method getSubject.
	 * @return String
	 */
	public String getSubject() {
		return subjectLabel.getText();
	}
	/**
	 * Method setHeader.
	 * @param _number Quiz number
	 * @param _subject Quiz subject
	 * @param _student Acting Student
	 * @param _date
	 *
	 */
	public void setHeader(String _number, String _subject,
		String _student, String _date) {
		// Sets all four values at once. The caption column is fixed, so only these label texts
		// change.
		quizNumberLabel.setText(_number);
		subjectLabel.setText(_subject);
		studentLabel.setText(_student);
		dateLabel.setText(_date);
	}
	/**
	 * Method setQuizNumber.
	 * @param _number
	 */
	public void setQuizNumber(String _number) {
		quizNumberLabel.setText(_number);
	}
	/**
	 * Method getQuizNumber.
	 * @return String
	 */
	public String getQuizNumber() {
		return quizNumberLabel.getText();
	}
	/**
	 * Method addComponent inserts a component into the panel using the given position, insets and sizes.
	 *
	 * @param p - Panel in which the component shall be added.
	 * @param c - Component to be added.
	 * @param row - First row where the component starts.
	 * @param column - First column where the component starts.
	 * @param width - Width of the component (number of columns).
	 * @param height - Height of the component (number of rows).
	 * @param insets - Insets around the component.
	 */

	public void addComponent(JPanel p, JComponent c, int row, int column,
		int width, int height, Insets insets){
		// The one gbConstraints object is shared by both columns. Fill and anchor are not reset
		// here, so the WEST anchor set for the captions also applies to the values.
		gbConstraints.gridx = column;
		gbConstraints.gridy = row;
		gbConstraints.gridwidth = width;
		gbConstraints.gridheight = height;
		gbConstraints.insets = insets;
		gbLayout.setConstraints(c, gbConstraints);
		p.add(c);
	}
	/**
	 * Method setStudent.
	 * @param _student
	 */
	public void setStudent(String _student) {
		studentLabel.setText(_student);
	}
	/**
	 * Method getStudent.
	 * @return String
	 */
	public String getStudent() {
		return studentLabel.getText();
	}
	/**
	 * Constructor for QuizHeaderPanelProfessor.
	 */
	public QuizHeaderPanelProfessor() {
		// Font of all labels shall have same size and height
		quizNumberLabel.setFont(
			new Font(getFont().getName(), Font.PLAIN, getFont().getSize()));
		// Each value label gets plain style at the panel's current font name and size, so all four
		// match in size and height.
		subjectLabel   .setFont(
			new Font(getFont().getName(), Font.PLAIN, getFont().getSize()));
		studentLabel   .setFont(
			new Font(getFont().getName(), Font.PLAIN, getFont().getSize()));
		dateLabel      .setFont(
			new Font(getFont().getName(), Font.PLAIN, getFont().getSize()));

		// Left panel: captions
		JPanel labelPanel = new JPanel();
		// The captions and values are separate panels. Captions in rows 0 to 3 pair with values in
		// the same rows. Both columns use a top inset of 2, so the rows stay level only while each
		// label keeps one line at the same height.
		labelPanel.setLayout(gbLayout);
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;
		addComponent(labelPanel,
				new JLabel("Quiz Number:"), 0, 0, 1, 1,
				new Insets(2, 2, 0, 5));
		addComponent(labelPanel,new JLabel("Subject:"), 1, 0, 1, 1,
				new Insets(2, 2, 0, 5));
		addComponent(labelPanel,new JLabel("Taken by Student:"), 2, 0, 1, 1,
				new Insets(2, 2, 0, 5));
		addComponent(labelPanel,new JLabel("On:"), 3, 0, 1, 1,
				new Insets(2, 2, 0, 5));

		// Right panel: values
		JPanel attributePanel = new JPanel();
		// Uses the same gbLayout and constraints object as the caption panel. Only insets differ:
		// the values have no left or right gap.
		attributePanel.setLayout(gbLayout);
		addComponent(attributePanel,quizNumberLabel, 0, 0, 1, 1,
				new Insets(2, 0, 0, 0));
		addComponent(attributePanel,subjectLabel, 1, 0, 1, 1,
				new Insets(2, 0, 0, 0));
		addComponent(attributePanel,studentLabel, 2, 0, 1, 1,
				new Insets(2, 0, 0, 0));
		addComponent(attributePanel,dateLabel, 3, 0, 1, 1,
				new Insets(2, 0, 0, 0));

		// A left-aligned FlowLayout places the caption panel and the value panel side by side at
		// their preferred sizes.
		FlowLayout fl = new FlowLayout();
		fl.setAlignment(FlowLayout.LEFT);
		setLayout(fl);
		add(labelPanel);
		add(attributePanel);
	}
	/**
	 * Method setDate.
	 * @param _date
	 */
	public void setDate(String _date) {
		dateLabel.setText(_date);
	}
	/**
	 * Method getDate.
	 * @return String
	 */
	public String getDate() {
		return dateLabel.getText();
	}
	/**
	 * Method setSubject.
	 * @param _subject
	 */
	public void setSubject(String _subject) {
		subjectLabel.setText(_subject);
	}
}
