/*
 * Modal dialog that asks for one category name. The caller shows it with setVisible(true), which
 * blocks because the dialog is modal. Ok or Cancel then hides it and records OK or CANCEL, and the
 * caller reads that result with wasPressed() and the typed name with getCategory(). Closing the
 * window any other way leaves wasPressed at -1, so callers should treat only OK as acceptance.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class AddCategoryDialog extends JDialog {

public String  getDialogTitle()
{return getTitle();}


public AddCategoryDialog(QuizMakerProfessor _p) {
  // The true flag makes the dialog modal over the professor applet's frame.
  super(_p.getFrame(), true);
  setTitle("Add Category");
  setSize(150,100);
  setResizable(false);
  setLocation(QuizMaker.getCenteredPosition(getBounds()));

  JPanel categoryPanel = new JPanel(new BorderLayout());
  categoryPanel.setBorder(new EmptyBorder(5,5,5,5));
  categoryPanel.add(new JLabel("New Category:"),BorderLayout.NORTH);
  categoryPanel.add(category,BorderLayout.CENTER);

  JPanel buttonPanel = new JPanel();
  buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
  JPanel okCancelPanel = new JPanel();
  okCancelPanel.setLayout(new GridLayout(1,2,5,5));
  okCancelPanel.add(ok);
  okCancelPanel.add(cancel);
  buttonPanel.add(okCancelPanel);
  // One action serves both buttons, and it tells them apart by comparing the event source with ok.
  AbstractAction closingAction = new AbstractAction() {
	public void actionPerformed(ActionEvent e) {
	    AddCategoryDialog.this.setVisible(false);
	    JButton b = (JButton)e.getSource();
	    AddCategoryDialog.this.wasPressed = (b == AddCategoryDialog.this.ok) ? OK : CANCEL;
	  }
	};
  ok.addActionListener(closingAction); ok.grabFocus();
  cancel.addActionListener(closingAction);
  getContentPane().setLayout(new BorderLayout());
  getContentPane().add(categoryPanel,BorderLayout.CENTER);
  getContentPane().add(buttonPanel, BorderLayout.SOUTH);
}

 /**
  * Re-centres the dialog on every show or hide. Showing resets the result to -1, so an answer from
  * an earlier use is not read again.
  */
 public void setVisible(boolean status) {
    setLocation(QuizMaker.getCenteredPosition(getBounds()));
    if (status) wasPressed = -1;
    super.setVisible(status);
}

public int wasPressed()
{return wasPressed;}

public void setCategory(String text)
{category.setText(text);}

public String getCategory()
{return category.getText();}

public void setDialogTitle(String title)
{setTitle(title);}

/**
 * These are the values wasPressed() returns after a button press; -1 means the dialog closed some
 * other way.
 */
public static final int OK     = 0;
public static final int CANCEL = 1;

protected JButton ok = new JButton("Ok");
protected JButton cancel = new JButton("Cancel");
/**
 * Stays -1 until a button is pressed, and is set back to -1 each time the dialog is shown.
 */
protected int wasPressed = -1;
protected JTextField category = new JTextField(10);

}
