package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*********************************************************************
 *  This class creates a simple dialog for choosing a user from a list.
 **********************************************************************/
public class UserDialog extends JDialog {
	public static final int OK = 0;
	public static final int CANCEL = 1;

	protected JList list = new JList();
	protected JLabel listLabel = new JLabel( "Users:" );
	protected JButton ok = new JButton( "Ok" );
	protected JButton cancel = new JButton( "Cancel" );

	/**
	 * Stays -1 until Ok or Cancel closes the dialog. Only those two buttons set it, and it is
	 * reset when the dialog is shown again.
	 */
	protected int wasPressed = -1;
	protected String selection = new String();

	/*********************************************************************
	 *  Method which returns the title of the dialog.
	 **********************************************************************/
	public String getDialogTitle() {
		return this.getTitle();

	}

	/*********************************************************************
	 *  Sets the header of the window to the specified string.
	 *
	 *@param  header The new header value
	 **********************************************************************/
	public void setHeader( String header ) {
		listLabel.setText( header );

	}

	/*********************************************************************
	 *  Returns the header of the window.
	 *
	 *@return    The header value
	 **********************************************************************/
	public String getHeader() {
		return listLabel.getText();

	}

	/*********************************************************************
	 *  Standard constructor method for class UserDialog.
	 **********************************************************************/
	public UserDialog( QuizMakerProfessor _p ) {
		// Modal, so showing the dialog blocks the caller until a button hides it. The caller then
		// reads wasPressed() and getSelection().
		super( _p.getParentFrame(), true );
		setTitle( "Choose Author" );
		this.setSize( 300, 240 );
		this.setResizable( false );
		this.setLocation( QuizMaker.getCenteredPosition( this.getBounds() ) );

		list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		list.addListSelectionListener( new ListSelectionListener() {
			public void valueChanged( ListSelectionEvent e ) {
				// The selection field mirrors the list, and becomes "" when nothing is selected.
				// The cast requires every list item to be a String.
				if ( !list.isSelectionEmpty() )
					selection = (String)list.getSelectedValue();

				else
					selection = "";
			}
		}

		);
		list.setCellRenderer( new EducationalObjectListRenderer( EducationalObjectListRenderer.USER ) );

		JScrollPane sp = new JScrollPane( list );

		JPanel listPanel = new JPanel( new BorderLayout() );
		listPanel.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
		listPanel.add( listLabel, "North" );
		listPanel.add( sp, "Center" );

		AbstractAction closingAction = new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				setVisible( false );

				JButton b = (JButton)e.getSource();
				// Any button other than ok counts as CANCEL.
				wasPressed = ( ( b == ok ) ? OK : CANCEL );
			}
		}

		;
		ok.addActionListener( closingAction );
		cancel.addActionListener( closingAction );

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

		JPanel okCancelPanel = new JPanel();
		okCancelPanel.setLayout( new GridLayout( 1, 2, 5, 5 ) );
		okCancelPanel.add( ok );
		okCancelPanel.add( cancel );
		buttonPanel.add( okCancelPanel );

		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( listPanel, "Center" );
		getContentPane().add( buttonPanel, "South" );

	}

	/*********************************************************************
	 *  Sets the visible value of the dialog window to the parameter status. If the parameter equals FALSE, the dialog is closed.
	 *
	 *@param  status The new visible value
	 **********************************************************************/
	public void setVisible( boolean status ) {
		// Re-centres the dialog every time it is shown or hidden, not only once in the
		// constructor.
		this.setLocation( QuizMaker.getCenteredPosition( this.getBounds() ) );
		if ( status ) wasPressed = -1;
		super.setVisible( status );

	}

	/*********************************************************************
	 *  Sets the data values of the listbox. This is done by a simple call to the list's setListData() method.
	 *
	 *@param  data The new data value
	 **********************************************************************/
	public void setData( Vector data ) {
		list.setListData( data );

		// Preselecting the first entry lets Ok return a user without a click. An empty vector
		// leaves nothing selected.
		if ( data.size() > 0 )
			list.setSelectedIndex( 0 );

	}

	/*********************************************************************
	 *  Returns the value of the wasPressed variable.
	 *
	 *@return    OK or CANCEL, or -1 if no button was pressed yet
	 **********************************************************************/
	public int wasPressed() {
		return wasPressed;

	}

	public String getSelection() {
		return selection;

	}

	public void setSelection( String _selection ) {
		selection = _selection;

		// A name that is not in the list leaves no row selected, and the listener then sets
		// selection to "".
		list.setSelectedValue( selection, true );

		// Falls back to the first row only when more than one row is visible. Before layout,
		// getLastVisibleIndex returns -1, so no fallback happens.
		if ( list.getSelectedIndex() == -1 && list.getLastVisibleIndex() > 0 )
			list.setSelectedIndex( 0 );

	}

	/*********************************************************************
	 *  Sets the title of the dialog to the string parameter.
	 *
	 *@param  title The new title
	 **********************************************************************/
	public void setDialogTitle( String title ) {
		this.setTitle( title );

	}
}
