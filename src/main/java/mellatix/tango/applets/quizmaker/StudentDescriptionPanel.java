package mellatix.tango.applets.quizmaker;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** 
 * Holds description cards for the student, each one with a title and a
 * word-wrapped description text.
 * @see CardLayout
 */

public class StudentDescriptionPanel extends JPanel{
  
  protected QuizMakerStudent parent;
  
  protected CardLayout cardManager= new CardLayout();

  protected ImageIcon hiddenImage;
  
  /**
   * Builds one card: a column 83 pixels wide and as tall as the parent size minus 83, holding the
   * title followed by the description.
   */
  protected void writePanel(JPanel panel, String title, String description){
    
    JPanel textPanel= new JPanel(new FlowLayout(FlowLayout.LEFT, 3,3));
    textPanel.setBorder(new EmptyBorder(13,0,0,0));
    textPanel.setPreferredSize(new Dimension(83, parent.getParentSize().height-83));
    textPanel.setBackground(new Color(102,102,153));
    // Write title
    
    JLabel titleLabel= new JLabel(title);
    titleLabel.setForeground(new Color(204,204,204));
    textPanel.add(titleLabel);
    
    // Write description, one label per word so the flow layout wraps it
    
    JLabel word;
    
    // One label per whitespace token lets the FlowLayout wrap between words at the column width.
    // Runs of spaces and line breaks are lost, and an empty description leaves only the title.
    StringTokenizer st= new StringTokenizer(description);
    
    while(st.hasMoreTokens()){
      word= new JLabel(st.nextToken());
      // Keeps the font family and size but forces plain style.
      word.setFont(new Font(word.getFont().getName(), Font.PLAIN, word.getFont().getSize()));
      word.setForeground(new Color(204,204,204));
      textPanel.add(word);
    }
    
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.setBorder(new EmptyBorder(2,0,3,3));
    panel.add(textPanel);
  }
  /** On the constructor we just have to define that we want to manage the cards with CardLayout
     */
  public StudentDescriptionPanel(QuizMakerStudent _p){
    parent= _p;
    this.setLayout(cardManager);
  }	
  /**
   * name must be one passed to addDescription; CardLayout ignores unknown names.
   */
  public void show(String name){
    cardManager.show(this, name);
  }
  /**
   * Adds a new card to the CardLayout
   * @param name Name of the card
   * @param title Title of the panel
   * @param text Description text of the panel
   */
  public void addDescription(String name, String title, String text){
    JPanel panel= new JPanel();
    this.writePanel(panel, title, text);
    this.add(panel, name);
  }
}
