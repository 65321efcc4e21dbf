/*
 * Keeps titled text descriptions as named cards in a CardLayout and shows one card at a time.
 * addDescription builds a card and registers it under a name, and show switches to the card with
 * that name.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProfessorDescriptionPanel extends JPanel
{
  protected QuizMakerProfessor parent;
  protected CardLayout cardManager = new CardLayout ();
  protected ImageIcon hiddenImage;
    
  /**
   * Each word gets its own label in a left-aligned FlowLayout, so the text wraps between words.
   * The size is read from parent at the moment the card is built: a 1000 by 700 parent gives 200
   * by 640.
   */
  protected void writePanel (JPanel panel, String title, String description)
  {
    JPanel textPanel = new JPanel ();
    FlowLayout flTextPanel = new FlowLayout (FlowLayout.LEFT);
    flTextPanel.setHgap (3);
    flTextPanel.setVgap (3);
    textPanel.setLayout (flTextPanel);
    textPanel.setPreferredSize (new Dimension(parent.getSize().width / 5, parent.getSize().height - 60));
    textPanel.setBackground (new Color (102, 102, 153));
    
    // add the title of the panel
    JLabel titleLabel = new JLabel (title);
    titleLabel.setForeground (new Color (204, 204, 204));    
    textPanel.add (titleLabel);
    
    // here add the description of the current panel
    StringTokenizer st = new StringTokenizer (description);
    
    while (st.hasMoreTokens ())
    {
      JLabel word = new JLabel (st.nextToken ());
      word.setFont (new Font (word.getFont ().getName (), Font.PLAIN, word.getFont ().getSize ()));
      word.setForeground (new Color (204, 204, 204));    
      textPanel.add (word);
    }
    panel.setLayout (new BorderLayout ());
    panel.add (textPanel, BorderLayout.CENTER);
  }
  
  public ProfessorDescriptionPanel (QuizMakerProfessor _p)
  {
    parent = _p;
    setLayout (cardManager);    
  }
  
  /**
   * name must match a name given to addDescription; CardLayout does nothing for unknown names.
   */
  public void show(String name)
  {
    cardManager.show (this, name);
  }
  
  public void addDescription (String name, String title, String text)
  {
    JPanel panel = new JPanel ();
    writePanel (panel, title, text);
    add (panel, name);
  }
}
