/*
 * Builds a quiz navigation bar with a message label in the centre and, to the east, five image
 * buttons for the first, previous, next and last question and for submitting the quiz. All buttons
 * start disabled. Each navigation button asks the parent to move, then calls enableDisableButtons.
 * That method reads the parent's current question number and question count to decide which
 * buttons are usable. The submit button only calls the parent's sendQuiz.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class ControlPanel extends JPanel {
   public ControlPanel(QuizMakerStudent _p){
      parent = _p; 
      // previousQuestion
      previousQuestion = new JButton(QuizMaker.getImage("images/previous.gif"));
      previousQuestion.setToolTipText("Previous");
      previousQuestion.setMargin(new Insets(0,0,0,0));
      previousQuestion.setBorderPainted(false);
      previousQuestion.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            parent.previousQuestion();
            enableDisableButtons(); 
         }
      });
      // Stays disabled until enableDisableButtons runs, which is the only place that enables it
      // again.
      previousQuestion.setEnabled(false);
      // nextQuestion
      nextQuestion = new JButton(QuizMaker.getImage("images/next.gif"));
      nextQuestion.setToolTipText("Next");
      nextQuestion.setMargin(new Insets(0,0,0,0));
      nextQuestion.setBorderPainted(false);
      nextQuestion.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            parent.nextQuestion();
            enableDisableButtons();
         }
      });
      nextQuestion.setEnabled(false);
      // topQuestion
      topQuestion = new JButton(QuizMaker.getImage("images/top.gif"));
      topQuestion.setToolTipText("First");
      topQuestion.setMargin(new Insets(0,0,0,0));
      topQuestion.setBorderPainted(false);
      topQuestion.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            parent.topQuestion();
            enableDisableButtons();
         }
      });
      topQuestion.setEnabled(false);
      // bottomQuestion
      bottomQuestion = new JButton(QuizMaker.getImage("images/bottom.gif"));
      bottomQuestion.setToolTipText("Last");
      bottomQuestion.setMargin(new Insets(0,0,0,0));
      bottomQuestion.setBorderPainted(false);
      bottomQuestion.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            parent.bottomQuestion();
            enableDisableButtons();
         }
      });
      bottomQuestion.setEnabled(false);      
      // sendQuiz
      sendQuiz = new JButton(QuizMaker.getImage("images/sendQuiz.gif"));
      sendQuiz.setToolTipText("Submit Quiz");
      sendQuiz.setMargin(new Insets(0,0,0,0));
      sendQuiz.setBorderPainted(false);
      sendQuiz.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            parent.sendQuiz();
         }
      });
      sendQuiz.setEnabled(false);
      messageLabel.setForeground(Color.black);
      // Keeps the label's font name and size but forces the plain style.
      messageLabel.setFont(new Font(messageLabel.getFont().getName(), Font.PLAIN, messageLabel.getFont().getSize()));
   
      //Panels
      messagePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
      messagePanel.setLayout(new BorderLayout());
      messagePanel.add(messageLabel);      
      buttonPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
      // On screen the order is first, previous, next, last, submit, whatever order the buttons
      // were built in.
      buttonPanel.setLayout(new GridLayout(1,5));
      buttonPanel.add(topQuestion);
      buttonPanel.add(previousQuestion);        
      buttonPanel.add(nextQuestion);
      buttonPanel.add(bottomQuestion);
      buttonPanel.add(sendQuiz);
      BorderLayout bl= new BorderLayout();
      bl.setHgap(2);
      setLayout(bl);
      // The message panel takes the centre and grows with the width, while the button panel keeps
      // its preferred width at the east edge, 2 pixels away.
      add("Center", messagePanel);
      add("East", buttonPanel);
   }
   
   public void setMessage(String message){
      messageLabel.setText(message);
   }
   
   public String getMessage(){
      return messageLabel.getText();
   }
   
   /**
    * Treats question 1 as the first and the quiz's question count as the last. On the first
    * question, first and previous are turned off and next and last on; on the last question it is
    * the reverse; in between, all four are on. A button is changed only when its state differs.
    * Example: with 5 questions, question 3 enables all four, and question 5 disables next and
    * last.
    */
   public void enableDisableButtons(){
      if (parent.getCurrentQuestionNumber() == 1){
         if (topQuestion.isEnabled()){
            topQuestion.setEnabled(false);
         }
         if (previousQuestion.isEnabled()){
            previousQuestion.setEnabled(false);
         }
         if (!bottomQuestion.isEnabled()){
            bottomQuestion.setEnabled(true);
         }
         if (!nextQuestion.isEnabled()){
            nextQuestion.setEnabled(true);
         }   
      
      }
      else if (parent.getCurrentQuestionNumber()
                  == parent.getQuiz().getNumberOfQuestions()){
         if (bottomQuestion.isEnabled()){
            bottomQuestion.setEnabled(false);
         }   
         if (nextQuestion.isEnabled()){
            nextQuestion.setEnabled(false);
         } 
         if (!topQuestion.isEnabled()){
            topQuestion.setEnabled(true);
         }
         if (!previousQuestion.isEnabled()){
            previousQuestion.setEnabled(true);
         }        
      }
      else {
         if (!topQuestion.isEnabled()){
            topQuestion.setEnabled(true);
         }
         if (!previousQuestion.isEnabled()){
            previousQuestion.setEnabled(true);
         }
         if (!bottomQuestion.isEnabled()){
            bottomQuestion.setEnabled(true);
         }  
         if (!nextQuestion.isEnabled()){
            nextQuestion.setEnabled(true);
         } 
      }
      // Submitting becomes possible once the quiz has at least one question, and this method never
      // disables it again.
      if (parent.getQuiz().getNumberOfQuestions() > 0 && !sendQuiz.isEnabled()){
         sendQuiz.setEnabled(true);
      } 
   }
   
   /**
    * Supplies the navigation actions, the current question number and the quiz that the buttons
    * and enableDisableButtons read.
    */
   protected QuizMakerStudent parent;
   
   protected JPanel messagePanel = new JPanel();
   protected JPanel buttonPanel = new JPanel();
   protected JButton topQuestion;
   protected JButton bottomQuestion;
   protected JButton previousQuestion;
   protected JButton nextQuestion;
   protected JButton sendQuiz;
   protected JLabel messageLabel = new JLabel();
}
