/*
 * Modal dialog that lists objects and lets the user delete some of them before confirming. The
 * caller loads entries with setData, then shows the dialog; because it is modal, setVisible(true)
 * returns only after Ok or Cancel hides it. Delete removes the selected entries from the shared
 * list model and appends each one's Action.NAME value to deletedObjects, but only if at least
 * minimum entries would remain. Afterwards the caller reads wasPressed, getData and
 * getDeletedObjects to act on the choice.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Provides dialog to delete selected objects
 * 
 */
public class DeleteDialog extends JDialog {
  public static final int OK = 0;
  public static final int CANCEL = 1;
  protected QuizMakerProfessor parent; 
  protected JList list = new JList();
  protected JLabel listLabel = new JLabel("Objects:");
  protected JButton ok = new JButton("Ok");
  protected JButton cancel = new JButton("Cancel");
  protected JButton delete = new JButton("Delete");
  /**
   * Set to -1 each time the dialog is shown, then by Ok or Cancel. Closing the window any other
   * way leaves -1.
   */
  protected int wasPressed = -1;
  protected int[] selection;
  protected JTextField category = new JTextField(10);
  protected Vector deletedObjects = new Vector();
  protected DefaultListModel data = new DefaultListModel();
  /**
   * Fewest entries that must stay in the list after a Delete. Defaults to 2 and can be changed
   * with setMinimum.
   */
  protected int minimum = 2;
  
  public String getDialogTitle() {
    return getTitle();
  }
  
  public String getListText() {
    return listLabel.getText();
  }
  
  public void setHeader(String header) {
    listLabel.setText(header);
  }
  
  public String getHeader() {
    return listLabel.getText();
  }
  
  public void setMinimum(int _minimum) {
    minimum = _minimum;
  }
  
  /**
   * Allocates delete dialog
   */
  public DeleteDialog(QuizMakerProfessor _p) {
    // The true flag makes the dialog modal, which is what lets callers read the result right after
    // showing it.
    super(_p.getParentFrame(), true);
    parent = _p;
    setTitle("Delete Objects");
    setSize(260,230);
    setResizable(false);
    setLocation(QuizMaker.getCenteredPosition(getBounds()));
    
    // define action for delete button with lambda expression
    delete.addActionListener(e -> {
      if(!list.isSelectionEmpty()) {
        selection = list.getSelectedIndices();
        
        if(selection.length > 0) {
          // Remaining count must not fall below minimum. For example, with 5 entries and minimum
          // 2, deleting 3 leaves 2 and is allowed; deleting 4 leaves 1 and shows the warning
          // instead.
          if(( data.size()-selection.length ) >= minimum) { 
            // Every list entry must be an IconedLabelAction, or the cast below throws
            // ClassCastException.
            Object[] objects = list.getSelectedValues();
            
            for(int i=0; i<objects.length; i++)
              deletedObjects.addElement(((IconedLabelAction)objects[i]).getValue(Action.NAME));
            
            int deleted=0;
          
            // Selected indices come in ascending order, and each removal shifts later entries down
            // by one. Subtracting the running count corrects for this: selecting {1,3,4} removes
            // index 1, then 3-1=2, then 4-2=2.
            for(int i=0; i<selection.length; i++) {
              data.removeElementAt(selection[i]-deleted);
              deleted++;
            }
          }
          
          else
            JOptionPane.showMessageDialog(parent.getParentFrame(),
              "Can't delete all selected options. You must leave at least "+Integer.toString(minimum)+" options.",
              "Warning", JOptionPane.WARNING_MESSAGE);
          
          // Clears the selection whether the delete ran or was refused, so the next press starts
          // from a fresh selection.
          list.removeSelectionInterval(selection[0],selection[selection.length-1]);
        }
      }
    });

    list.setCellRenderer(new DeleteListRenderer());
    JScrollPane sp = new JScrollPane(list);
    JPanel deletePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,0));
    deletePanel.add(delete, BorderLayout.CENTER);
    JPanel listPanel = new JPanel(new BorderLayout());
    listPanel.setBorder(new EmptyBorder(5,5,5,0));
    listPanel.add(listLabel, BorderLayout.NORTH);
    listPanel.add(sp, BorderLayout.CENTER);
    listPanel.add(deletePanel, BorderLayout.EAST);
    
    // define action performed for both ok and cancel buttons with anonymous class
    AbstractAction closingAction = new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
        JButton b = (JButton)e.getSource();
        // Any source other than ok is recorded as CANCEL.
        wasPressed = (b == ok) ? OK : CANCEL;
      }
    };
    
    ok.addActionListener(closingAction);
    cancel.addActionListener(closingAction);
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    JPanel okCancelPanel = new JPanel();
    okCancelPanel.setLayout(new GridLayout(1,2,5,5));
    okCancelPanel.add(ok); okCancelPanel.add(cancel);
    buttonPanel.add(okCancelPanel);
    
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(listPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
  }
  
  /**
   * Positions window and sets visible status
   * @param status - true/false - visible/not visible
   */
  public void setVisible(boolean status) {
    // Recenters on every show or hide, so the dialog reappears centred even if it was moved.
    setLocation( QuizMaker.getCenteredPosition(getBounds()) );
    if (status) wasPressed = -1;
    super.setVisible(status);
  }
  
  /**
   * Sets data to the list
   * @param _data - data
   */
  public void setData(Vector _data) {
    // Refills the dialog's own model, so later deletions change only this model and never the
    // caller's Vector.
    data.removeAllElements();
    for(int i=0; i<_data.size(); i++)
      data.addElement(_data.elementAt(i));
    list.setModel(data);
  }
  
  /**
   * Gets data from the list
   * @return data
   */
  public DefaultListModel getData() { return data; }
  
  /**
   * Indicates what button was pressed
   * @return OK/CANCEL
   */
  public int wasPressed() {
    return wasPressed;
  }
  
  /**
   * Gets deleted objects
   * @return objects
   */
  public Vector getDeletedObjects() { return deletedObjects; }
  
  /**
   * Sets text to list header
   * @param text - header
   */
  public void setListText(String text) { listLabel.setText(text); }
  
  /**
   * Sets dialog title
   * @param title - title
   */
  public void setDialogTitle(String title) { setTitle(title); }
}

/* eof */
