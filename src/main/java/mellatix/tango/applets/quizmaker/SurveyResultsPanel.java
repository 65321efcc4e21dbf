package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;

/** This panel shows all the results collected for the current questionaire
 *
 * At the top, there is the description of the quiz and below the
 * questions and their results (raw percentages)
 *
 */

public class SurveyResultsPanel extends JPanel{
  
  // Auxiliary variables

  private GridBagConstraints gbConstraints= new GridBagConstraints();
  private GridBagLayout gbLayout= new GridBagLayout(); 

  // Parent object

  protected QuizMakerProfessor parent;
  
  // Description panel

  protected JTextArea description= new JTextArea(3, 25);
  protected JPanel descriptionPanel= new JPanel();

  // Table of results

  protected JTable resultsTable;
  protected SurveyResultsTableModel tableModel;

  // Textual results

  protected Vector questions= new Vector();

  // Questionnaire dialog box

  protected DisplayQuizDialog displayQuizDialog;
  
  public void setDescription(String _description){
    description.setText(_description);
  }

  public String getDescription(){
    return description.getText();
  }

  // Builds a survey results objects
  
  public SurveyResultsPanel(QuizMakerProfessor _p){
    
    super();
    
    // Make reference to the parent
    
    parent= _p;
    
    // Create displayQuizDialog
    
    displayQuizDialog= new DisplayQuizDialog(parent);

    // Establish description non-editable

      description.setEditable(false);    
      // Same background as the panel, so the read-only text looks like part of it.
      description.setBackground(this.getBackground());
    
      this.createDescriptionPanel();
    
    // Create result table
    
    this.createResultsTable();
  
    // Create scrollpane
    
    JScrollPane sp= new JScrollPane(resultsTable);
    
    // Build this panel
    
    this.setLayout(new BorderLayout());
    this.setBorder(new BevelBorder(BevelBorder.RAISED));
    // Add description panel
    
    this.add(descriptionPanel, "North");
    
    // Add scroll pane
    
    this.add(sp, "Center");
  }

  // Sets the set of questions

  public void setQuestions(Vector _questions){
    // reset clears the shared questions vector and all counts, so earlier results are discarded.
    // _questions must be a different vector from questions, or it is emptied before it is read.
    tableModel.reset();
    
    for (int i= 0; i< _questions.size(); i++){
      tableModel.addRow((AbstractQuestion)_questions.elementAt(i));
    }
  }

  // Updates the table with the collected results

  public void addResults(Vector questions){
    // questions, the submitted ones, hides the field: each scores itself through isOk() on the
    // state it was returned in, giving 1 or 0. It must have exactly one entry per row.
    Vector answers= new Vector();
    
    for (int i=0; i<questions.size(); i++){
      if (questions.elementAt(i) instanceof TrueFalse){
	answers.addElement(new Integer(((TrueFalse)questions.elementAt(i)).isOk()?1:0));
      } else if (questions.elementAt(i) instanceof Selection){
	answers.addElement(new Integer(((Selection)questions.elementAt(i)).isOk()?1:0));
      } else if (questions.elementAt(i) instanceof MultipleChoice){
	answers.addElement(new Integer(((MultipleChoice)questions.elementAt(i)).isOk()?1:0));
      } else if (questions.elementAt(i) instanceof FillInTheBlank){
	answers.addElement(new Integer(((FillInTheBlank)questions.elementAt(i)).isOk()?1:0));
      } else if (questions.elementAt(i) instanceof Matching){
	answers.addElement(new Integer(((Matching)questions.elementAt(i)).isOk()?1:0));
      } else if (questions.elementAt(i) instanceof Category){
	answers.addElement(new Integer(((Category)questions.elementAt(i)).isOk()?1:0));
      }
    }
    
    tableModel.addResults(answers);
    resultsTable.repaint();
  }
  
  // Panels creation

  /**
      This method is used for inserting a component into a panel
      using gridbag layout 
      @param c Component to add
      @param row Row position
      @param column Column position
      @param width Number of columns spanned
      @param height Number of rows spanned
      @param insets Define external padding
      @param panel Panel to add the component 
    */
  public void addComponent(JComponent c, int row, int column, int width,
			   int height, Insets insets, JPanel panel){
    gbConstraints.gridx = column;
    gbConstraints.gridy = row;
    gbConstraints.gridwidth = width;
    gbConstraints.gridheight = height;
    gbConstraints.insets = insets;
    gbLayout.setConstraints(c, gbConstraints);
    panel.add(c);
  }
    
  /** This method creates the description panel
    */
  
  protected void createDescriptionPanel(){
    // The label is right-aligned in column 0, and the text area is left-aligned in column 1,
    // spanning three rows.
    descriptionPanel.setLayout(gbLayout);
    
    gbConstraints.fill = GridBagConstraints.NONE;
    gbConstraints.anchor = GridBagConstraints.EAST;
    addComponent(new JLabel("Survey Description:"), 0, 0, 1, 1, new Insets(0, 4, 0,2),descriptionPanel);
    
    gbConstraints.anchor = GridBagConstraints.WEST;
    addComponent(description, 0, 1, 1,3,new Insets(0,0,0,0), descriptionPanel);
  }
  
