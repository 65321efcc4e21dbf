/*
 * Models a multiple-choice question that can have several correct options, and it works in two
 * modes. In editing mode each option is a row made of a checkbox, which marks the option correct,
 * and a text field, which holds its label. These rows live in the parallel vectors fakeButtons and
 * inputs. write turns the rows into the student-facing checkboxes in buttons and the label list
 * correctAnswers. display shows buttons, and isOk grades the student's ticks against
 * correctAnswers. Typing in the editor therefore reaches display and grading only after write
 * runs.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MultipleChoice extends AbstractQuestion
{  
  /**
   * This constraints object is shared. addComponent overwrites the position fields before each
   * setConstraints call. Callers set fill and anchor beforehand, and those two settings carry into
   * every later addComponent call until changed.
   */
  protected GridBagConstraints gbConstraints = new GridBagConstraints();
  protected GridBagLayout gbLayout = new GridBagLayout();
  protected Vector buttons = new Vector();
  /**
   * Holds the labels of the correct options. If this list is empty, isOk always returns false.
   */
  protected Vector correctAnswers = new Vector();
  /**
   * Holds the labels the student ticked, rebuilt by each isOk call. It is stale until isOk runs.
   */
  protected Vector answers = new Vector();
  protected JPanel textPanel = new JPanel();
  protected JPanel optionPanel = new JPanel();
  /**
   * Index i here pairs with index i in fakeButtons. Every add or remove changes both vectors at
   * the same index.
   */
  protected Vector inputs = new Vector();
  protected Vector fakeButtons = new Vector();
  protected JPanel northPanel = new JPanel();
  /**
   * Only feeds the default label. Deleting rows does not lower it, so after deleting one of two
   * rows the next new row reads Option 3.
   */
  protected int optionCounter = 0;
  
  protected void createButton (String text, char mnemonic)
  {
    JCheckBox button = new JCheckBox (text);
    button.setMnemonic (mnemonic);
    buttons.addElement (button);
  }
  
  public Vector getCorrectAnswer ()
  {
    return correctAnswers;
  }
  
  protected void createButton (String text)
  {
    JCheckBox button = new JCheckBox (text);
    buttons.addElement (button);
  }
  
  /**
   * Adds a row with a numbered default label. A row is pre-ticked only when it is the first one in
   * inputs, so create's two rows start as Option 1 ticked and Option 2 unticked.
   */
  protected void addFakeButton ()
  {
    JCheckBox button = new JCheckBox ();
    fakeButtons.addElement (button);
    JTextField tf = new JTextField (15);
    inputs.addElement (tf);
    optionCounter++;
    tf.setText ("Option " + optionCounter);
    if (inputs.size () == 1)
      button.setSelected (true);
  }
  
  /**
   * Clears optionPanel and lays out the current rows again. Row 0 holds the question panel across
   * both columns. Row i+1 holds checkbox i in column 0 and field i in column 1. Fill goes back to
   * NONE so the option rows keep their natural size.
   */
  protected void buildCreationInterface ()
  {
    optionPanel.removeAll ();
    
    gbConstraints.anchor = GridBagConstraints.WEST;
    optionPanel.setLayout (gbLayout);
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    addComponent (textPanel, 0, 0, 2, 1, new Insets (10, 10, 10, 5), optionPanel);
    gbConstraints.fill = GridBagConstraints.NONE;
    
    for (int i = 0; i < fakeButtons.size (); i++)
    {
      addComponent ((JCheckBox) fakeButtons.elementAt (i), i + 1, 0, 1, 1, new Insets (0, 10, 5, 3), optionPanel);
      addComponent ((JTextField) inputs.elementAt (i), i + 1, 1, 1, 1, new Insets (0, 0, 5, 3), optionPanel);
    }
  }
  
  /**
   * Pre-ticks the row when its label is already in correctAnswers, which is how modify restores
   * the marks.
   */
  protected void addFakeButton (String text)
  {
    JCheckBox button = new JCheckBox ();
    fakeButtons.addElement (button);
    JTextField tf = new JTextField (15);
    inputs.addElement (tf);
    optionCounter++;
    tf.setText (text);
    button.setSelected (isAnAnswer (text, correctAnswers));
  }
  
  /**
   * Grading is all-or-nothing: the ticked count must equal the correct count, and every correct
   * label must be among the ticked ones. Example: with correct labels {A, C}, ticking A and C
   * passes. Ticking only A fails the size test. Ticking A and B passes the size test but fails on
   * C.
   */
  public boolean isOk ()
  {
    // Collects the labels of checked options in answers, afresh on each call.
    answers.removeAllElements ();
    for (int i = 0; i < buttons.size (); i++)
      if (((JCheckBox) buttons.elementAt (i)).isSelected ())
        answers.addElement (((JCheckBox) buttons.elementAt (i)).getText ());
      
    if (correctAnswers.size () != answers.size ())
      return false;
    
    boolean correct = true;
    int i;
    for (i = 0; (i < correctAnswers.size ()) && correct; i++)
      if (!isAnAnswer ((String) correctAnswers.elementAt (i), answers))
        correct = false;
    
    // i is still 0 only when correctAnswers is empty, so a question with no correct label never
    // grades true.
    if (i != 0)
      return correct;
    else
      return false;
  }
  
  /**
   * Sets cell, span and insets on the shared constraints, then adds c to panel. The panel must
   * already use gbLayout for this placement to apply.
   */
  protected void addComponent (JComponent c, int row, int column, int width, int height, Insets insets, JPanel panel)
  {
    gbConstraints.gridx = column;
    gbConstraints.gridy = row;
    gbConstraints.gridwidth = width;
    gbConstraints.gridheight = height;
    gbConstraints.insets = insets;
    
    gbLayout.setConstraints (c, gbConstraints);
    panel.add (c);
  }
  
  public MultipleChoice ()
  {
    super ();
    super.setText ("Select all options that apply.");
  }
  
  /**
   * Clears the editor state, lets the parent class fill textPanel, adds two default rows and lays
   * them out the way buildCreationInterface does. The nested BorderLayouts pin the block to the
   * top-left of panel.
   */
  public void create (JPanel panel)
  {
    initForCreation ();
    
    // make place for the question
    super.create (textPanel);
    
    addFakeButton ();
    addFakeButton ();
    
    gbConstraints.anchor = GridBagConstraints.WEST;
    optionPanel.setLayout (gbLayout);
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    addComponent (textPanel, 0, 0, 2, 1, new Insets (10, 10, 10, 5), optionPanel);
    gbConstraints.fill = GridBagConstraints.NONE;
    
    for (int i = 0; i < fakeButtons.size (); i++)
    {
      addComponent ((JCheckBox) fakeButtons.elementAt (i), i + 1, 0, 1, 1, new Insets (0, 10, 5, 3), optionPanel);
      addComponent ((JTextField) inputs.elementAt (i), i + 1, 1, 1, 1, new Insets (0, 0, 5, 3), optionPanel);
    }
    
    northPanel.setLayout (new BorderLayout ());
    northPanel.add ("West", optionPanel);
    
    
    panel.setLayout (new BorderLayout ());
    panel.add ("North", northPanel);
  }
  
  public void removeCorrectAnswer (String correctAnswer)
  {
    boolean removed = false;
    
    for (int i = 0; (i < correctAnswers.size ()) && !removed; i++)
    {
      if (((String) correctAnswers.elementAt (i)).equals (correctAnswer))
      {
        correctAnswers.removeElementAt (i);
        removed = true;
      }
    }
  }
  
  /**
   * Membership test using String.equals. Each element is cast and has equals called on it, so
   * elements must be non-null Strings.
   */
  private boolean isAnAnswer (String answer, Vector answers)
  {
    boolean found = false;
    
    for (int i = 0; (i < answers.size ()) && !found; i++)
      if (((String) answers.elementAt (i)).equals (answer))
        found = true;
    
    return found;
  }
  
  public Vector getOptions ()
  {
    Vector names = new Vector ();
    for (int i = 0; i < buttons.size (); i++)
      names.addElement (((JCheckBox) buttons.elementAt (i)).getText ());
    
    return names;
  }
  
  public void setOption (String option)
  {
    createButton (option);
  }
  
  public void setOption (String option, char mnemonic)
  {
    createButton (option, mnemonic);
  }
  
  /**
   * Reads the field texts live, so the result includes typing that write has not applied yet.
   */
  public Vector getInputNames ()
  {
    Vector names = new Vector ();
    for (int i = 0; i < inputs.size (); i++)
      names.addElement (((JTextField) inputs.elementAt (i)).getText ());
    return names;
  }
  
  /**
   * Rebuilds buttons from the field texts, one new checkbox per row. A row's text goes into
   * correctAnswers when its editor box is ticked. answers is cleared because it referred to the
   * replaced checkboxes. The new checkboxes get no mnemonics.
   */
  public boolean write ()
  {
    super.write ();
    answers.removeAllElements ();
    buttons.removeAllElements ();
    correctAnswers.removeAllElements ();
    
    for (int i = 0; i < inputs.size (); i++)
    {
      createButton (((JTextField) inputs.elementAt (i)).getText ());
      
      if (((JCheckBox) fakeButtons.elementAt (i)).isSelected ())
        correctAnswers.addElement (((JTextField) inputs.elementAt (i)).getText ());
    }
    
    return true;
  }
  
  public Vector getAnswers ()
  {
    return answers;
  }
  
  /**
   * Skips labels already present, so repeated calls keep a single copy.
   */
  public void addCorrectAnswer (String correctAnswer)
  {
    if (!isAnAnswer (correctAnswer, correctAnswers))
      correctAnswers.addElement (correctAnswer);
  }
  
  /**
   * Leaves buttons and correctAnswers intact; modify rebuilds its rows from them after this reset.
   */
  protected void initForCreation ()
  {
    fakeButtons.removeAllElements ();
    inputs.removeAllElements ();
    textPanel.removeAll ();
    optionPanel.removeAll ();
    northPanel.removeAll ();
    optionCounter = 0;
  }
  
  public int getInputNumber ()
  {
    return inputs.size ();
  }
  
  protected void removeAnswer (String answer)
  {
    boolean removed = false;
    
    for (int i = 0; (i < answers.size ()) && !removed; i++)
    {
      if (((String) answers.elementAt (i)).equals (answer))
      {
        answers.removeElementAt (i);
        removed = true;
      }
    }
  }
  
  /**
   * For each deleted label, removes the first row whose text matches, along with the checkbox at
   * the same index, and then lays out the grid again. A label with no match is ignored. When two
   * rows share a label, one entry removes only the first of them.
   */
  public void updateOptions (Vector deleted)
  {
    for (int i = 0; i < deleted.size (); i++)
    {
      boolean found = false;
      
      for (int j = 0; j < inputs.size () && !found; j++)
        if (((JTextField) inputs.elementAt (j)).getText ().equals (deleted.elementAt (i)))
        {
        inputs.removeElementAt (j);
        fakeButtons.removeElementAt (j);
        found = true;
        }
    }
    
    buildCreationInterface ();
  }
  
  /**
   * Uses local panels, so the editor's panel fields stay untouched. The same checkbox objects are
   * reused here, and a Swing component has only one parent, so displaying into a second panel
   * moves them out of the first.
   */
  public void display (JPanel panel)
  {
    JPanel textPanel = new JPanel ();
    super.display (textPanel);
    
    JPanel optionPanel = new JPanel ();
    optionPanel.setLayout (new GridLayout (buttons.size (), 1));
    
    for (int i = 0; i < buttons.size (); i++)
      optionPanel.add ((JCheckBox) buttons.elementAt (i));
    
    // place the question text above the options
    gbConstraints.fill = GridBagConstraints.NONE;
    gbConstraints.anchor = GridBagConstraints.WEST;
    JPanel infoPanel = new JPanel ();
    infoPanel.setLayout (gbLayout);
    
    addComponent (textPanel, 0, 0, 1, 1, new Insets (10, 10, 10, 5), infoPanel);
    addComponent (optionPanel, 1, 0, 1, 1, new Insets (0, 15, 10, 5), infoPanel);
    
    JPanel northPanel = new JPanel ();
    northPanel.setLayout (new BorderLayout ());
    northPanel.add ("West", infoPanel);
    
    
    panel.setLayout (new BorderLayout ());
    panel.add ("North", northPanel);
  }
  
  /**
   * Stores the given Vector itself, so later changes on either side are shared.
   */
  public void setCorrectAnswers (Vector _correctAnswers)
  {
    correctAnswers = _correctAnswers;
  }
  
  //modify the component in some specified panel
  public void modify (JPanel panel)
  {
    initForCreation ();
    
    // make place for the question
    super.modify (textPanel);
    
    // Creates one row per existing option, pre-ticked when its label is among the correct answers.
    for (int i = 0; i < buttons.size (); i++)
      addFakeButton (((JCheckBox) buttons.elementAt (i)).getText ());
    
    gbConstraints.anchor = GridBagConstraints.WEST;
    optionPanel.setLayout (gbLayout);
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    addComponent (textPanel, 0, 0, 2, 1, new Insets (10, 10, 10, 5), optionPanel);
    gbConstraints.fill = GridBagConstraints.NONE;
    
    for (int i = 0; i < fakeButtons.size (); i++)
    {
      addComponent ((JCheckBox) fakeButtons.elementAt (i), i + 1, 0, 1, 1, new Insets (0, 10, 5, 3), optionPanel);
      addComponent ((JTextField) inputs.elementAt (i), i + 1, 1, 1, 1, new Insets (0, 0, 5, 3), optionPanel);
    }
    
    northPanel.setLayout (new BorderLayout ());
    northPanel.add ("West", optionPanel);
    
    
    panel.setLayout (new BorderLayout ());
    panel.add ("North", northPanel);
  }
  
  /**
   * Returns 100 when isOk is true and 0 otherwise, with no partial credit.
   */
  public float getPercentageOfCorrectness ()
  {
    return isOk () ? 100 : 0;
  }
  
  public void addOption ()
  {
    addFakeButton ();
    buildCreationInterface ();
  }
  
}
