package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * This class represents a panel for displaying the data of a quiz.
 *
 */
public class QuizDescriptionPanelProfessor extends JPanel {

	/**
	 * Define a static constant QUIZ.
	 */
	public static final int QUIZ = 0;
	/**
	 * Define a static constant SURVEY.
	 */
	public static final int SURVEY = 1;

	/**
	 * Private GridBagConstraints gbConstraints.
	 */
	private GridBagConstraints gbConstraints = new GridBagConstraints();

	/**
	 * Private GridBagLayout gbLayout.
	 */
	private GridBagLayout gbLayout = new GridBagLayout();

	/**
	 * Protected QuizMakerProfessor parent.
	 */
	protected QuizMakerProfessor parent;

	/**
	 * Protected DBAccess dbaccess.
	 */
	protected DBAccess dbaccess = DBAccess.getInstance();

	/**
	 * Protected JTextField author.
	 */
	protected JTextField author = new JTextField(15);

	/**
	 * Protected JTextField course.
	 */
	protected JTextField course = new JTextField(15);

	/**
	 * Protected JTextField lecture.
	 */
	protected JTextField lecture = new JTextField(15);

	/**
	 * Protected JTextArea description.
	 */
	protected JTextArea description = new JTextArea(2, 15);

	/**
	 * Protected JButton findAuthors.
	 */
	protected JButton findAuthors;

	/**
	 * Protected JButton findCourses.
	 */
	protected JButton findCourses;

	/**
	 * Protected JButton findLectures.
	 */
	protected JButton findLectures;

	/**
	 * Protected UserDialog userDialog.
	 */
	protected UserDialog userDialog;

	/**
	 * Protected CourseDialog courseDialog.
	 */
	protected CourseDialog courseDialog;

	/**
	 * Protected LectureDialog lectureDialog.
	 */
	protected LectureDialog lectureDialog;

	/**
	 * Description type.
	 */
	protected int type; // QUIZ, SURVEY

	/**
	 * Method getDescription.
	 *
	 * @return String
	 */
	public String getDescription() {
		return description.getText();
	}

	/**
	 * Method addComponent inserts a component into the panel using the given position, insets and sizes.
	 *
	 * @param p Panel in which the component shall be added.
	 * @param c Component to be added.
	 * @param row First row where the component starts.
	 * @param column First column where the component starts.
	 * @param width Width of the component (number of colums).
	 * @param height Height of the component (number of rows).
	 * @param insets Insets around the component.
	 */
	protected void addComponent(JPanel p, JComponent c, int row, int column,
		int width, int height, Insets insets) {
		// The one gbConstraints object is reused for every call. Only position, span and insets
		// are reset here, so fill and anchor carry over from the last setting, and callers set
		// anchor before each column. GridBagLayout stores a copy, so changing the object later
		// does not move components already added. The panel p must use gbLayout, or these
		// constraints are ignored. The component is added first: moving a field of an earlier
		// form out of its panel removes its constraints from the shared gbLayout.
		gbConstraints.gridx = column;
		gbConstraints.gridy = row;
		gbConstraints.gridwidth = width;
		gbConstraints.gridheight = height;
		gbConstraints.insets = insets;
		p.add(c);
		gbLayout.setConstraints(c, gbConstraints);
	}

	/**
	 * Constructor for QuizDescriptionPanelProfessor.
	 * @param _p Parent
	 */
	public QuizDescriptionPanelProfessor(QuizMakerProfessor _p) {
		super();
		parent = _p;
		setBorder(new EtchedBorder());
	}
	/**
	 * Method getLectureName.
	 * @return String
	 */
	public String getLectureName() {
		return lecture.getText();
	}

	/**
	 * Method setDescriptionType.
	 * @param _type
	 */
	public void setDescriptionType(int _type) {
		type = _type;
		// Clears the previous layout so that switching between quiz and survey does not stack two
		// panels.
		this.removeAll();
		// Any value other than QUIZ builds the survey layout.
		if (type == QUIZ)
			createQuizDescription();
		else
			createSurveyDescription();
		// Re-lays out the panel after its children were replaced.
		this.validate();
	}

