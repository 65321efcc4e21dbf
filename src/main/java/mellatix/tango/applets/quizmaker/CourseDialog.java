/*
 * Runs a modal dialog where a professor picks an author from a combo box and then one of that
 * author's courses from a list loaded through DBAccess. Filling the combo with setUsers, or
 * choosing with setSelectedUser, updates selectedUser and reloads the list. The list listener
 * keeps selection current. Ok and Cancel hide the dialog and record which was pressed. Callers
 * show the dialog, which blocks until it is hidden, then read wasPressed, getSelectedUser and
 * getSelection.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

public class CourseDialog extends JDialog {
   public String getDialogTitle(){
      return getTitle();
   }
   
   public void setHeader(String header){
      listLabel.setText(header);
   }
   
   public String getHeader(){
      return listLabel.getText();
   }
     
   /**
    * The list is emptied first, so a blank user or an empty result leaves no course of another
    * user. Otherwise the first course is preselected, so selection holds a value even without a
    * click.
    */
   protected void loadCourses(){
      list.setListData(new Vector());
      if (!selectedUser.trim().equals("")){
         Vector data = dbaccess.getCourseList(selectedUser);
         if (data.size() > 0){ 
            list.setListData(data);
            list.setSelectedIndex(0);
            selection=(String)list.getSelectedValue();
         }
      }
   }
   
   /**
    * Adding the first item to an empty combo box selects it, which fires the item listener and
    * loads that user's courses. An empty vector instead disables the combo box and the list and
    * shows an error over the parent frame.
    */
   public void setUsers(Vector users){
      // When an item was selected, clearing also fires the item listener, which leaves
      // selectedUser blank and the list empty until an item is added.
      userComboBox.removeAllItems();
      if (users.size()>0){
         for (int i=0; i < users.size(); i++){
            userComboBox.addItem(users.elementAt(i));
         }
      }
      else {
         userComboBox.setEnabled(false);
         list.setEnabled(false);
         JOptionPane.showMessageDialog(parent.getParentFrame(), 
         "No data available.", "Error", 
         JOptionPane.ERROR_MESSAGE);
      }
   }      
   
   public CourseDialog(QuizMakerProfessor _p){
      // Passing true makes the dialog modal, so showing it blocks the caller until Ok, Cancel or
      // the window close hides it.
      super(_p.getParentFrame(), true);
      parent = _p;
      setTitle("Choose Course");
      // The fixed 300 by 240 size is set first, since QuizMaker.getCenteredPosition is given the
      // current bounds.
      setSize (300, 240);
      setResizable(false);
      setLocation(QuizMaker.getCenteredPosition(getBounds()));
      // userComboBox
      userComboBox.addItemListener(new ItemListener(){
         public void itemStateChanged(ItemEvent e){
            if (userComboBox.getSelectedIndex() != -1){
               selectedUser = (String)userComboBox.getSelectedItem();
            }
            else {
               selectedUser = "";
            }
            loadCourses();
         }
      });
      userComboBox.setRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.USER));
      // List of items to choose from
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Single selection allows at most one course, and an emptied selection sets selection to an
      // empty string rather than null.
      list.addListSelectionListener(new ListSelectionListener(){
         public void valueChanged(ListSelectionEvent e){
            if (!list.isSelectionEmpty()){
               selection=(String)list.getSelectedValue();
            }
            else {
               selection="";
            }
         }
      });
      // assign renderer
      list.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.COURSE));
      JScrollPane sp=new JScrollPane(list);

      // userPanel
      JPanel userPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      userPanel.add(new JLabel("Author:"));
      userPanel.add(userComboBox);

      //Panel with list label and scrollpane for list of courses
      JPanel listPanel=new JPanel(new BorderLayout());
      listPanel.setBorder(new EmptyBorder(0,5,5,5));
      listPanel.add(listLabel,BorderLayout.NORTH);
      listPanel.add(sp,BorderLayout.CENTER);

      // Ok and Cancel buttons with listener
      AbstractAction closingAction=new AbstractAction(){
         public void actionPerformed(ActionEvent e){
            setVisible(false);
            JButton b=(JButton)e.getSource();
            // Closing via the window frame leaves wasPressed at -1, to which setVisible sets it on
            // each showing.
            wasPressed=(b==ok)? OK:CANCEL;
         }
      };
      ok.addActionListener(closingAction);
      cancel.addActionListener(closingAction);

      // buttonPanel
      JPanel buttonPanel=new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      JPanel okCancelPanel=new JPanel();
      okCancelPanel.setLayout(new GridLayout(1,2,5,5));
      okCancelPanel.add(ok);
      okCancelPanel.add(cancel);
      buttonPanel.add(okCancelPanel);

      // add all panels
      getContentPane().setLayout(new BorderLayout());	 
      getContentPane().add(userPanel, BorderLayout.NORTH);
      getContentPane().add(listPanel, BorderLayout.CENTER);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);
   }
   
   /**
    * Recentres on every show or hide and resets wasPressed before showing, so a result from an
    * earlier showing is not read as the new one.
    */
   public void setVisible(boolean status){
      setLocation(QuizMaker.getCenteredPosition(getBounds()));
      if (status) wasPressed = -1;
      super.setVisible(status);
   }
   
   public int wasPressed(){
      return wasPressed;
   }
   
   /**
    * For an uneditable combo box, a name not among its items leaves the previous choice selected,
    * so selectedUser may stay the previous user. When the choice does change, the item listener
    * has already reloaded the courses and this call reloads them again.
    */
   public void setSelectedUser(String user){
      userComboBox.setSelectedItem(user);
      if (userComboBox.getSelectedIndex() != -1){
         selectedUser = (String)userComboBox.getSelectedItem();
      }
      else {
         selectedUser = "";
      }
      loadCourses();   
   }
   
   public String getSelectedUser(){
      return selectedUser;
   }
   
   public String getSelection(){
      return selection;
   }
   
   public void setDialogTitle(String title){
      setTitle(title);
   }
   
   // Button that closed the dialog
   public static final int OK=0;
   public static final int CANCEL=1;
      
   protected QuizMakerProfessor parent;
   protected DBAccess dbaccess = DBAccess.getInstance();
   protected JList list=new JList();
   protected JLabel listLabel = new JLabel("Courses:");
   protected JButton ok=new JButton("Ok");
   protected JButton cancel=new JButton("Cancel");
   /**
    * Holds -1 while the dialog is showing or after it was closed without a button; otherwise it
    * holds OK or CANCEL.
    */
   protected int wasPressed=-1;
   protected String selection=new String();
   
   protected JComboBox userComboBox = new JComboBox();
   /**
    * An empty or blank value means no author is chosen, and loadCourses then skips the database
    * query.
    */
   protected String selectedUser = new String("");

}
