/*
 * Panel listing the lectures of one author's course under a header naming both.
 * loadLecturesPerCourse stores the author and course, fills the list from DBAccess and sets the
 * header labels. A double-click on a lecture passes author, course and the selected lecture to the
 * BrowserPanel. Until loadLecturesPerCourse has run, user and course are null.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class LecturesPerCoursePanel extends JPanel
{
	protected QuizMakerProfessor parent;
	protected BrowserPanel browserPanel;
	
	public LecturesPerCoursePanel(QuizMakerProfessor _p, BrowserPanel _bp)
	{
		parent = _p;
		browserPanel = _bp;
		
		// define list
		lectureList.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.LECTURE));
		lectureList.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Any double-click triggers the switch, and with nothing selected the lecture
				// passed is null.
				if (e.getClickCount() == 2)
				{
					browserPanel.changeToQuizzes(user, course, (String) lectureList.getSelectedValue());
				}
			}
		});
		
		// define header
		FlowLayout fl = new FlowLayout();
		fl.setHgap(0);
		fl.setVgap(0);
		fl.setAlignment(FlowLayout.LEFT);
		header.setLayout(fl);
		header.setBorder(new BevelBorder(BevelBorder.RAISED));
		header.add(new JLabel("Lectures taught by "));
		header.add(username);
		header.add(new JLabel(" in course "));
		header.add(courseName);

		// define panel
		setLayout(new BorderLayout());
		add("North", header);
		add("Center", lectureList);
	}
	
	/**
	 * The stored author and course are what a later double-click passes on, so they must match the
	 * list shown.
	 */
	public void loadLecturesPerCourse(String _user, String _course)
	{
		user = _user;
		course = _course;
		lectureList.setListData(DBAccess.getInstance().getLectureList(user, course));
		username.setText(user);
		courseName.setText(course);
	}
	
	protected JList lectureList = new JList();
	protected String user;
	protected String course;
	protected JPanel header = new JPanel();
	protected JLabel username = new JLabel();
	protected JLabel courseName = new JLabel();
}
