/*
 * Provides a modal dialog for choosing a stored quiz by author, course and lecture. The
 * constructor reads the whole author, course and lecture hierarchy from DBAccess into a tree shown
 * in a combo box. Picking a leaf entry loads that lecture's quizzes into the list, and picking a
 * quiz copies its name into the name field. Open and Cancel both hide the dialog and record which
 * button was pressed. The caller then reads wasPressed, getAuthor, getCourse, getLecture and
 * getQuiz.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class OpenQuizDialog extends JDialog
{
    //---------------
    // Member Fields
    //---------------
    // Button identifiers
    public static final int OPEN = 0, CANCEL = 1;
    
    private GridBagConstraints gbConstraints = new GridBagConstraints();
    private GridBagLayout gbLayout = new GridBagLayout();
    
    /**
     * Supplies the owner frame for the modal dialog.
     */
    protected QuizMakerProfessor parent;
    // The GUI components
    protected EducationalTreeCombo lookinComboBox;
    protected JList quizList = new JList();
    protected JButton open = new JButton("Open"), cancel = new JButton("Cancel");
    /**
     * Mirrors the chosen quiz for display only; getQuiz returns selectedQuiz, not this text.
     */
    protected JTextField filename = new JTextField(12);
    
    // Info
    protected String author, course, lecture, selectedQuiz;
    /**
     * Stays -1 until a button is pressed, so closing the window another way matches neither OPEN
     * nor CANCEL.
     */
    protected int wasPressed = -1;
    protected DBAccess dbaccess = DBAccess.getInstance();
    
    /**
     * An empty list used to clear quizList.
     */
    Vector /* of String */ nothing = new Vector();
    
    public String getDialogTitle ()
    {
        return getTitle ();
    }
    
    protected void addComponent (JPanel p, JComponent c, int row, int column, int width, int height, Insets insets)
    {
        gbConstraints.gridx = column;
        gbConstraints.gridy = row;
        gbConstraints.gridwidth = width;
        gbConstraints.gridheight = height;
        gbConstraints.insets = insets;
        
        gbLayout.setConstraints (c, gbConstraints);
        p.add (c);
    }
    
    //---------------
    // Constructor 
    //---------------    
    public OpenQuizDialog(QuizMakerProfessor _p)
    {
        super(_p.getParentFrame(), true);	//------ this is modal
        parent = _p;
        
        setTitle("Open Quiz");
        setSize(300, 250);
        setResizable(false);
        setLocation(QuizMaker.getCenteredPosition(getBounds()));
        
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("AllUsers");
        // The number of database reads grows with the data: one author query, one course query per
        // author and one lecture query per course. With 2 authors of 3 courses each, that is 1 + 2
        // + 6 = 9 calls before the dialog appears.
        Vector users = dbaccess.getAuthorList();
        
        for (int i = 0; i < users.size(); i++)
        {
            // The tree levels are root, author, course and lecture. The item listener reads a
            // leaf's parent as its course and its grandparent as its author.
            DefaultMutableTreeNode user = new DefaultMutableTreeNode(users.elementAt(i));
            rootNode.add(user);
            
            Vector courses = dbaccess.getCourseList((String) users.elementAt(i));
            
            for (int j = 0; j < courses.size(); j++)
            {
                DefaultMutableTreeNode course = new DefaultMutableTreeNode(courses.elementAt(j));
                user.add(course);
                
                Vector lectures = dbaccess.getLectureList((String) users.elementAt(i), (String) courses.elementAt(j));
                for (int k = 0; k < lectures.size(); k++)
                    course.add(new DefaultMutableTreeNode((String) lectures.elementAt(k)));
            }
        }
        
        lookinComboBox = new EducationalTreeCombo(new DefaultTreeModel(rootNode));
        lookinComboBox.setPreferredSize(new Dimension(235, lookinComboBox.getPreferredSize().height));
        lookinComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                int index = lookinComboBox.getSelectedIndex ();
                
                // Picking a non-leaf entry empties the list and leaves author, course and lecture
                // at their previous values.
                if (lookinComboBox.isItemAtALeaf (index))
                {
                    author = (String) ((DefaultMutableTreeNode) lookinComboBox.getGrandParentOf (index)).getUserObject();
                    course = (String) ((DefaultMutableTreeNode) lookinComboBox.getParentOf (index)).getUserObject();
                    lecture = (String) ((DefaultMutableTreeNode) lookinComboBox.getItemAt (index)).getUserObject();
                    
                    Vector quizzes = dbaccess.getQuizList(author, course, lecture);
                    quizList.setListData(quizzes.size() > 0 ? quizzes : nothing);
                }
                else
                    quizList.setListData(nothing);
            }
        });
        
        quizList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        quizList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // An emptied selection sets selectedQuiz to "" and, through the test below, clears
                // the name field.
                if (!quizList.isSelectionEmpty())
                    selectedQuiz =(String) quizList.getSelectedValue ();
                else
                    selectedQuiz = "";
                
                // The placeholder entry still becomes selectedQuiz but leaves the name field as it
                // was.
                if (!selectedQuiz.equals ("[No available quizzes for this lecture]"))
                    filename.setText(selectedQuiz);
            }
        });
        quizList.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.QUIZ));
        
        JScrollPane sp = new JScrollPane(quizList);
        // Adds 5-pixel side margins outside the scroll pane's existing border.
        sp.setBorder(new CompoundBorder(new EmptyBorder(0,5,0,5), sp.getBorder()));
        
        // Both buttons share this action, and the event source decides which constant is recorded.
        AbstractAction closingAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible (false);
                JButton b = (JButton) e.getSource();
                wasPressed = b == open ? OPEN : CANCEL;
            }
        };
        open.addActionListener(closingAction);
        cancel.addActionListener(closingAction);
        
        
        // Places the look-in row at the top, the quiz list in the middle, and the name field with
        // right-aligned buttons at the bottom.
        JPanel lookinPanel = new JPanel(new BorderLayout());
        JPanel dummyPanel = new JPanel(new FlowLayout (FlowLayout.LEFT));
        
        dummyPanel.add (new JLabel ("Look in:"));
        dummyPanel.add (lookinComboBox);
        
        lookinPanel.add (dummyPanel, BorderLayout.WEST);
        
        JPanel southPanel = new JPanel (new BorderLayout ());
        JPanel filePanel = new JPanel( new BorderLayout());
        filePanel.setBorder(new EmptyBorder(5,5,0,5));
        
        filePanel.add (new JLabel ("Quiz name: "), BorderLayout.WEST);
        filePanel.add (filename, BorderLayout.CENTER);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout (new FlowLayout(FlowLayout.RIGHT));
        
        buttonPanel.add (open);
        buttonPanel.add (cancel);
        
        southPanel.add(filePanel, BorderLayout.NORTH);
        southPanel.add(buttonPanel, BorderLayout.SOUTH);
        
        getContentPane().setLayout (new BorderLayout());
        getContentPane().add (lookinPanel, BorderLayout.NORTH);
        getContentPane().add (sp, BorderLayout.CENTER);
        getContentPane().add (southPanel, BorderLayout.SOUTH);
        
        
    }
    
    
    //---------------
    // Public Methods
    //---------------    
    public String getLecture()
    {
        // Holds null until a leaf entry has been picked; getCourse and getAuthor behave the same
        // way.
        return lecture;
    }
    
    /**
     * Re-centres the dialog from its current bounds on every show and hide.
     */
    public void setVisible(boolean status)
    {
        setLocation (QuizMaker.getCenteredPosition(getBounds()));
        super.setVisible (status);
    }
    
    public String getCourse()
    {
        return course;
    }
    
    
    
    /**
     *	Returns which button was pressed - must be either OPEN or CANCEL
     */
    public int wasPressed()
    {
        return wasPressed;
    }
    /**
     *	Returns the author of the selected lecture
     */
    public String getAuthor()
    {
        return author;
    }
    
    /**
     *	Returns the selected quiz name
     */
    public String getQuiz()
    {
        // Holds null until the list first fires a selection event.
        return selectedQuiz;
    }
    
    public void setDialogTitle (String title)
    {
        setTitle (title);
    }
    
}
