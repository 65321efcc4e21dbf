/*
 * Shows a mm:ss countdown as five image labels (two minute digits, a colon image and two second
 * digits) and counts it down once a second with a Swing timer. Icons and labels must exist before
 * layout, so both constructors call loadIcons before setGUI. Neither constructor starts the timer;
 * setTime does. Each tick lowers the seconds, borrowing a minute when the seconds reach zero, and
 * repaints the digits. At 0:00 the tick stops the timer and calls the parent's timeOutQuiz.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

public class Clock extends JPanel {
   public void stop(){
      timer.stop();
   }
   
   /**
    * Also creates the four digit labels with the blank icon and the colon label with the dots
    * icon, so setGUI must run after this.
    */
   protected void loadIcons(){
      // Load icons
      blankIcon=QuizMaker.getImage("images/blank.gif");
      zeroIcon=QuizMaker.getImage("images/zero.gif");
      oneIcon=QuizMaker.getImage("images/one.gif");
      twoIcon=QuizMaker.getImage("images/two.gif");
      threeIcon=QuizMaker.getImage("images/three.gif");
      fourIcon=QuizMaker.getImage("images/four.gif");
      fiveIcon=QuizMaker.getImage("images/five.gif");
      sixIcon=QuizMaker.getImage("images/six.gif");
      sevenIcon=QuizMaker.getImage("images/seven.gif");
      eightIcon=QuizMaker.getImage("images/eight.gif");
      nineIcon=QuizMaker.getImage("images/nine.gif");
      dotsIcon=QuizMaker.getImage("images/dots.gif");
      leftDigitOfMinutes = new JLabel(blankIcon);
      rightDigitOfMinutes = new JLabel(blankIcon);
      dotDigit = new JLabel(dotsIcon);
      leftDigitOfSeconds = new JLabel(blankIcon);
      rightDigitOfSeconds = new JLabel(blankIcon);
   }
   
   /**
    * Maps one digit character to its icon; any other character, such as the minus sign of -1,
    * gives the blank icon.
    */
   protected ImageIcon toIcon(char number){
      switch (number){
         case '0': return zeroIcon;
         case '1': return oneIcon;
         case '2': return twoIcon;
         case '3': return threeIcon;
         case '4': return fourIcon;
         case '5': return fiveIcon;
         case '6': return sixIcon;
         case '7': return sevenIcon;
         case '8': return eightIcon;
         case '9': return nineIcon;
         default: return blankIcon;

      }
   }
   
   protected void setGUI(){
      System.out.println("Clock.setGUI() " + Thread.currentThread());
      setBorder(new BevelBorder(BevelBorder.LOWERED));
      setLayout(new GridLayout(1,5));
      add(leftDigitOfMinutes);
      add(rightDigitOfMinutes);
      add(dotDigit);
      add(leftDigitOfSeconds);
      add(rightDigitOfSeconds);
      // Fires on the event dispatch thread every 1000 ms. Example: at 1:00 the seconds are 0, so
      // the second branch sets 0:59; at 0:00 the third branch stops the timer and times out the
      // quiz. The clock is repainted in every branch, including the last one.
      timer = new Timer(1000, new ActionListener(){
         public void actionPerformed(ActionEvent e){
            if (seconds >= 1){
               --seconds;
               timer.restart();
            }
            else if (minutes >=1){
               seconds=59;
               --minutes;
               timer.restart();
            }
            else {
               timer.stop();
               parent.timeOutQuiz();
            }
            paintClock();
         }
      }
      );
   }
             
   public int getSeconds(){
      return seconds;
   }
   
   public Clock(QuizMakerStudent _p){
      parent = _p;
      loadIcons();
      setGUI();   
   }
   
   public Clock (QuizMakerStudent _p, int _minutes, int _seconds){
      parent = _p;
      minutes = _minutes;
      seconds = _seconds;
      loadIcons();
      setGUI();
   }
   
   /**
    * Values outside 0..59 are stored as -1 and logged, and an invalid minute leaves the seconds as
    * they were. The clock is repainted and the timer started in every case.
    */
   public void setTime(int _minutes, int _seconds){
      if (_minutes >= 0 && _minutes <60) {
         minutes = _minutes;
         if (_seconds >= 0 && _seconds < 60)
            seconds = _seconds;
         else {
            seconds=-1;
            System.out.println("QuizMaker applet: Not valid second value");      
         }
      }
      else {
         minutes=-1;
         System.out.println("QuizMaker applet: Not valid minute value");      
      }
      paintClock();
      timer.start();
   }
   
   /**
    * Values under 10 have only one character, so minutes get a blank left digit and seconds a
    * zero: 5 minutes 7 seconds shows " 5:07", while 12:34 uses both characters of each string. The
    * unset value -1 becomes "-1", whose '-' maps to blank, so the minutes show two blanks and the
    * seconds show a zero then a blank.
    */
   protected void paintClock(){
      String minStr = Integer.toString(minutes);
      leftDigitOfMinutes.setIcon(minutes < 10 ? blankIcon : toIcon(minStr.charAt(0)));
      rightDigitOfMinutes.setIcon(minutes < 10 ? toIcon(minStr.charAt(0)) : toIcon(minStr.charAt(1)));
      String secStr = Integer.toString(seconds);
      leftDigitOfSeconds.setIcon(seconds < 10 ? zeroIcon : toIcon(secStr.charAt(0)));
      rightDigitOfSeconds.setIcon(seconds < 10 ? toIcon(secStr.charAt(0)) : toIcon(secStr.charAt(1)));   
   }
   
   public int getMinutes(){
      return minutes;
   }
   
   protected QuizMakerStudent parent;
   protected Timer timer;
   /**
    * -1 marks a value not yet set, or one rejected by setTime.
    */
   protected int minutes=-1;
   protected int seconds=-1;
   
   protected JLabel leftDigitOfMinutes;
   protected JLabel rightDigitOfMinutes;
   protected JLabel dotDigit;
   protected JLabel leftDigitOfSeconds;
   protected JLabel rightDigitOfSeconds;
   protected ImageIcon blankIcon;
   protected ImageIcon zeroIcon;
   protected ImageIcon oneIcon;
   protected ImageIcon twoIcon;
   protected ImageIcon threeIcon;
   protected ImageIcon fourIcon;
   protected ImageIcon fiveIcon;
   protected ImageIcon sixIcon;
   protected ImageIcon sevenIcon;
   protected ImageIcon eightIcon;
   protected ImageIcon nineIcon;
   protected ImageIcon dotsIcon;
}
