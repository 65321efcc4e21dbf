package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** This panel shows the results collected for the current quiz
 *
 * At the top, there is the header of the quiz, on the left the students
 * who have sent their answers and on the right how each question returned
 * by the selected student scored
 *
 */

public class QuizResultsPanel extends JPanel{

  // Parent object

  protected QuizMakerProfessor parent;

  // Header panel

  protected QuizHeaderPanelProfessor header= new QuizHeaderPanelProfessor();

  // Students and their results (student name -> Vector of scored questions)

  protected JList studentList= new JList();
  protected JList resultList= new JList();
  protected Vector students= new Vector();
  protected Hashtable results= new Hashtable();

  // Student whose results come next

  protected String student= "";

  public QuizResultsPanel(QuizMakerProfessor _p){

    super();

    parent= _p;

    studentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    studentList.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.USER));

    // Selecting a student shows his results and his name in the header

    studentList.addListSelectionListener(
		     new ListSelectionListener(){
			 public void valueChanged(ListSelectionEvent e){
			   if (!studentList.isSelectionEmpty()){
			     header.setStudent((String)studentList.getSelectedValue());
			     resultList.setListData((Vector)results.get(studentList.getSelectedValue()));
			   }
			 }
		     }
		     );
    resultList.setCellRenderer(new EnumerateQuestionRenderer());

    JSplitPane splitPane= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
					 new JScrollPane(studentList), new JScrollPane(resultList));

    this.setLayout(new BorderLayout());
    this.setBorder(new BevelBorder(BevelBorder.RAISED));
    this.add(header, "North");
    this.add(splitPane, "Center");
  }

  public void setDescription(String _description){
    header.setQuizNumber(_description);
  }

  public void setLecture(String _lecture){
    header.setSubject(_lecture);
  }

  public void setDate(String _date){
    header.setDate(_date);
  }

  // Sets the student whose results are added next

  public void setStudent(String _student){
    student= _student;
  }

  // Keeps the score of each question returned by the student and shows it: 100% when the
  // question was answered as expected (isOk()), 0% otherwise

  public void addResults(Vector questions){
    Vector scores= new Vector();

    for (int i=0; i<questions.size(); i++){
      AbstractQuestion question= (AbstractQuestion)questions.elementAt(i);
      scores.addElement(question.getText() + ": " + (question.isOk()?100:0) + "%");
    }

    if (!results.containsKey(student)){
      students.addElement(student);
      studentList.setListData(students);
    }
    results.put(student, scores);
    studentList.clearSelection();
    studentList.setSelectedValue(student, true);
  }
}
