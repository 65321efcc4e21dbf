package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog for modifying a category, showing a list with the available
 * categories.
 */
public class CategoryDialog extends JDialog {
	/**
	 * Indication that the Ok button was pressed.
	 */
	public static final int OK = 0;

	/**
	 * Indication that the Cancel button was pressed.
	 */
	public static final int CANCEL = 1;

	/**
	 * The list that shows the already created categories.
	 */
	protected JList list;

	/**
	 * A label displaying a message above the list.
	 */
	protected JLabel listLabel;

	/**
	 * The ok button.
	 */
	protected JButton ok;

	/**
	 * The cancel button.
	 */
	protected JButton cancel;

	/**
	 * A button to replace the selected category with the edited text.
	 */
	protected JButton modify;

	/**
	 * The button that was pressed.
	 */
	protected int wasPressed = -1;

	/**
	 * The category that was selected.
	 */
	protected String selection;

	/**
	 * The text field for editing a category.
	 */
	protected JTextField category;

	/**
	 * The categories vector.
	 */
	protected Vector categories;

	/**
	 * @return The title of this dialog.
	 */
	public String getDialogTitle() {
		return getTitle();
	}

	/**
	 * @param header
	 *            The header to set.
	 */
	public void setHeader(final String header) {
		listLabel.setText(header);
	}

	/**
	 * @return The header.
	 */
	public String getHeader() {
		return listLabel.getText();
	}

	/**
	 * The constructor.
	 * 
	 * @param professor
	 *            The professor that calls this dialog.
	 */
	public CategoryDialog(final QuizMakerProfessor professor) {
		// The dialog is modal on the professor's frame.
		super(professor.getFrame(), true);

		// Initializations.
		list = new JList();
		listLabel = new JLabel("Categories:");
		ok = new JButton("Ok");
		cancel = new JButton("Cancel");
		modify = new JButton("Modify");
		wasPressed = -1;
		selection = new String();
		category = new JTextField(10);
		categories = new Vector();

		setTitle("Modify Category");

		setSize(300, 230);
		setResizable(false);
		// The centering uses the fixed size set above, so setSize must come before this.
		setLocation(QuizMaker.getCenteredPosition(getBounds()));

		category.addMouseListener(new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				// This selects as many characters as the current selection has, which is the whole
				// text while the field still holds the chosen category.
				category.select(0, selection.length());
			}
		});
		modify.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				int index = list.getSelectedIndex();
				if (index != -1) {
					// The edit replaces the entry in place in the shared categories vector, which
					// the caller sees too. The repaint makes the list show the new text.
					categories.setElementAt(category.getText(), index);
					list.repaint();
				}
			}
		});
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(final ListSelectionEvent e) {
				if (!list.isSelectionEmpty()) {
					selection = (String) list.getSelectedValue();
					category.setText(selection);
				} else {
					// With nothing selected, selection is "" so getSelection never returns a stale
					// value.
					selection = "";
				}
			}
		});
		list.setCellRenderer(new EducationalObjectListRenderer(QuizMaker
				.getImage("images/17x17/category.gif")));

		JScrollPane sp = new JScrollPane(list);

		// Assemble all the elements in the dialog.
		JPanel userPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		userPanel.add(new JLabel("Category:"));
		userPanel.add(category);
		userPanel.add(modify);

		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
		listPanel.add(listLabel, BorderLayout.NORTH);
		listPanel.add(sp, BorderLayout.CENTER);

		AbstractAction closingAction = new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				setVisible(false);
				JButton b = (JButton) e.getSource();

				// Any source other than the Ok button counts as Cancel. If the window is closed
				// another way, wasPressed stays -1, as setVisible set it.
				wasPressed = b == ok ? OK : CANCEL;
			}
		};

		ok.addActionListener(closingAction);
		cancel.addActionListener(closingAction);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JPanel okCancelPanel = new JPanel();
		okCancelPanel.setLayout(new GridLayout(1, 2, 5, 5));
		okCancelPanel.add(ok);
		okCancelPanel.add(cancel);
		buttonPanel.add(okCancelPanel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(userPanel, BorderLayout.NORTH);
		getContentPane().add(listPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Set the location of the dialog first, then make visible or invisible.
	 * 
	 * @param status
	 *            Whether the dialog is to be set visible or invisible.
	 */
	public void setVisible(final boolean status) {
		// The dialog is centred again each time it is shown or hidden.
		setLocation(QuizMaker.getCenteredPosition(getBounds()));
		if (status) {
			wasPressed = -1;
		}
		super.setVisible(status);
	}

	/**
	 * Set the categories for the list.
	 * 
	 * @param newCategories
	 *            The new categories.
	 */
	public void setCategories(final Vector newCategories) {
		// The vector is kept by reference, so edits made with Modify go into the caller's vector.
		categories = newCategories;
		// With an empty vector the list is emptied and nothing is selected.
		list.setListData(categories);
		if (categories.size() > 0) {
			list.setSelectedIndex(0);
			selection = (String) list.getSelectedValue();
		}
	}

	/**
	 * @return The categories vector.
	 */
	public Vector getCategories() {
		return categories;
	}

	/**
	 * @return The button that was pressed, either <code>OK</code> or
	 *         <code>CANCEL</code>.
	 */
	public int wasPressed() {
		return wasPressed;
	}

	/**
	 * @return The selected category.
	 */
	public String getSelection() {
		return selection;
	}

	/**
	 * Set the title of the dialog.
	 * 
	 * @param title
	 *            The new title.
	 */
	public void setDialogTitle(final String title) {
		setTitle(title);
	}
}
