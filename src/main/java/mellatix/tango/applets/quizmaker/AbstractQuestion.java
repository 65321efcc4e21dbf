/*
 * Base for quiz questions: holds the question text and a time limit in minutes and seconds, and
 * builds the Swing editors for them. create lays out an empty editor, modify lays out the same
 * editor filled with the stored values, write copies the widget contents back into the fields, and
 * display shows the text as labels. create and modify place the same field-held widget instances,
 * so a Swing component added to one panel is removed from any panel that held it before.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.Serializable;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractQuestion implements Serializable {

/**
 * Returns false here whatever the state.
 */
public boolean isOk()
{return false;}

public void setSeconds(int _seconds)
{seconds = _seconds;}

public int getSeconds()
{return seconds;}

public AbstractQuestion() {
  textTextField.setFont(new JLabel().getFont());
  textTextField.setForeground(new JLabel().getForeground());
  // Fills both boxes with 13 choices, "0", "5", … "60", in steps of 5.
  for (int i=0; i<=60; i+=5) {
  	minComboBox.addItem(Integer.toString(i));
	  secComboBox.addItem(Integer.toString(i));
	}
  // Both boxes get width 46 and the minute box's height, so the two match.
  minComboBox.setPreferredSize(new Dimension(46,minComboBox.getPreferredSize().height));
  secComboBox.setPreferredSize(new Dimension(46,minComboBox.getPreferredSize().height));
}

public void create(JPanel panel) {
  JPanel timePanel = new JPanel();
  timePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
  timePanel.setBorder(new javax.swing.border.EmptyBorder(0, 0,15,0));
  timePanel.add(new JLabel("Time:"));
  timePanel.add(minComboBox);
  timePanel.add(new JLabel("min."));
  timePanel.add(secComboBox);
  timePanel.add(new JLabel("sec."));
  panel.setLayout(new BorderLayout());
  panel.add(timePanel,BorderLayout.CENTER);
  panel.add(textTextField, BorderLayout.SOUTH);

}

public void setTime(int _minutes, int _seconds) {
	minutes = _minutes;
	seconds = _seconds;
}

/**
 * Reads minutes and then seconds; a parse failure sets that field to 0 and returns false at once,
 * so a bad minute value leaves seconds unread.
 */
public boolean write() {
	text = textTextField.getText();
	try {
		minutes = Integer.parseInt((String)minComboBox.getSelectedItem());
	}
	catch (NumberFormatException e) { System.out.print("QuizMaker applet: "); e.printStackTrace(); minutes = 0; return false;}
	try {
		seconds = Integer.parseInt((String)secComboBox.getSelectedItem());
	}
	catch (NumberFormatException e) { System.out.print("QuizMaker applet: "); e.printStackTrace(); seconds=0; return false;}
	return true;
}

public void setMinutes(int _minutes)
{minutes = _minutes;}

public int getMinutes()
{return minutes;}

/**
 * Uses whitespace as the separator, so "What is Java?" becomes three labels, which FlowLayout
 * wraps when the panel is narrow.
 */
public void display(JPanel panel) {
  panel.setLayout(new FlowLayout(FlowLayout.LEFT));
  StringTokenizer st = new StringTokenizer(text);
  while (st.hasMoreTokens())
    {panel.add(new JLabel(st.nextToken()));}
}

public void modify(JPanel panel) {
  JPanel timePanel = new JPanel();
  timePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
  timePanel.setBorder(new javax.swing.border.EmptyBorder(0, 0,15,0));
  timePanel.add(new JLabel("Time:"));
  timePanel.add(minComboBox);
  // A value not in the list, such as 7, is ignored by a non-editable combo box, which keeps its
  // previous choice.
  minComboBox.setSelectedItem(Integer.toString(minutes));
  timePanel.add(new JLabel("min."));
  timePanel.add(secComboBox);
  secComboBox.setSelectedItem(Integer.toString(seconds));
  timePanel.add(new JLabel("sec."));
  panel.setLayout(new BorderLayout());
  panel.add(timePanel,BorderLayout.CENTER);
  textTextField.setText(text);
  panel.add(textTextField, BorderLayout.SOUTH);
}

/**
 * Returns 0 here whatever the state.
 */
public float getPercentageOfCorrectness()
{return 0;}

public void setText(String _text)
{text = _text;}

public String getText()
{return text;}

protected String text;
protected JTextField textTextField = new JTextField ("Write the text of your question here." , 25);
protected JComboBox minComboBox = new JComboBox();
protected JComboBox secComboBox = new JComboBox();

protected int minutes=0,seconds=0;

}