	/**
	 * Method createQuizDescription.
	 */
	protected void createQuizDescription() {
		// The dialogs and buttons are created again on every quiz build. They exist only after the
		// panel has been set to QUIZ at least once.
		userDialog =
			new UserDialog(parent);
		courseDialog =
			new CourseDialog(parent);
		lectureDialog =
			new LectureDialog(parent);
		findAuthors = new JButton(QuizMaker.getImage
			("images/20x17/listUsers.gif"));
		findAuthors.setMargin(new Insets(0, 0, 0, 0));
		findAuthors.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent _e) {
					userDialog.setData(dbaccess.getAuthorList());
					userDialog.setSelection(author.getText());
					userDialog.setVisible(true);
					// The fields change only if wasPressed returns OK and a different author was
					// picked. A new author makes the current course and lecture stale, so both are
					// cleared.
					if (userDialog.wasPressed() == UserDialog.OK &&
						!userDialog.getSelection().equals(author.getText())) {
						author.setText(userDialog.getSelection());
						course.setText("");
						lecture.setText("");
					}
				}
			}
		);

		findCourses = new JButton(QuizMaker.getImage
			("images/20x17/listCourses.gif"));
		findCourses.setMargin(new Insets(0, 0, 0, 0));
		findCourses.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent _e) {
					courseDialog.setUsers(dbaccess.getAuthorList());
					courseDialog.setSelectedUser(author.getText());
					courseDialog.setVisible(true);
					// Picking a course also takes the author chosen in the dialog and clears the
					// lecture, which belongs to the old course.
					if (courseDialog.wasPressed() == CourseDialog.OK &&
						!courseDialog.getSelection().equals(course.getText())) {
						course.setText(courseDialog.getSelection());
						author.setText(courseDialog.getSelectedUser());
						lecture.setText("");
					}
				}
			}
		);
		findLectures = new JButton(QuizMaker.getImage
			("images/20x17/listLectures.gif"));
		findLectures.setMargin(new Insets(0, 0, 0, 0));
		findLectures.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent _e) {
					lectureDialog.setUsers(dbaccess.getAuthorList());
					lectureDialog.setSelectedUser(author.getText());
					lectureDialog.setVisible(true);
					// A lecture fixes both its course and its author, so all three fields are
					// overwritten from the dialog.
					if (lectureDialog.wasPressed() == LectureDialog.OK &&
						!lectureDialog.getSelection().equals(
								lecture.getText())) {
						lecture.setText(lectureDialog.getSelection());
						course.setText(lectureDialog.getSelectedCourse());
						author.setText(lectureDialog.getSelectedUser());
					}
				}
			}
		);

		// Each quiz build starts with empty fields. Callers fill them afterwards through
		// setQuizInitialValues.
		author.setText("");
		course.setText("");
		lecture.setText("");
		description.setText("");

		JPanel panel = new JPanel(gbLayout);
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.EAST;

		addComponent(panel,new JLabel("Author:"), 0, 0, 1, 1,
				new Insets(10, 5, 5, 5));
		addComponent(panel,new JLabel("Course:"), 1, 0, 1, 1,
				new Insets(2, 5, 5, 5));
		addComponent(panel,new JLabel("Lecture:"), 2, 0, 1, 1,
				new Insets(2, 5, 5, 5));
		addComponent(panel,new JLabel("Description:"), 3, 0, 1, 1,
				new Insets(2, 5, 5, 5));

		gbConstraints.anchor = GridBagConstraints.WEST;
		addComponent(panel,author, 0, 1, 1, 1,
				new Insets(10, 0, 0, 3));
		addComponent(panel,course, 1, 1, 1, 1, new Insets(2, 0, 0, 3));
		addComponent(panel,lecture, 2, 1, 1, 1, new Insets(2, 0, 0, 3));
		// The description spans rows 3 and 4. No other component uses row 4.
		addComponent(panel,description, 3, 1, 1, 2,
				new Insets(2, 0, 0, 3));
		addComponent(panel,findAuthors, 0, 2, 1, 1,
				new Insets(10, 0, 0, 3));
		addComponent(panel,findCourses, 1, 2, 1, 1,
				new Insets(2, 0, 0, 3));
		addComponent(panel,findLectures, 2, 2, 1, 1,
				new Insets(2, 0, 0, 3));

		// North keeps the form at its preferred height instead of stretching it.
		this.setLayout(new BorderLayout());
		this.add(panel, "North");
	}

	/**
	 * Method setEnabledButtons.
	 * @param flag
	 */
	public void setEnabledButtons(boolean flag) {
		// The buttons are created only by createQuizDescription. In survey mode this does nothing,
		// and the description stays editable in either mode.
		if (type == QUIZ) {
			author.setEditable(flag);
			course.setEditable(flag);
			lecture.setEditable(flag);
			findAuthors.setEnabled(flag);
			findCourses.setEnabled(flag);
			findLectures.setEnabled(flag);
		}
	}

	/**
	 * Method getAuthorName.
	 * @return String
	 */
	public String getAuthorName() {
		return author.getText();
	}
	/**
	 * Method getCourseName.
	 * @return String
	 */
	public String getCourseName() {
		return course.getText();
	}
	/**
	 * Method createSurveyDescription.
	 */
	protected void createSurveyDescription() {
		description.setText("");

		JPanel panel = new JPanel(gbLayout);
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.EAST;
		// Row 3 is the only row used here. GridBagLayout skips empty rows, so the description
		// appears at the top. The top inset of 10 matches the first quiz row.
		addComponent(panel,new JLabel("Description:"), 3, 0, 1, 1,
				new Insets(10, 5, 5, 5));

		gbConstraints.anchor = GridBagConstraints.WEST;
		addComponent(panel,description, 3, 1, 1, 2,
				new Insets(10, 0, 0, 3));

		this.setLayout(new BorderLayout());
		this.add(panel, "North");

	}

	/**
	 * Method setQuizInitialValues.
	 * @param _author
	 * @param _course
	 * @param _lecture
	 * @param _description
	 */
	public void setQuizInitialValues(String _author, String _course,
		String _lecture, String _description) {
		// Sets the fields directly, without the clearing that the dialog buttons apply to
		// dependent fields.
		author.setText(_author);
		course.setText(_course);
		lecture.setText(_lecture);
		description.setText(_description);
	}
}
