package mellatix.tango.applets.quizmaker;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * Renders list with icons and text
 * 
 */
public class EducationalObjectListRenderer extends JLabel implements ListCellRenderer {
  
  // icon types
  public static final int USER = 0;
  /**
   * Selects the icon drawn beside every entry. CATEGORY has no case of its own, so it falls to the
   * default branch and uses the icon passed to the ImageIcon constructor.
   */
  public static final int COURSE = 1;
  public static final int LECTURE = 2;
  public static final int QUIZ = 3;
  public static final int ALLUSERS = 4;
  public static final int CATEGORY = 5;
  
  /**
   * Allocates educational object list renderer
   * @param _icon - global icon for element
   */
  public EducationalObjectListRenderer(ImageIcon _icon) { icon = _icon; }
  
  /**
   * Allocates educational object list renderer
   * @param _iconType - type of icon for element
   */
  public EducationalObjectListRenderer(int _iconType) { iconType = _iconType; }
  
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
    JList list, Object value, int index, boolean isSelected, boolean hasFocus) 
  {
    setOpaque(true);
    // List values must be Strings.
    setText((String)value);
    
    switch(iconType) {
      case USER: setIcon(userIcon); break;
      case COURSE: setIcon(courseIcon); break;
      case LECTURE: setIcon(lectureIcon); break;
      case QUIZ: setIcon(quizIcon); break;
      case ALLUSERS: setIcon(allUsersIcon); break;
      // Also reached when iconType is still -1 after the ImageIcon constructor. After the int
      // constructor, icon is null, so CATEGORY or an unknown type shows no icon.
      default: setIcon(icon); break;
    }
    
    if(isSelected) {
      // Colours come from UIManager rather than from the list, so they follow the current look and
      // feel.
      setBackground(UIManager.getColor("List.selectionBackground"));
      setForeground(UIManager.getColor("List.selectionForeground"));
    }
    
    else {
      setBackground(UIManager.getColor("List.background"));
      setForeground(UIManager.getColor("List.foreground"));
    }
    
    setFont(list.getFont());
    return this;
  }
  
  /**
   * -1 means no preset type was given, so the icon given to the constructor is used.
   */
  protected int iconType = -1;
  /**
   * Field initializers run for every instance, so each renderer loads its own copies of these
   * images.
   */
  protected ImageIcon userIcon = QuizMaker.getImage("images/15x17/user.gif");
  protected ImageIcon courseIcon = QuizMaker.getImage("images/15x17/course.gif");
  protected ImageIcon lectureIcon = QuizMaker.getImage("images/15x17/lecture.gif");
  protected ImageIcon quizIcon = QuizMaker.getImage("images/15x17/quiz.gif");
  protected ImageIcon allUsersIcon = QuizMaker.getImage("images/15x17/allUsers.gif");
  protected ImageIcon icon;
}

/* eof */
