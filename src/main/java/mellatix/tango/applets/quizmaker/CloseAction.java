/*
 * Hides the owning ListDialog, then stores OK in its wasPressed field if the clicked button is the
 * dialog's ok button, and CANCEL otherwise.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

class CloseAction extends AbstractAction
{
	final ListDialog dialog;

	CloseAction(ListDialog owner)
	{
		dialog = owner;
	}

	public void actionPerformed(ActionEvent ae)
	{
		dialog.setVisible(false);
		JButton b = (JButton)ae.getSource();
		dialog.wasPressed = (b == dialog.ok) ?
			ListDialog.OK : ListDialog.CANCEL;
	}
}
