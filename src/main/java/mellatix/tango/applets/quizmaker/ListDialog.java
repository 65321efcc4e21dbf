/*
 * Builds a modal, fixed-size dialog that shows a single-selection list of strings under a header
 * label, with Ok and Cancel buttons. A selection listener copies the selected row into selection,
 * or an empty string when nothing is selected. Both buttons share one CloseAction, which hides the
 * dialog and sets wasPressed. Callers load the list with setData, show the dialog, and once the
 * modal call returns read wasPressed() and getSelection().
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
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

public class ListDialog extends JDialog
{

	public static final int OK = 0;
	public static final int CANCEL = 1;

	protected JList list;
	protected JLabel listLabel = new JLabel();
	protected JButton ok = new JButton ("Ok");
	protected JButton cancel = new JButton ("Cancel");
	/**
	 * Holds -1 until a button closes the dialog. Nothing resets it, so closing without a button
	 * keeps the last recorded result.
	 */
	protected int wasPressed = -1;
	protected DefaultListModel data = new DefaultListModel();

	protected String selection = new String();

	public String getDialogTitle()
	{
		return this.getTitle();
	}

	public void setHeader (String header)
	{
		listLabel.setText(header);
	}

	public String getHeader()
	{
		return listLabel.getText();
	}
	
	public ListDialog(QuizMakerProfessor qmp, String title, String header)
	{
		super(qmp.getFrame(),true);

		this.setTitle(title);
		this.setSize(300,240);
		this.setResizable(false);
		// The centred position is computed from the current bounds, so it depends on setSize
		// having run first.
		this.setLocation(QuizMaker.getCenteredPosition(this.getBounds()));

		list = new JList(data);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (!list.isSelectionEmpty())
				{
					// The cast requires every element of the model to be a String.
					selection = (String)data.elementAt(list.getSelectedIndex());
				}
				else
				{
					selection = "";
				}
			}
		});

		listLabel.setText(header);
		
		JScrollPane sp = new JScrollPane(list);
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.setBorder(new EmptyBorder(10,5,5,5));
		listPanel.add(listLabel, BorderLayout.NORTH);
		listPanel.add(sp, BorderLayout.CENTER);

		CloseAction closingAction =
			new CloseAction(this);
		ok.addActionListener(closingAction);
		cancel.addActionListener(closingAction);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
		JPanel okCancelPanel = new JPanel();
		okCancelPanel.setLayout(new GridLayout(1,2,5,5));
		okCancelPanel.add(ok);
		okCancelPanel.add(cancel);
		buttonPanel.add(okCancelPanel);

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(listPanel, BorderLayout.CENTER);
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	public void setData( DefaultListModel data)
	{
		// The passed model replaces the old one outright. If it is non-empty, selecting row 0
		// fires the listener, so getSelection() returns the first item even when the user picks
		// nothing.
		this.data = data;
		list.setModel(this.data);
		if (data.size() > 0)
		{
			list.setSelectedIndex(0);
		}
	}

	public DefaultListModel getData()
	{
		return data;
	}

	public int wasPressed()
	{
		return wasPressed;
	}

	public String getSelection()
	{
		return selection;
	}

	public void setDialogTitle (String title)
	{
		this.setTitle(title);
	}
}
