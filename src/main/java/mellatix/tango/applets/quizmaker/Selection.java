/*
 * Builds a question with one correct option, in two forms. In the authoring form, each option is a
 * radio button in fakeGroup paired by position with a text field in inputs, and the selected radio
 * marks the correct option. In the student form, group holds one radio button per option text.
 * write turns the authoring form into group and correct, modify rebuilds the authoring form from
 * group, display shows group, and isOk compares the student's selected text with correct.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Selection extends AbstractQuestion{

  /**
   * Shared by every addComponent call: grid position, size and insets are overwritten on each
   * call, but fill and anchor keep whatever the caller set last.
   */
  protected GridBagConstraints gbConstraints = new GridBagConstraints(); 
  protected GridBagLayout gbLayout = new GridBagLayout(); 

  protected ButtonGroup group = new ButtonGroup();

  /**
   * Stays null until initForCreation, write or setCorrectAnswer sets it, and addFakeButton(String)
   * calls equals on it.
   */
  protected String correct;
  protected String answer= "";

  protected JPanel textPanel= new JPanel();
  protected JPanel optionPanel= new JPanel();

  /**
   * Element i is the text field of the i-th button in fakeGroup, so both must keep the same order
   * and size.
   */
  protected Vector inputs= new Vector();

  protected ButtonGroup fakeGroup = new ButtonGroup();

  protected JPanel northPanel= new JPanel();

  /**
   * Read only to number default labels; updateOptions does not lower it, so labels keep counting
   * up after removals.
   */
  protected int optionCounter=0;

  protected void createButton(String text){
    JRadioButton button= new JRadioButton(text);
    group.add(button);
  }

  public String getCorrectAnswer(){
    return correct;
  }
  public void setCorrectAnswer(String _correct){
    correct= _correct;
  }
  protected void createButton(String text, char mnemonic){
    JRadioButton button= new JRadioButton(text);
    button.setMnemonic(mnemonic);
    group.add(button);
  }
  
  /**
   * Rebuilds the grid from the current fakeGroup and inputs: row 0 is textPanel spanning both
   * columns, and row i+1 holds the i-th radio and its field. northPanel still holds optionPanel
   * from create or modify.
   */
  protected void buildCreationInterface(){
    
    // refresh

    optionPanel.removeAll();
    
    // Select option interface
    
    gbConstraints.anchor = GridBagConstraints.WEST;

    // Manager options panel
    
    optionPanel.setLayout(gbLayout);
    
    // Add textPanel to options panel

    gbConstraints.fill = GridBagConstraints.HORIZONTAL;

    addComponent(textPanel, 0, 0, 2, 1,new Insets(10, 10, 10, 5), optionPanel);

    // Add options to options panel

    gbConstraints.fill = GridBagConstraints.NONE;

    int i=0;

    Enumeration e= fakeGroup.getElements();
    while(e.hasMoreElements()){
      addComponent((JRadioButton)e.nextElement(), i+1, 0, 1, 1, new Insets(0, 10, 5, 3), optionPanel);
      addComponent((JTextField)inputs.elementAt(i), i+1, 1, 1, 1, new Insets(0, 0, 5, 3), optionPanel);

      i++;
    }
  }
  protected void initForModification(){
    inputs.removeAllElements();
    textPanel.removeAll();
    optionPanel.removeAll();
    northPanel.removeAll();
    fakeGroup= new ButtonGroup();

    optionCounter= 0;
  }
  /**
   * The counter is raised before labelling, so the first call after init gives "Option 1"; that
   * first option is also preselected as correct.
   */
  protected void addFakeButton(){
    JRadioButton button= new JRadioButton();
    fakeGroup.add(button);
    JTextField tf= new JTextField(15);
    inputs.addElement(tf);

    // Increment option counter
    	 
    optionCounter++;
    tf.setText("Option "+optionCounter);

    if (inputs.size()==1) button.setSelected(true);

  }
  /**
   * Used by modify to reload saved options. A ButtonGroup keeps one selection, so if several texts
   * equal correct, the last match stays selected.
   */
  protected void addFakeButton(String text){

    JRadioButton button= new JRadioButton();
    fakeGroup.add(button);
    JTextField tf= new JTextField(15);
    tf.setText(text);
    inputs.addElement(tf);

    // Increment option counter
    
    optionCounter++;

    // Select option
    if (correct.equals(text)) button.setSelected(true);

  }


  /**
   * Compares the selected button's text with correct, so any option with that text counts. If no
   * button is selected, answer keeps its previous value. answer starts as "", also for a question
   * loaded from the database, and initForCreation sets it to "" again.
   */
  public boolean isOk(){

    Enumeration e= group.getElements();
    while(e.hasMoreElements()){
      JRadioButton button=(JRadioButton)e.nextElement();
      if (button.isSelected()) answer= button.getText();
    }
    return (answer.equals(correct));
  }
    
  /**
   * setConstraints copies gbConstraints into gbLayout, so changing the shared constraints
   * afterwards does not move components already placed.
   */
  protected void addComponent(JComponent c, int row, int column, int width,
			      int height , Insets insets, JPanel panel){
    gbConstraints.gridx = column;
    gbConstraints.gridy = row;
    gbConstraints.gridwidth = width;
    gbConstraints.gridheight = height;
    gbConstraints.insets = insets;
    // Associate layout with constraints
    gbLayout.setConstraints(c, gbConstraints);
    // Add the component to the panel
    panel.add(c);
  }

  private int getNumberOfOptions(){
    int options=0;

    Enumeration e= group.getElements();
    while(e.hasMoreElements()){
      e.nextElement();
      options++;
    }
    return options;
  }
  public Selection(){
    super.setText("Select the only option that applies.");
  }
  /**
   * Starts a new question: the text values and panels are cleared, then two default options are
   * added, "Option 1" (selected) and "Option 2".
   */
  public void create(JPanel panel){
    initForCreation();
    super.create(textPanel);
    
    addFakeButton();
    addFakeButton();
    
    // Select option interface
    
    gbConstraints.anchor = GridBagConstraints.WEST;

    // Manager options panel
    
    optionPanel.setLayout(gbLayout);
    
    // Add textPanel to options panel

    gbConstraints.fill = GridBagConstraints.HORIZONTAL;

    addComponent(textPanel, 0, 0, 2, 1,new Insets(10, 10, 10, 5), optionPanel);

    // Add options to options panel

    gbConstraints.fill = GridBagConstraints.NONE;

    int i=0;

    Enumeration e= fakeGroup.getElements();
    while(e.hasMoreElements()){
      addComponent((JRadioButton)e.nextElement(), i+1, 0, 1, 1, new Insets(0, 10, 5, 3), optionPanel);
      addComponent((JTextField)inputs.elementAt(i), i+1, 1, 1, 1, new Insets(0, 0, 5, 3), optionPanel);

      i++;
    }
    // Add options panel to the west of the wrapping panel (northPanel)
    
    
    northPanel.setLayout(new BorderLayout());
    // West keeps optionPanel at its preferred width, and North keeps northPanel at its preferred
    // height, so the form does not stretch across panel.
    northPanel.add("West", optionPanel);
    
    // Add the wrapping panel to the north (top) of the holding panel
    panel.setLayout(new BorderLayout());
    panel.add("North", northPanel);
  }	
  
  public Vector getOptions(){
    Vector names=new Vector();
    Enumeration e= group.getElements();
    while(e.hasMoreElements()){
      names.addElement(((JRadioButton)e.nextElement()).getText());
    }
    return names;
  }

  public void setOption(String option, char mnemonic){
    createButton(option, mnemonic);
  }
  
  public Vector getInputNames(){
    Vector names= new Vector();
    for (int i=0; i<inputs.size(); i++){
      names.addElement(((JTextField)inputs.elementAt(i)).getText());
    }
    return names;
  }
  
  /**
   * Commits the authoring form: group gets fresh buttons from the field texts, and correct becomes
   * the text of the field at the selected radio's position. With fields "Red" and "Blue" and the
   * second radio selected, j is 1 and correct is "Blue". If no radio is selected, correct keeps
   * its earlier value.
   */
  public boolean write(){ 
    
    group= new ButtonGroup();
    
    // Write texts
    super.write();
    
    // Write options
    
    for (int i=0; i< inputs.size(); i++){
      createButton(((JTextField)inputs.elementAt(i)).getText());
    }
    
    // Get the correct answer;
    
    int j=0;
    Enumeration e= fakeGroup.getElements();
    while(e.hasMoreElements()){
      if(((JRadioButton)e.nextElement()).isSelected()) correct= ((JTextField)inputs.elementAt(j)).getText();
      j++;
    }
    return true;
  }

  public String getAnswer(){
    return answer;
  }
  
  protected void initForCreation(){
    inputs.removeAllElements();
    textPanel.removeAll();
    optionPanel.removeAll();
    northPanel.removeAll();
    fakeGroup= new ButtonGroup();

    correct= new String("");
    answer= new String("");
    optionCounter=0;
  }
  
  public int getInputNumber(){
    return inputs.size();
  }

  /**
   * For each text in deleted, removes the first field with that text. It then gives every
   * remaining field a new radio and selects the first, so the earlier choice of correct option is
   * replaced; empty inputs leave nothing selected.
   */
  public void updateOptions(Vector deleted){

    for (int i=0; i<deleted.size(); i++){
      boolean found= false;

      for (int j=0; !found  && j< inputs.size(); j++){
	if (((JTextField)(inputs.elementAt(j))).getText().equals(deleted.elementAt(i))){
	  inputs.removeElementAt(j);
	  found=true;
	}
      }
    }
    
    fakeGroup= new ButtonGroup();

    for (int i=0; i<inputs.size(); i++) {
      JRadioButton button= new JRadioButton();
      fakeGroup.add(button);
      if (i==0) button.setSelected(true);
    }

    this.buildCreationInterface();
  }

  // Graphics methods
  
  public void display(JPanel panel){
    
    // Moves the existing group buttons into fresh panels on each call. Adding a component takes it
    // from its old parent, and these are the same buttons isOk reads.
    JPanel displayTextPanel= new JPanel();
    super.display(displayTextPanel);

    int rows= this.getNumberOfOptions();
    JPanel displayOptionPanel= new JPanel();
    displayOptionPanel.setLayout(new GridLayout(rows, 1));
    
    Enumeration e= group.getElements();
    while (e.hasMoreElements()){
      displayOptionPanel.add((JRadioButton)e.nextElement());
    }

    gbConstraints.fill = GridBagConstraints.NONE;
    gbConstraints.anchor = GridBagConstraints.WEST;
    JPanel infoPanel= new JPanel();
    infoPanel.setLayout(gbLayout);

    addComponent(displayTextPanel, 0,0, 1,1,new Insets(10, 10, 10, 5), infoPanel);
    addComponent(displayOptionPanel, 1,0, 1,1,new Insets(0, 15, 10, 5), infoPanel);

    JPanel displayNorthPanel= new JPanel();
    displayNorthPanel.setLayout(new BorderLayout());
    displayNorthPanel.add("West", infoPanel);
    
    panel.setLayout(new BorderLayout());
    panel.add("North", displayNorthPanel);
  }
  
  /**
   * initForModification keeps correct, so addFakeButton(String) can preselect the matching option
   * while one field is added per group button, in order.
   */
  public void modify(JPanel panel){
    
    // Initialize panels
    this.initForModification();

    // Set the common fields (text panel)
    super.modify(textPanel);
    
    // Set the options and the correct answer
    
    Enumeration e= group.getElements();
    while(e.hasMoreElements()){
      addFakeButton(((JRadioButton)e.nextElement()).getText());
    }
  
    // Select option interface
    
    gbConstraints.anchor = GridBagConstraints.WEST;

    // Manager options panel
    
    optionPanel.setLayout(gbLayout);
    
    // Add textPanel to options panel

    gbConstraints.fill = GridBagConstraints.HORIZONTAL;

    addComponent(textPanel, 0, 0, 2, 1,new Insets(10, 10, 10, 5), optionPanel);

    // Add options to options panel

    gbConstraints.fill = GridBagConstraints.NONE;

    int i=0;

    Enumeration e1= fakeGroup.getElements();
    while(e1.hasMoreElements()){
      addComponent((JRadioButton)e1.nextElement(), i+1, 0, 1, 1, new Insets(0, 10, 5, 3), optionPanel);
      addComponent((JTextField)inputs.elementAt(i), i+1, 1, 1, 1, new Insets(0, 0, 5, 3), optionPanel);

      i++;
    }
    // Add options panel to the west of the wrapping panel (northPanel)
    
    northPanel.setLayout(new BorderLayout());
    northPanel.add("West", optionPanel);
    
    // Add the wrapping panel to the north (top) of the holding panel
    panel.setLayout(new BorderLayout());
    panel.add("North", northPanel);
  }
  
  // Implementation of AbstractQuestion methods
  
  public float getPercentageOfCorrectness(){
    return this.isOk()?100:0;
  }

  public void addOption(){
    this.addFakeButton();
    this.buildCreationInterface();
  }
}