  /** This method creates the results table
    */
  
  protected void createResultsTable(){
    
    // Build table model
    Vector colNames= new Vector();
    colNames.addElement("Question");
    colNames.addElement("% (answered as expected)");
    
    // questions is passed as the model's data vector, so model and panel share it, and addRow and
    // reset change questions directly.
    tableModel= new SurveyResultsTableModel(this, questions, colNames);
    
    // Create table
    
    resultsTable= new JTable(tableModel);
    
    // Hide grid lines
    
    resultsTable.setShowGrid(false);
    
    // Define the lists as a single selection list
    
    resultsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    // Set mouse click action listener

    resultsTable.addMouseListener(
		     new MouseAdapter(){
			 // Clearing the selection leaves no row highlighted. rowAtPoint gives -1 for a click
			 // below the last row, and that value is passed on as is.
			 public void mouseClicked(MouseEvent e){
			     resultsTable.clearSelection();
			     int row= resultsTable.rowAtPoint(e.getPoint());
			     
			     if (e.getClickCount()==2){

			       // Double click shows the questionnaire at the clicked question
				      displayQuizDialog.setQuestions(questions, row);
				      displayQuizDialog.setVisible(true);
			     }
			 }
		     }
		     );
  }

/**
 * One row per question. Column 0 shows the numbered text and column 1 the share of submissions
 * answered as expected. results[i] counts those for row i, and collectedValues counts submissions.
 */
static class SurveyResultsTableModel extends AbstractTableModel{
  
  protected Vector names;
  
  // Number of answers given as expected, per question
  
  protected Vector results;
  protected Vector data;
  
  protected int collectedValues;

  final SurveyResultsPanel outer;

  /**
   * Only data changes; the counts in results stay at their old indexes.
   */
  public void removeRow(int position){
    data.removeElementAt(position);
    fireTableDataChanged();
  }
  
  public int getRowCount(){ 
    
    return  data.size(); 
  }
  
  public void reset(){
    collectedValues=0;
    results.removeAllElements();
    data.removeAllElements();
  }
  
  public SurveyResultsTableModel(SurveyResultsPanel outer, Vector _d, Vector _cn){
    this.outer= outer;
    results= new Vector();
    collectedValues=0;
    data= _d;
    names= _cn; 
  }
  
  public  int getColumnCount(){ 
    
    return names.size(); 
  }
  
  public  String getColumnName(int col) { return (String)names.elementAt(col); }
  
  public  boolean isCellEditable(int row, int col) {
    return false;
  }
  
  public void addRow(AbstractQuestion question){
    data.addElement(question);
    // A new row starts with a count of 0.
    results.addElement(new Integer("0"));
    
    fireTableDataChanged();
  }
  
  public  Object getValueAt(int row, int col)
  { 
     AbstractQuestion question= (AbstractQuestion)data.elementAt(row);
     
     switch (col) {
     case 0:
     // Rows are numbered from 1, e.g. "1. " followed by the question text.
     return new String("" + (row+1) +  ". " + question.getText());
     case 1: 
      
	  // Calculate percentages
	  
	  if (collectedValues>0){
	    // Integer division happens before the conversion, so the percentage is truncated: 2 of 3
	    // gives 200/3 = 66.0. With no submissions yet the value is 0.
	    return new Float((((Integer)results.elementAt(row)).intValue()*100)/collectedValues);
	  } else {
	    return new Float(0);
	  }
     default:
       return null;
     }
  }

  /** Inserts a row to the table
     */
  
  public void insertRowAt(AbstractQuestion question, int row){
    // Only data changes; the counts in results stay at their old indexes.
    data.insertElementAt(question, row);
    fireTableDataChanged();
  }

  /** This method returns the class for a given column
     @param col column number
     @return Class associated with this column
      */
      public Class getColumnClass(int col)
      {
	  // Column 0 is String and every other column Float, so JTable uses its numeric renderer and
	  // right-aligns the percentages.
	  if (col==0){
	      return String.class;
	  } else{
	      return Float.class;
	  }
      }
  
  public Object getRow(int row){
    
    return data.elementAt(row);
  }
  
  /**
   * Adds each row's 0 or 1 to its count and records one more submission. newResults needs at least
   * as many entries as there are rows.
   */
  public void addResults(Vector newResults){
    
    for (int i= 0; i<results.size(); i++){
      results.setElementAt(new Integer(((Integer)newResults.elementAt(i)).intValue()+((Integer)results.elementAt(i)).intValue()), i);
    }
    collectedValues++;
    fireTableDataChanged();
  }
}
}
