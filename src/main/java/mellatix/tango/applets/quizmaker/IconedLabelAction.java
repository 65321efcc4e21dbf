/*
 * An Action that carries only a label and an icon: actionPerformed does nothing, and the setters
 * also store the value as an Action property so components bound to the Action update.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class IconedLabelAction extends AbstractAction
{
	private String name;
	private Icon icon;

	public IconedLabelAction()
	{
		super();
	}
	
	public IconedLabelAction(String _n, Icon _i)
	{
		super(_n, _i);

		name = _n;
		icon = _i;
	}
	
	public void setIcon(Icon _i)
	{
		icon = _i;
		putValue(SMALL_ICON, icon);
	}
		
	public void actionPerformed(ActionEvent e)
	{
	}

	public void setName(String _n)
	{
		name = _n;
		putValue(NAME, name);
	}
}
