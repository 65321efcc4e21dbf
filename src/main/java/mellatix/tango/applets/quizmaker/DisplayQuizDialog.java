/*
 * Modal dialog that shows a set of AbstractQuestion objects one at a time, paging with first,
 * previous, next and last buttons. setQuestions builds one CardLayout card per question, named "1"
 * to "n". It then shows the requested card. Each button press moves the 1-based currentQuestion,
 * calls checkQuestionIndex to enable only the moves that make sense, and shows the matching card.
 * All four buttons start disabled until a question set is loaded.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Provides dialog to display questions
 * 
 */
public class DisplayQuizDialog extends JDialog {
  protected JButton first;
  protected JButton previous;
  protected JButton next;
  protected JButton last;
  protected JPanel displayPanel = new JPanel();
  protected Vector questions = new Vector();
  protected CardLayout cardManager = new CardLayout();
  protected JScrollPane sp;
  protected AbstractQuestion question;
  protected int currentQuestion = 0;
  
  /**
   * Rebuilds every card on each call. index is the 1-based card name to show first.
   */
  protected void createQuestionPanel(int index) {
    displayPanel.removeAll();
    displayPanel.setLayout(cardManager);
    
    for(int i=0; i<questions.size(); i++) {
      JPanel panel = new JPanel();
      question = (AbstractQuestion)questions.elementAt(i);
      // Each question has write() called before display() fills its panel.
      question.write(); 
      question.display(panel);
      // Card names are i+1, so card numbers are 1-based while Vector indices are 0-based.
      displayPanel.add(panel, Integer.toString(i+1));
    }
    
    currentQuestion = index;
    // CardLayout.show does nothing if no card has that name, for example when index is 0 or beyond
    // the question count.
    cardManager.show(displayPanel, Integer.toString(currentQuestion));
    checkQuestionIndex();
  }
  
  /**
   * Allocates display quiz dialog
   */
  public DisplayQuizDialog(QuizMakerProfessor _p) {
    super(_p.getParentFrame(), true);
    setTitle("Question Display");
    setSize(330,250);
    setResizable(false);
    setLocation(QuizMaker.getCenteredPosition(getBounds()));
    
    AbstractAction action = new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        JButton b = (JButton)e.getSource();
        
        // First jumps to 1 and last jumps to the question count. Previous and next move only while
        // they stay inside 1 to size.
        if (b == first) currentQuestion = 1;
        else if (b == previous) {
          if (currentQuestion > 1) --currentQuestion;
        }
        else if (b == next) {
          if (currentQuestion < questions.size()) ++currentQuestion;
        }
        else if (b == last) currentQuestion = questions.size();
          
        checkQuestionIndex();
        cardManager.show(displayPanel,Integer.toString(currentQuestion));
      }
    };
    
    first = new JButton(QuizMaker.getImage("images/20x17/first.gif"));
    first.addActionListener(action);
    first.setMargin(new Insets(0,0,0,0));
    first.setEnabled(false);
    previous = new JButton(QuizMaker.getImage("images/20x17/previous.gif"));
    previous.setMargin(new Insets(0,0,0,0));
    previous.addActionListener(action);
    previous.setEnabled(false);
    next = new JButton(QuizMaker.getImage("images/20x17/next.gif"));
    next.addActionListener(action);
    next.setMargin(new Insets(0,0,0,0));
    next.setEnabled(false);
    last = new JButton(QuizMaker.getImage("images/20x17/last.gif"));
    last.addActionListener(action);
    last.setMargin(new Insets(0,0,0,0));
    last.setEnabled(false);
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,5));
    buttonPanel.add(first);
    buttonPanel.add(previous);
    buttonPanel.add(next);
    buttonPanel.add(last);
    
    sp = new JScrollPane(displayPanel);
    
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(sp, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
  }
  
  protected void checkQuestionIndex() {
    // With 3 questions: at 1, next and last are enabled; at 3, only first and previous are; at 2,
    // all four are. A single question hits this first branch, and the size checks keep every
    // button disabled.
    if (currentQuestion == 1) {
      if (first.isEnabled()) first.setEnabled(false);
      if (previous.isEnabled()) previous.setEnabled(false);
      if (!last.isEnabled() && (questions.size() > 1)) last.setEnabled(true);
      if (!next.isEnabled() && (questions.size() > 1)) next.setEnabled(true);
    }
    else if (currentQuestion == questions.size()) {
      if (last.isEnabled()) last.setEnabled(false);
      if (next.isEnabled()) next.setEnabled(false);
      if (!first.isEnabled() && (questions.size() != 1)) first.setEnabled(true);
      if (!previous.isEnabled() && (questions.size() != 1)) previous.setEnabled(true);
    }
    else {
      if (!first.isEnabled()) first.setEnabled(true);
      if (!previous.isEnabled()) previous.setEnabled(true);
      if (!last.isEnabled()) last.setEnabled(true);
      if (!next.isEnabled()) next.setEnabled(true);
    }
  }
  
  /**
   * Positions window and sets visible status
   * @param status - true/false - visible/not visible
   */
  public void setVisible(boolean status) {
    setLocation( QuizMaker.getCenteredPosition(getBounds()) );
    super.setVisible(status);
  }
  
  /**
   * Sets questions
   * @param _questions - questions
   */
  public void setQuestions(Vector _questions) {
    // Keeps a reference to the caller's Vector rather than copying it.
    questions = _questions;
    createQuestionPanel(1);
  }
  
  /**
   * Sets questions
   * @param _questions - questions
   * @param index - start index
   */
  public void setQuestions(Vector _questions, int index) {
    questions = _questions;
    // Converts the caller's 0-based index to the 1-based card name. For example, index 0 shows
    // card "1".
    createQuestionPanel(index+1);
  }
}

/* eof */
