package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * This class represents a panel with the label for starting a quiz.
 *
 *
 */
public class QuizDescriptionPanelStudent extends JPanel {

	/**
	 * Protected QuizMakerStudent parent.
	 */
	protected QuizMakerStudent parent;

	/**
	 * Protected JLabel start.
	 */
	protected JLabel start;

	/**
	 * Constructor for QuizDescriptionPanelStudent.
	 * @param _p Parent.
	 */
	public QuizDescriptionPanelStudent(QuizMakerStudent _p) {
		parent = _p;
		// The start image is a label, not a button. It reacts only to a mouse click on it, calling
		// parent.startQuiz, and has no keyboard action.
		start = new JLabel(QuizMaker.getImage("images/startQuiz.gif"));
		start.addMouseListener(
			new MouseAdapter() {
				public void mouseClicked(MouseEvent _e) {
					parent.startQuiz();
				}
			}
		);
		this.setLayout(new BorderLayout());
		this.setBorder(new EtchedBorder());
		this.add("Center", start);
	}
}
