/*
 * Renders each list item as its 1-based position, a dot and the item text, with a fixed selection
 * background for the Metal, Windows and CDE/Motif looks and the list's own colour otherwise.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

	public class EnumerateQuestionRenderer extends JLabel implements ListCellRenderer
	{
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus)
		{
			// JLabel is not opaque by default, and without this the background colours set below
			// would not be painted.
			setOpaque(true);
	
			// For index 0 and value "Capitals" the label reads "1. Capitals".
			setText(Integer.toString(index+1)+". "+value);
	
			if ( isSelected )
			{
				// Any other look-and-feel takes the list's selection colour.
				if (UIManager.getLookAndFeel().getName().equals("Metal"))
					setBackground(new Color(153, 153, 204));
				else if (UIManager.getLookAndFeel().getName().equals("Windows"))
					setBackground(new Color(0, 0, 128));
				else if (UIManager.getLookAndFeel().getName().equals("CDE/Motif"))
					setBackground(new Color(165, 165, 165));
				else
					setBackground(list.getSelectionBackground());
					
				// White text is used on every selected background, including the list's own
				// selection colour.
				setForeground(Color.white);
			}
			else
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
	
			setFont(list.getFont());
	
			return this;
		}
	}
