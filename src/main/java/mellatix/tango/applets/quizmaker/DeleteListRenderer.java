package mellatix.tango.applets.quizmaker;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * Renders list with icons and text
 *
 */
public class DeleteListRenderer extends JLabel implements ListCellRenderer {
  
  /**
   * Returns custom list cell renderer
   * 
   * @param list - list
   * @param value - selected element
   * @param index - element index
   * @param isSelected - selection flag
   * @param hasFocus - focus flag
   * @return custom list cell renderer
   */
  public Component getListCellRendererComponent(
    JList list, Object value, int index, 
    boolean isSelected, boolean hasFocus) 
  {
    // Every non-null value must be an IconedLabelAction. A null value passes the cast, and then no
    // property of the label is changed.
    IconedLabelAction action = (IconedLabelAction)value;
    
    if (value != null) {
      setIcon((Icon)action.getValue(Action.SMALL_ICON));
      setText((String)action.getValue(Action.NAME));
      setOpaque(true);
      
      if (isSelected) {
        // Only these three look-and-feel names get a fixed selection colour. Any other takes the
        // list's selection colour.
        if (UIManager.getLookAndFeel().getName().equals("Metal") )
          setBackground(new Color(153,153,204));
        else if (UIManager.getLookAndFeel().getName().equals("Windows") )
          setBackground(new Color(0,0,128));
        else if (UIManager.getLookAndFeel().getName().equals("CDE/Motif") )
          setBackground(new Color(165,165,165));
        else
          setBackground(list.getSelectionBackground());
          
        setForeground(Color.white);
      }
      else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      setFont(list.getFont());
    }
    
    // One label instance is reconfigured and returned for every cell.
    return this;
  }
}

/* eof */
