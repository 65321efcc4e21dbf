/*
 * Models a fill-in-the-blank question in two forms. For editing, inputAll holds text fields in
 * order: black-foreground fields are fixed text and blue-grey ones are blanks holding their
 * answer. write turns inputAll into all, with a String for each text piece and a fresh empty
 * JTextField for each blank, and collects the blank answers in order into correctAnswers. display
 * draws all as word labels and blanks and records those blanks in textFields, which isOk then
 * compares pairwise with correctAnswers. So write must run before display, and display before
 * isOk.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class FillInTheBlank extends AbstractQuestion
{
	public Vector getCorrectAnswer()
	{
	  return correctAnswers;
	}

	/**
	 * Compares typed text with answers by exact, case-sensitive equality. Answers ["Paris",
	 * "Rome"] with typed "Paris" and "rome" give false.
	 */
	public boolean isOk()
	{
	   if (correctAnswers.size() != textFields.size())
	       return false;

	   int i=0;
	   boolean correct=true;

	   while ((i<correctAnswers.size()) && correct)
	   {
	       if (!((String)correctAnswers.elementAt(i)).equals(((JTextField)textFields.elementAt(i)).getText()))
	           correct = false;
	       i++;
	   }

	   // i stays 0 only when there are no answers, and a question with no blanks never counts as
	   // correct.
	   if (i != 0)
	       return correct;

	   return false;
	}

	public FillInTheBlank()
	{
	   super.setText("Fill in the blanks.");
	}

	public void create(JPanel panel)
	{
	   // Clears the old fields and panels first, so repeated create or modify calls do not stack
	   // components.
	   initForCreation();

	   super.create(textPanel);

	   panel.setBorder(new EmptyBorder(10, 10, 10, 20));
	   panel.setLayout(new BorderLayout());
	   panel.add("North", textPanel);
	   panel.add("Center", fillInPanel);
	}

	public void addBlank(JPanel panel)
	{
	   JTextField blank = new JTextField(8);

	   inputAll.addElement(blank);

	   // The counter only numbers the default labels, so the third blank added starts as "Answer
	   // 3".
	   blankCounter++;

	   // A foreground other than black is what write and getNames use to treat this field as a
	   // blank.
	   blank.setForeground(new Color(102, 102, 153));
	   blank.setText("Answer "+blankCounter);

	   reorder(panel);
	}

	public void addBlank(JPanel panel, String answer)
	{
	   JTextField blank = new JTextField(8);

	   inputAll.addElement(blank);

	   blankCounter++;

	   blank.setForeground(new Color(102, 102, 153));
	   blank.setText(answer);

	   reorder(panel);
	}

	public void addText(JPanel panel)
	{
	   JTextField text = new JTextField(10);

	   inputAll.addElement(text);

	   textCounter++;

	   // The black foreground marks the field as fixed text for write and getNames.
	   text.setBackground(Color.lightGray);
	   text.setForeground(Color.black);
	   text.setText("Text "+Integer.toString(textCounter));
	   text.setFont(new Font(text.getFont().getName(), Font.BOLD, text.getFont().getSize()));

	   reorder(panel);
	}

	public void addText(JPanel panel, String word)
	{
	   JTextField text = new JTextField(10);

	   inputAll.addElement(text);

	   textCounter++;

	   text.setBackground(Color.lightGray);
	   text.setForeground(Color.black);
	   text.setText(word);
	   text.setFont(new Font(text.getFont().getName(), Font.BOLD, text.getFont().getSize()));

	   reorder(panel);
	}

	/**
	 * Removes only the first equal entry, so a duplicate answer stays.
	 */
	public void removeCorrectAnswer(String correctAnswer)
	{
		boolean removed = false;

	   for (int i=0; i<correctAnswers.size() && !removed; i++)
	      if (((String) correctAnswers.elementAt(i)).equals(correctAnswer))
	      {
	         correctAnswers.removeElementAt(i);
	         removed = true;
	      }
	}

	/**
	 * Re-adds every field in inputAll; adding a component already in the panel moves it to the
	 * end, so the panel order ends up matching inputAll.
	 */
	protected void reorder(JPanel panel)
	{
	  fillInPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	  fillInPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
	  fillInPanel.setPreferredSize(panel.getPreferredSize());

	  for (int i=0; i<inputAll.size(); i++)
	     fillInPanel.add((JTextField) inputAll.elementAt(i));
	}

	private boolean isAnAnswer(String answer, Vector answers)
	{
	   boolean found=false;
	   int i=0;

	   while ((i<answers.size()) && !found)
	   {
	       if (((String)answers.elementAt(i)).equals(answer))
	           found = true;
	       i++;
	   }

	   return found;
	}

	public boolean write()
	{
	   super.write();

	   // The three vectors are rebuilt from scratch, so an earlier write leaves no stale entries.
	   all.removeAllElements();
	   correctAnswers.removeAllElements();
	   textFields.removeAllElements();

	   for (int i=0; i<inputAll.size(); i++)
	   {
	      if (((JTextField) inputAll.elementAt(i)).getForeground().equals(Color.black))
	      {
	         all.addElement(((JTextField) inputAll.elementAt(i)).getText());
	      }
	      else
	      {
	         // Example: inputAll ["Paris is the" black, "capital" blue-grey] gives all ["Paris is
	         // the", empty field] and correctAnswers ["capital"].
	         all.addElement(new JTextField(8));
	         correctAnswers.addElement(((JTextField) inputAll.elementAt(i)).getText());
	      }
	   }

		return true;
	}

	/**
	 * Ignores an answer already in the list, so the list holds no duplicates.
	 */
	public void addCorrectAnswer(String correctAnswer)
	{
	   if (!isAnAnswer(correctAnswer, correctAnswers))
	      correctAnswers.addElement(correctAnswer);
	}

	/**
	 * Gives one entry per input field: the text of a text piece, or "" at a blank's position.
	 */
	public Vector getNames()
	{
	   Vector names = new Vector();

	   for (int i=0; i<inputAll.size(); i++)
	      if (((JTextField) inputAll.elementAt(i)).getForeground().equals(Color.black))
	      {
	         names.addElement(((JTextField) inputAll.elementAt(i)).getText());
	      }
	      else
	         names.addElement("");

	   return names;
	}

	/**
	 * Appends a text piece to all; with setBlank and setCorrectAnswers this rebuilds a stored
	 * question piece by piece.
	 */
	public void setName(String text)
	{
	   all.addElement(text);
	}

	/*************************************************************************
	->   initForCreation
	**************************************************************************
	-- Re-initializes the data structures for creation
	/*************************************************************************/
	protected void initForCreation()
	{
		// get rid of the components, and re-do afterwards
	   inputAll.removeAllElements();

	   textPanel.removeAll();
	   fillInPanel.removeAll();

	   textCounter =  0;
	   blankCounter = 0;
	}

	public void display(JPanel panel)
	{
		JPanel textPanel = new JPanel();
		textPanel.setBorder(new EmptyBorder(10, 10, 0, 0));
		super.display(textPanel);

		JPanel	fillInPanel = new JPanel();
		fillInPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		fillInPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
		fillInPanel.setPreferredSize(panel.getPreferredSize());

	   // Text pieces are split on whitespace into one label per word, so FlowLayout can wrap
	   // between words. textFields holds the blanks of this display only.
	   textFields.removeAllElements();
	   for (int i=0; i<all.size(); i++)
	   {
	      if (all.elementAt(i) instanceof String)
	      {
	         // StringTokenizer with default delimiters splits on spaces, tabs and line breaks, so
	         // extra whitespace inside a text piece is dropped.
	         StringTokenizer st = new StringTokenizer((String) all.elementAt(i));

	         while (st.hasMoreTokens())
	         {
	            JLabel word = new JLabel(st.nextToken());
	            word.setForeground(Color.black);
	            fillInPanel.add(word);
	         }
	      }
	      else
	      {
	         JTextField blank = (JTextField) all.elementAt(i);
	         fillInPanel.add(blank);
	         textFields.addElement(blank);
	      }
	   }

		panel.setLayout(new BorderLayout());
		panel.add("North", textPanel);
		panel.add("Center", fillInPanel);
	}

	public void setBlank()
	{
	   all.addElement(new JTextField(8));
	}

	/**
	 * Keeps the given Vector itself, so a later write clears and refills the caller's Vector in
	 * place.
	 */
	public void setCorrectAnswers(Vector _correctAnswers)
	{
	   correctAnswers = _correctAnswers;
	}

	public void modify(JPanel panel)
	{
	   initForCreation();

	   super.modify(textPanel);

	   panel.setBorder(new EmptyBorder(10, 10, 10, 20));
	   panel.setLayout(new BorderLayout());
	   panel.add("North", textPanel);
	   panel.add("Center", fillInPanel);

	   // j walks correctAnswers in step with the blanks; fewer answers than blanks in all makes
	   // elementAt throw ArrayIndexOutOfBoundsException.
	   int j = 0;

	   for (int i=0; i<all.size(); i++)
	   {
	      if (all.elementAt(i) instanceof String)
	         addText(fillInPanel, (String) all.elementAt(i));
	      else
	      {
	         addBlank(fillInPanel, (String) correctAnswers.elementAt(j));
	         j++;
	      }
	   }
	}

	// ATTRIBUTES
	protected Vector all            = new Vector();
	/**
	 * Blank fields of the current display only, matched by position to correctAnswers in isOk.
	 */
	protected Vector textFields     = new Vector();
	protected Vector correctAnswers = new Vector();
	/**
	 * Editing fields in question order, kept apart from all, which write fills.
	 */
	protected Vector inputAll       = new Vector();
	protected JPanel textPanel      = new JPanel();
	protected JPanel fillInPanel    = new JPanel();

	protected int textCounter = 0;
	protected int blankCounter = 0;
}
