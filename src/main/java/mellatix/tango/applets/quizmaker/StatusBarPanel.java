package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** This class handles all the status details of an interaction between
 * a student and a QuizMaker questionaire.
 *
 * It basically holds together a ControlPanel and a Clock
 *
 */

public class StatusBarPanel extends JPanel{

  // QuizMaker reference
  
  protected QuizMakerStudent parent;

  // Clock
  
  protected Clock clock;

  // ControlPanel

  protected ControlPanel controlPanel;

  public int getSeconds(){
    
    return clock.getSeconds();
  }
  

/**
 * The clock sits East at its preferred width and the control panel takes the remaining Center
 * space. The layout leaves a 2-pixel gap between them.
 */
public StatusBarPanel(QuizMakerStudent _p){
  
  // Make reference
  
  parent= _p;

  // Create clock
  
  clock = new Clock(parent);
  // Create controlPanel
  
  controlPanel= new ControlPanel(parent);
  
  // Set border and layout of this panel
  
  this.setBorder(new EmptyBorder(2, 2, 2, 2));
  
  BorderLayout bl= new BorderLayout();
  bl.setHgap(2);
  this.setLayout(bl);
  
  // Add clock and control panel
  
  this.add("East", clock);
  this.add("Center", controlPanel);
}

  /**
   * Delegates to the clock; the status bar keeps no time of its own.
   */
  public void setTime(int minutes, int seconds){
    clock.setTime(minutes, seconds);
  }

  public void setMessage(String message){
    controlPanel.setMessage(message);
  }
  public String getMessage(){
    return controlPanel.getMessage();
  }
  public void stopClock(){
    clock.stop();
  }

  public int getMinutes(){
    return clock.getMinutes();
  }
  public void enableDisableButtons(){
    controlPanel.enableDisableButtons();
  }
}
