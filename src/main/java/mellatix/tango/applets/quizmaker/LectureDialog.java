/*
 * Modal dialog that lets the user pick a lecture by choosing an author and then a course. Choosing
 * an author fills the course box through loadCourses, which then calls loadLectures. Choosing a
 * course calls loadLectures, which preselects the first lecture. A caller fills the authors with
 * setUsers, may preset one with setSelectedUser and shows the dialog. Because the dialog is modal,
 * the caller reads wasPressed and getSelection once setVisible(true) returns.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LectureDialog extends JDialog
{
	public static final int OK = 0;
	public static final int CANCEL = 1;

	/**
	 * One constraints object is shared by all addComponent calls, so the fill and anchor set in
	 * the constructor apply to every cell.
	 */
	private GridBagConstraints gbConstraints = new GridBagConstraints();
	private GridBagLayout gbLayout = new GridBagLayout();
	protected QuizMakerProfessor parent;
	protected DBAccess dbaccess = DBAccess.getInstance();
	protected JList list = new JList();
	protected JLabel listLabel = new JLabel("Lectures:");
	protected JButton ok = new JButton("Ok");
	protected JButton cancel = new JButton("Cancel");
	/**
	 * Set to -1 on each showing, then by Ok or Cancel. Closing the window leaves -1.
	 */
	protected int wasPressed = -1;
	/**
	 * Tracks the list selection, and is set to the first lecture whenever lectures load.
	 */
	protected String selection = new String();
	
	protected JComboBox userComboBox = new JComboBox();
	protected JComboBox courseComboBox = new JComboBox();
	protected String selectedUser = new String("");
	protected String selectedCourse = new String("");
	
	public String getDialogTitle()
	{
		return getTitle();
	}
	
	public void setHeader(String header)
	{
		listLabel.setText(header);
	}
	
	public String getHeader()
	{
		return listLabel.getText();
	}
	
	/**
	 * A blank author empties the course box and leaves the lecture list as it is.
	 */
	protected void loadCourses()
	{
		courseComboBox.removeAllItems();
		
		if (!(selectedUser.trim().equals("")))
		{
			Vector data = dbaccess.getCourseList(selectedUser);
			if (data.size() > 0)
			{
				// populate course combobox
				courseComboBox.setEnabled(true);
				list.setEnabled(true);
				for (int i=0; i<data.size(); i++)
					courseComboBox.addItem(data.elementAt(i));
			}
			else
			{
				// Enabled again once a user with courses is chosen.
				courseComboBox.setEnabled(false);
				list.setEnabled(false);
				JOptionPane.showMessageDialog(parent.getParentFrame(), "No data available.", "Error",	JOptionPane.ERROR_MESSAGE);
			}
			
			// Loads lectures for selectedCourse as it stands after the course box was refilled.
			loadLectures();
		}
	}
	
	/**
	 * Takes row before column: row goes to gridy and column to gridx.
	 */
	protected void addComponent(JPanel p, JComponent c, int row, int column, int width, int height, Insets insets)
	{
		gbConstraints.gridx = column;
		gbConstraints.gridy = row;
		gbConstraints.gridwidth = width;
		gbConstraints.gridheight = height;
		gbConstraints.insets = insets;

		gbLayout.setConstraints(c, gbConstraints);
		p.add(c);
	}
	
	/**
	 * An empty Vector disables all three selectors, but a later non-empty one does not enable them
	 * again.
	 */
	public void setUsers(Vector users)
	{
		userComboBox.removeAllItems();
		
		if (users.size() > 0)
			for (int i=0; i<users.size(); i++)
				userComboBox.addItem(users.elementAt(i));
		else
		{
			userComboBox.setEnabled(false);
			courseComboBox.setEnabled(false);
			list.setEnabled(false);
		}
	}

	public LectureDialog(QuizMakerProfessor _p)
	{
		// The true flag makes the dialog modal, so setVisible(true) blocks its caller until the
		// dialog is hidden.
		super(_p.getParentFrame(), true);

		parent = _p;
		
		this.setTitle("Choose Lecture");
		this.setSize(300, 240);
		this.setResizable(false);
		this.setLocation(QuizMaker.getCenteredPosition(this.getBounds()));
		
		userComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Index -1 means no author is selected, which loadCourses treats as blank.
				if (userComboBox.getSelectedIndex() != -1)
					selectedUser = (String) userComboBox.getSelectedItem();
				else
					selectedUser = "";
				
				loadCourses();
			}
		});
		userComboBox.setRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.USER));

		courseComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (courseComboBox.getSelectedIndex() != -1)
					selectedCourse = (String) courseComboBox.getSelectedItem();
				else
					selectedCourse = "";
				
				loadLectures();
			}
		});
		courseComboBox.setRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.COURSE));
			
		// List declarations
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (!list.isSelectionEmpty())
					selection = (String) list.getSelectedValue();
				else
					selection = "";
			}
		});
		list.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.LECTURE));

		JScrollPane sp = new JScrollPane(list);
				
		// LOOK! panel
		JPanel panel = new JPanel(gbLayout);
		
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;
		
		addComponent(panel, new JLabel("Author:"), 0, 0, 1, 1, new Insets(5, 5, 3, 5));
		addComponent(panel, userComboBox, 0, 1, 1, 1, new Insets(5, 5, 3, 5));
		addComponent(panel, new JLabel("Course:"), 1, 0, 1, 1, new Insets(0, 5, 5, 5));
		addComponent(panel, courseComboBox, 1, 1, 1, 1, new Insets(0, 5, 5, 5));
		
		JPanel lookPanel = new JPanel(new BorderLayout());
		lookPanel.add(panel, "West");

		// CHOOSE LECTURE List panel
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
		listPanel.add(listLabel, "North");
		listPanel.add(sp, "Center");

		// Define Ok/Cancel button action
		AbstractAction closingAction = new AbstractAction()
		{
			// Ok and Cancel share this action, and the button that fired it decides the result.
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);

				JButton b = (JButton) e.getSource();
				wasPressed = (b == ok ? OK : CANCEL);
			}
		};

		ok.addActionListener(closingAction);
		cancel.addActionListener(closingAction);

		// OK/CANCEL Button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JPanel okCancelPanel = new JPanel();
		okCancelPanel.setLayout(new GridLayout(1, 2, 5, 5));
		okCancelPanel.add(ok);
		okCancelPanel.add(cancel);
		buttonPanel.add(okCancelPanel);
		
		// Dialog panel
		getContentPane().setLayout(new BorderLayout());
		
		getContentPane().add(lookPanel, "North");
		getContentPane().add(listPanel, "Center");
		getContentPane().add(buttonPanel, "South");
	}

	/**
	 * Centres the dialog again on every show or hide, and each show resets the result so an
	 * earlier press is not reported again.
	 */
	public void setVisible(boolean status)
	{
		setLocation(QuizMaker.getCenteredPosition(this.getBounds()));
		if (status) wasPressed = -1;
		
		super.setVisible(status);
	}
	
	/**
	 * Only sets the field; the course box and lecture list are not changed or reloaded.
	 */
	public void setSelectedCourse(String course)
	{
		selectedCourse = course;
	}
	
	public String getSelectedCourse()
	{
		return selectedCourse;
	}
	
	public int wasPressed()
	{
		return wasPressed;
	}
	
	/**
	 * The box is not editable, so a name not in it keeps the earlier selection, which is then
	 * used.
	 */
	public void setSelectedUser(String user)
	{
		userComboBox.setSelectedItem(user);
		
		if (userComboBox.getSelectedIndex() != -1)
			selectedUser = (String) userComboBox.getSelectedItem();
		else
			selectedUser= "";
		
		// Reloads even when the selection did not change, because then no item event runs
		// loadCourses.
		loadCourses();
	}
	
	public String getSelectedUser()
	{
		return selectedUser;
	}
	
	protected void loadLectures()
	{
		// The list is emptied first, so a blank user or course, or no lectures, leaves no lecture
		// of another course.
		list.setListData(new Vector());
		// Queries only when both author and course are non-blank.
		if (!(selectedUser.trim().equals("")) && !(selectedCourse.trim().equals("")))
		{
			Vector data = dbaccess.getLectureList(selectedUser, selectedCourse);
			if (data.size() > 0)
			{
				list.setListData(data);
				// The first lecture is preselected so Ok without a click still yields a lecture.
				list.setSelectedIndex(0);
				selection = (String) list.getSelectedValue();
			}
		}
	}
	
	public String getSelection()
	{
		return selection;
	}
	
	public void setDialogTitle(String title)
	{
		setTitle(title);
	}
}
