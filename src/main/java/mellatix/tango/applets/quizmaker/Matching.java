/*
 * Implements a matching question with a building side and a play side. In create and modify, each
 * pair is an item text field and a match text field kept at the same index of inputItems and
 * inputMatchs. write copies their texts into items, correctAnswers and one JLabel per match in
 * answers. display lists the items in a column and shuffles the texts of the answer labels beside
 * them. The learner presses on one label and releases on another to swap their texts, and isOk
 * then compares the labels row by row with correctAnswers.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Random;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Matching extends AbstractQuestion {
    
    /**
     * Shared by create, display and modify. Fill and anchor set before one addComponent call stay
     * in force for the next calls, and setConstraints stores a copy, so later changes do not move
     * components already placed.
     */
    protected GridBagConstraints gbConstraints = new GridBagConstraints();
    protected GridBagLayout gbLayout = new GridBagLayout();
    /**
     * items, correctAnswers and answers are parallel by index: entry i is the left-hand text, its
     * correct match, and the label shown beside it.
     */
    protected Vector items = new Vector();
    protected Vector correctAnswers = new Vector();
    protected Vector answers = new Vector();
    /**
     * inputItems and inputMatchs are parallel by index too; updateOptions always removes from both
     * at the same index.
     */
    protected Vector inputItems = new Vector();
    protected Vector inputMatchs = new Vector();
    /**
     * Reused by every display, unlike the panels that display creates locally, so its old labels
     * and listeners must be cleared first.
     */
    protected JPanel answerPanel = new JPanel();
    /**
     * Indexes into answers, or -1 when the press or release was not over a label.
     */
    protected int draggingFrom = 0;
    protected int draggingTo = 0;
    protected Point currentXY = new Point(0,0);
    /**
     * Holds the pressed label's colour while it is highlighted, so the release can restore it.
     */
    protected Color defaultColor;
    protected JPanel textPanel = new JPanel();
    protected JPanel itemPanel = new JPanel ( );
    protected JPanel northPanel = new JPanel ( );
    protected JPanel responsePanel = new JPanel ( );
    /**
     * Reset only by initForCreation, so numbering keeps rising after deletions: with pairs 1 and
     * 2, deleting one and adding one gives "Item 3".
     */
    protected int pairCounter=0;
    /**
     * The listeners that display puts on the answer panel, kept so that the next display can
     * remove them.
     */
    protected transient MouseAdapter dragListener;
    protected transient MouseMotionAdapter dragMotionListener;
    
    /**
     * Returns the live vector, so changes made by a caller reach isOk.
     */
    public Vector getCorrectAnswer()  { return correctAnswers; }
    /**
     * GridLayout row counts follow the vector sizes, so both columns are rebuilt after any pair is
     * added or deleted.
     */
    protected void buildCreationInterface ( ) {
        itemPanel.removeAll ( );
        itemPanel.setLayout ( new GridLayout(inputItems.size ( ),1) );
        for ( int i=0 ; i<inputItems.size ( ) ; i++ ) itemPanel.add ( (JTextField)inputItems.elementAt(i) );
        responsePanel.removeAll ( );
        responsePanel.setLayout ( new GridLayout(inputMatchs.size ( ),1) );
        for ( int i=0 ; i<inputMatchs.size ( ) ; i++ ) responsePanel.add ( (JTextField)inputMatchs.elementAt(i) );
    }
    
    /**
     * Resets drag state and restores the default label colour before a new display.
     */
    protected void initForDisplay ( ) {
        answerPanel.removeAll ( );
        draggingFrom=0;
        draggingTo=0;
        currentXY.x=0;
        currentXY.y=0;
        defaultColor = new Color(102,102,153);
        // Detaches the previous display's listeners; otherwise each display would add another pair
        // and one press would be handled several times.
        answerPanel.removeMouseListener(dragListener);
        answerPanel.removeMouseMotionListener(dragMotionListener);

    }

    /**
     * An example: correctAnswers ["a","b"] with labels ["b","a"] fails at row 0. With no pairs the
     * loop never runs, i stays 0, and the result is false.
     */
    public boolean isOk ( ) {
        if (correctAnswers.size( ) != answers.size( )) return false;
        boolean correct=true;
        int i=0;
        for( ; i < correctAnswers.size( ) && correct ; i++ ) {
            if (!((String)correctAnswers.elementAt(i)).equals(((JLabel)answers.elementAt(i)).getText( ))) correct=false;
        }
        return (i!=0 && correct);
    }
    
    /**
     * Places c at the given grid cell, span and insets in a panel laid out by gbLayout, using
     * whatever fill and anchor are already set.
     */
    protected void addComponent(JComponent c, int row, int column, int width, int height,Insets insets, JPanel panel) {
        // GridBag constraints
        gbConstraints.gridx = column;
        gbConstraints.gridy = row;
        gbConstraints.gridwidth = width;
        gbConstraints.gridheight = height;
        gbConstraints.insets=insets;
        // Added first: moving the answer panel out of the panel of an earlier display removes
        // its constraints from the shared gbLayout.
        panel.add(c);
        gbLayout.setConstraints(c, gbConstraints);
    }
    
    /**
     * Appends one display label per match; write and setPair call it so answers stays aligned with
     * correctAnswers.
     */
    protected void createLabel(String text) {
        JLabel label=new JLabel(text);
        label.setHorizontalAlignment(SwingConstants.RIGHT );
        answers.addElement(label);
    }
    
    
    /**
     * Sets the default instruction text through the superclass.
     */
    public Matching( ) {
        super.setText("Match items on the right with items on the left.");
    }
    
    
    
    /**
     * Starts a new question from scratch: clears the fields, lets the superclass fill textPanel,
     * and adds two default pairs.
     */
    public void create(JPanel panel) {
        initForCreation( );
        super.create(textPanel);
        newPair( );
        newPair( );
        itemPanel.setLayout( new GridLayout(inputItems.size( ),1) );
        for( int i = 0 ; i<inputItems.size( ) ; i++ ) itemPanel.add( (JTextField)inputItems.elementAt(i) );
        responsePanel.setLayout( new GridLayout(inputMatchs.size( ),1) );
        for( int i = 0 ; i<inputMatchs.size( ) ; i++ ) responsePanel.add( (JTextField)inputMatchs.elementAt(i) );
        
        // West anchor applies to the text and item columns; it switches to east before the
        // response column is placed.
        gbConstraints.fill = GridBagConstraints.NONE;
        gbConstraints.anchor = GridBagConstraints.WEST;
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(gbLayout);
         addComponent(textPanel,0,0,2,1,new Insets(10,10,10,5),infoPanel);
         addComponent(itemPanel,1,0,1,1,new Insets(0,10,10,5),infoPanel);
         gbConstraints.anchor = GridBagConstraints.EAST ;
         addComponent(responsePanel,1,1,1,1,new Insets(0,15,10,5),infoPanel);
         northPanel.setLayout(new BorderLayout( ));
         northPanel.add("West",infoPanel);
         panel.setLayout(new BorderLayout( ));
         panel.add("North",northPanel);
    }
    
    /**
     * Adds one pair at the end and redraws both columns.
     */
    public void addPair ( ) {
        newPair( );
        buildCreationInterface ( );
        
    }
    
    /**
     * Default texts carry the counter, e.g. the first two pairs of a new question are "Item
     * 1"/"Match 1" and "Item 2"/"Match 2".
     */
    protected void newPair( ) {
        JTextField item = new JTextField(10);
        JTextField match = new JTextField(10);
        inputItems.addElement(item);
        inputMatchs.addElement(match);
        pairCounter++;
        item.setText("Item "+Integer.toString(pairCounter));
        // Match fields use the same purple that initForDisplay sets as the default label colour.
        match.setForeground  ( new Color(102,102,153) );
        match.setText("Match "+Integer.toString(pairCounter));
    }
    
    /**
     * Builds "item - match" strings, e.g. "Item 1 - Match 1", in the exact format updateOptions
     * compares against.
     */
    public Vector getPairNames ( ) {
        Vector names = new Vector ( );
        for ( int i=0 ; i<inputItems.size ( ) ; i++ )
            names.addElement ( (new StringBuffer ( ))
            .append (((JTextField)inputItems.elementAt(i)).getText ( ) )
            .append (new String(" - "))
            .append (((JTextField)inputMatchs.elementAt(i)).getText ( ))
            .toString ( ) );
        return names;
    }
    
    /**
     * Loads a stored pair; the counter still rises, so later default names continue after the
     * loaded count.
     */
    protected void newPair (String itemName, String matchName) {
        JTextField item = new JTextField(10);
        JTextField match = new JTextField(10);
        inputItems.addElement(item);
        inputMatchs.addElement(match);
        pairCounter++;
        item.setText(itemName);
        match.setForeground  ( new Color(102,102,153) );
        match.setText(matchName);
    }
    
    /**
     * Rebuilds all three stored vectors from the edit fields, discarding what was there. Answer
     * labels are new JLabels with the matches in correct order; display shuffles them later.
     * Always returns true.
     */
    public boolean write ( ) {
        super.write ( );
        // set the question options and the answers of the question 
        items.removeAllElements ( );
        answers.removeAllElements ( );
        correctAnswers.removeAllElements ( );
        for ( int i=0 ; i<inputItems.size ( ) ; i++ ) {
            items.addElement(((JTextField)inputItems.elementAt(i)).getText( ));
            createLabel(((JTextField)inputMatchs.elementAt(i)).getText( ));
            correctAnswers.addElement(((JTextField)inputMatchs.elementAt(i)).getText( ));
        }
        return true;
    }
    /**
     * Reads label texts in on-screen order, so after play it reflects the learner's swaps.
     */
    public Vector getAnswers ( ) {
        Vector names = new Vector ( );
        for ( int i=0 ; i<answers.size ( ) ; i++ )
            names.addElement  ( ( (JLabel)answers.elementAt ( i ) ).getText ( ) );
        return names;
    }
    
    public Vector getItems ( ) { return items; }        
    
    /** Initialize the vectors and components
    */
    protected void initForCreation ( ) {
        // Only the editing side is cleared; items and correctAnswers stay so modify can refill the
        // fields from them.
        inputItems.removeAllElements(  );
        inputMatchs.removeAllElements(  );
        textPanel.removeAll ( );
        itemPanel.removeAll ( );
        responsePanel.removeAll ( );
        northPanel.removeAll ( );
        pairCounter=0;
    } 
    
    /**
     * Appends to all three vectors without clearing, so loading a question means one call per
     * pair, in order, on a fresh object.
     */
    public void setPair (String option, String answer) {
        items.addElement(option);
        correctAnswers.addElement(answer);
        createLabel(answer);
    }

    /** Return the number of inputs used to create matching items
     * @return number of inputs
     */
    public int getInputNumber ( ) { return inputItems.size ( ); }
        
    /** Method used to update the items of the matching question.
     * @param deleted the vector of deleted items
     */
    public void updateOptions ( Vector deleted ) {
        // For each deleted item
        for ( int i=0 ; i<deleted.size ( ) ; i++ ) {
            // find the deleted guy and get it out
            boolean found=false;
            // Keys are built as in getPairNames, so a deleted entry is found only if the fields
            // still hold the texts it was made from.
            int j=0;
            while ( !found && j<inputItems.size ( ) ) {
                String key = new StringBuffer ( )
                                    .append(((JTextField)inputItems.elementAt ( j )).getText ( ))
                                    .append(" - ")
                                    .append(((JTextField)inputMatchs.elementAt ( j )).getText ( ))
                                    .toString ( );
                // Removes only the first matching pair; duplicate pairs need one deleted entry
                // each, and an entry with no match changes nothing.
                if ( key.equals ( deleted.elementAt ( i )  ) ) {
                    inputItems.removeElementAt ( j );
                    inputMatchs.removeElementAt ( j );
                    found=true;
                }
                else { j++; }
            }
        }
        // Only the fields change here; items and correctAnswers keep the old pairs until write is
        // called.
        buildCreationInterface ( );
    }    
    
    public void display(JPanel panel) {
        initForDisplay( );
        // Local panels shadow the fields of the same names, so the creation panels are left
        // untouched.
        JPanel textPanel = new JPanel( );
        super.display(textPanel);
        
        JPanel itemPanel = new JPanel( );
        itemPanel.setLayout( new GridLayout(items.size( ),1) );
        for( int i=0 ; i<items.size( ) ; i++ ) {
            JLabel label = new JLabel((String)items.elementAt(i));
            label.setForeground(Color.black);
            itemPanel.add(label);
        }
        
        answerPanel.setLayout( new GridLayout(items.size( ),1) );
        
        
        dragListener = new MouseAdapter( ) {
            // Start dragging
            public void mousePressed(MouseEvent e) {
                // Saves the pressed label's colour before turning it yellow.
                draggingFrom=getAnswerIndex(e.getX(), e.getY());
                if (draggingFrom!=-1) {
                    JLabel l = (JLabel)answers.elementAt(draggingFrom);
                    defaultColor = l.getForeground();
                    l.setForeground(Color.yellow);
                    answerPanel.repaint( );
                }
            }
            
            // Drop the dragged item
            public void mouseReleased(MouseEvent e) {
                draggingTo=getAnswerIndex(e.getX(), e.getY());
                // Swaps only between two different labels; the pressed label's colour is restored
                // before its text moves.
                if (draggingFrom!=-1 && draggingTo!=-1 && draggingFrom!=draggingTo) {
                    JLabel labelFrom = (JLabel)answers.elementAt(draggingFrom);
                    JLabel labelTo = (JLabel)answers.elementAt(draggingTo);
                    labelFrom.setForeground(defaultColor);
                    String oldText = labelTo.getText( );
                    labelTo.setText(labelFrom.getText( ));
                    labelFrom.setText(oldText);
                    answerPanel.repaint( );
                }
                else if (draggingFrom!=-1) {
                    JLabel l = (JLabel)answers.elementAt(draggingFrom);
                    l.setForeground(defaultColor);
                }
            }
            
        };
        answerPanel.addMouseListener(dragListener);
        
        // Records the pointer position during a drag.
        dragMotionListener = new MouseMotionAdapter( ) {
            public void mouseDragged(MouseEvent e) {
                currentXY.x=e.getX( );
                currentXY.y=e.getY( );
            }
        };
        answerPanel.addMouseMotionListener(dragMotionListener);
        // random answers
        Random random=new Random( );
        // For each position i, a random partner is picked and their texts swapped. Status marks
        // positions already exchanged; an unmarked position keeps drawing until it gets a partner
        // other than itself. For three pairs: i=0 draws 2, both marked; i=1 must draw 0 or 2; i=2
        // is marked, so any draw is accepted, even itself. With one pair the loop runs once and
        // swaps row 0 with itself.
        int i=0;
        int index=0;
        Vector status=new Vector( );
        status.setSize(answers.size( ));
        // Set status to false
        for ( i=0 ; i<status.size( ) ; i++ ) status.setElementAt(Boolean.FALSE,i);
        // For each item in the vector
        for ( i=0 ; i<items.size( ) ; i++ ) {
            // Pick a random partner; an item not yet exchanged needs a partner other than itself
            do {
            index = Math.abs ( random.nextInt ( ) ) % items.size ( );
            if (index!=i) {status.setElementAt(Boolean.TRUE,i);status.setElementAt(Boolean.TRUE,index);}
            } while ( items.size ( ) > 1 && ((Boolean)status.elementAt(i)).equals(Boolean.FALSE) );
            // make the exchange
            String temp=((JLabel)answers.elementAt(i)).getText( );
            ((JLabel)answers.elementAt(i)).setText(((JLabel)answers.elementAt(index)).getText( ));
            ((JLabel)answers.elementAt(index)).setText(temp);
            // Label i is added right after its own swap; later swaps change only texts, so the
            // labels sit in index order.
            answerPanel.add((JLabel)answers.elementAt(i));
        }
        
        
        gbConstraints.fill = GridBagConstraints.NONE;
        gbConstraints.anchor = GridBagConstraints.WEST;
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(gbLayout);
        addComponent(textPanel,0,0,2,1,new Insets(10,10,10,5),infoPanel);
        addComponent(itemPanel,1,0,1,1,new Insets(0,15,10,5),infoPanel);
        gbConstraints.anchor = GridBagConstraints.EAST ;
        addComponent(answerPanel,1,1,1,1,new Insets(0,15,10,5),infoPanel);
        JPanel northPanel = new JPanel ( );
        northPanel.setLayout(new BorderLayout( ));
        northPanel.add("West",infoPanel);
        panel.setLayout(new BorderLayout( ));
        panel.add("North",northPanel);
    }
    
    /**
     * Reopens a stored question for editing, refilling one field pair per stored item and its
     * correct match.
     */
    public void modify (JPanel panel) {
        // initialize the panels and the vectors
        initForCreation ( );
        // call the modify method of the mother class
        super.modify(textPanel);
        // For each item
        for ( int i=0 ; i<items.size() ; i++ ) {
            // Call the newPair method
            newPair((String)items.elementAt(i), (String)correctAnswers.elementAt(i) );
        }
        // Recreate the interface
        itemPanel.setLayout( new GridLayout(inputItems.size( ),1) );
        for( int i = 0 ; i<inputItems.size( ) ; i++ ) itemPanel.add( (JTextField)inputItems.elementAt(i) );
        responsePanel.setLayout( new GridLayout(inputMatchs.size( ),1) );
        for( int i = 0 ; i<inputMatchs.size( ) ; i++ ) responsePanel.add( (JTextField)inputMatchs.elementAt(i) );
        
        gbConstraints.fill = GridBagConstraints.NONE;
        gbConstraints.anchor = GridBagConstraints.WEST;
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(gbLayout);
         addComponent(textPanel,0,0,2,1,new Insets(10,10,10,5),infoPanel);
         addComponent(itemPanel,1,0,1,1,new Insets(0,10,10,5),infoPanel);
         gbConstraints.anchor = GridBagConstraints.EAST ;
         addComponent(responsePanel,1,1,1,1,new Insets(0,15,10,5),infoPanel);
         northPanel.setLayout(new BorderLayout( ));
         northPanel.add("West",infoPanel);
         panel.setLayout(new BorderLayout( ));
         panel.add("North",northPanel);
    }
    
    /**
     * Only y is tested: the one-column grid stacks labels vertically, and their bounds are
     * relative to answerPanel, like the event coordinates.
     */
    protected int getAnswerIndex(int x, int y) {
        int i=0;
        boolean done=false;
        while (i<answers.size( ) && !done) {
            JLabel l = (JLabel)answers.elementAt(i);
                // Bounds are inclusive, so a y on the edge between two labels picks the upper one.
                if (y>=l.getY( ) && y<=(l.getY( )+l.getHeight( ))) done=true;
                else i++;
        }
        if (done) return i;
        else return -1;
    }

    /**
     * All or nothing: 100 only when every row matches, otherwise 0.
     */
    public float getPercentageOfCorrectness ( ) { return (isOk( ) ? 100:0); }

}
