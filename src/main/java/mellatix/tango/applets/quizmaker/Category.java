package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The class for the categorization questions.
 */
public class Category extends AbstractQuestion {
	/**
	 * The layout for placing the different components in the right place.
	 */
	protected GridBagConstraints gbConstraints;

	protected GridBagLayout gbLayout;

	/**
	 * The colors for the answers, shared by all instances.
	 */
	protected static Vector colors = new Vector();

	protected Vector items;

	protected Vector correctAnswers;

	protected Vector answers;

	protected Vector userAnswers;

	/**
	 * The panel containing all the answers.
	 */
	protected JPanel answerPanel;

	/**
	 * The input items, repesented as text fields.
	 */
	protected Vector inputItems;

	/**
	 * The combo boxes for setting the correct categories.
	 */
	protected Vector inputCategories;

	/**
	 * The categories.
	 */
	protected Vector categories;

	protected int next;

	protected int itemIndex;

	protected boolean done;

	protected JPanel textPanel;

	protected JPanel itemPanel;

	protected JPanel northPanel;

	protected JPanel responsePanel;

	/**
	 * The listener that display puts on the answer panel, kept so that the next display can
	 * remove it.
	 */
	protected transient MouseAdapter answerListener;

	/**
	 * @return The correct answer.
	 */
	public Vector getCorrectAnswer() {
		return correctAnswers;
	}

	/**
	 * Do all the initializations.
	 */
	protected void initForDisplay() {
		// The panel is rebuilt on each display, so the labels and the listener from an earlier
		// showing are dropped first.
		answerPanel.removeAll();
		answerPanel.removeMouseListener(answerListener);
	}

	/**
	 * @return If the answer is correct.
	 */
	public boolean isOk() {
		// userAnswers gets one "" per item in addItem, setPair and write, so a size mismatch means
		// the lists are out of step and counts as wrong.
		if (correctAnswers.size() != userAnswers.size()) {
			return false;
		}
		// Answers are compared by position: the user's choice for item i against the correct
		// category for item i.
		boolean correct = true;
		int i;
		for (i = 0; i < correctAnswers.size() && correct; i++) {
			if (!((String) correctAnswers.elementAt(i)).equals(userAnswers
					.elementAt(i))) {
				correct = false;
			}
		}
		// i stays 0 only when there are no items, so an empty question is never counted as
		// correct.
		return i != 0 && correct;
	}

	/**
	 * @param c
	 *            The component to add.
	 * @param row
	 *            The row of the component.
	 * @param column
	 *            The column of the component.
	 * @param width
	 *            The width the component takes up.
	 * @param height
	 *            The height the components takes up.
	 * @param insets
	 *            The insets of the component, i.e. size of the edge.
	 * @param panel
	 *            The panel to add the component to.
	 */
	protected void addComponent(final JComponent c, final int row,
			final int column, final int width, final int height,
			final Insets insets, final JPanel panel) {
		// The shared gbConstraints is reused, so the fill and anchor set by the caller apply as
		// well. GridBagLayout.setConstraints stores a copy, so later changes do not affect
		// components already added.
		gbConstraints.gridx = column;
		gbConstraints.gridy = row;
		gbConstraints.gridwidth = width;
		gbConstraints.gridheight = height;
		gbConstraints.insets = insets;
		// The component is added first: moving the answer panel out of the panel of an earlier
		// display removes its constraints from the shared gbLayout.
		panel.add(c);
		gbLayout.setConstraints(c, gbConstraints);
	}

	/**
	 * Create an answer.
	 * 
	 * @param text
	 *            The text of the answer.
	 */
	protected void createLabel(final String text) {
		// Each category text gets only one label and colour, even when several items share that
		// category.
		if (!isAnAnswer(text, answers)) {
			JLabel label = new JLabel(text);
			// next is advanced before use, so with next at 0 the first answer takes colours index
			// 1. The modulo wraps the index within the colour list.
			next = (next + 1) % colors.size();
			label.setForeground((Color) colors.elementAt(next));
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			answers.addElement(label);
		}
	}

	/**
	 * The constructor.
	 */
	public Category() {
		// Initializations.
		gbConstraints = new GridBagConstraints();
		// The constraints passed to addComponent are meant for panels laid out by this gbLayout.
		gbLayout = new GridBagLayout();
		items = new Vector();
		correctAnswers = new Vector();
		answers = new Vector();
		userAnswers = new Vector();
		answerPanel = new JPanel();
		inputItems = new Vector();
		inputCategories = new Vector();
		categories = new Vector();
		next = 0;
		itemIndex = 0;
		done = false;
		textPanel = new JPanel();
		itemPanel = new JPanel();
		northPanel = new JPanel();
		responsePanel = new JPanel();
		super.setText("Categorize the following items:");
		// colors is static, so every new instance appends the eight colours to the shared list
		// again.
		loadColors();
	}

	/**
	 * Create the question in the panel.
	 * 
	 * @param panel
	 *            The panel to put the questions in.
	 */
	public void create(final JPanel panel) {
		// This clears all input fields and categories, so create always starts from an empty
		// question.
		initForCreation();

		// Add the text into the panel.
		super.create(textPanel);

		// Add the items into the item panel.
		itemPanel.setLayout(new GridLayout(inputItems.size(), 2, 0, 8));
		for (int i = 0; i < inputItems.size(); i++) {
			itemPanel.add((JTextField) inputItems.elementAt(i));
		}
		// Fill the response panel.
		responsePanel.setLayout(new GridLayout(inputCategories.size(), 1));
		for (int i = 0; i < inputCategories.size(); i++) {
			responsePanel.add((JComboBox) inputCategories.elementAt(i));
		}

		// These constraints stay in effect for every addComponent call below until the anchor is
		// changed.
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(gbLayout);

		// Assemble the different elements.
		addComponent(textPanel, 0, 0, 2, 1, new Insets(10, 10, 10, 5),
				infoPanel);
		addComponent(itemPanel, 1, 0, 1, 1, new Insets(0, 10, 10, 5), infoPanel);
		// The anchor must change before the response panel is added, because addComponent uses the
		// current constraints.
		gbConstraints.anchor = GridBagConstraints.EAST;
		addComponent(responsePanel, 1, 1, 1, 1, new Insets(0, 15, 10, 5),
				infoPanel);

		northPanel.setLayout(new BorderLayout());
		northPanel.add("West", infoPanel);

		panel.setLayout(new BorderLayout());
		panel.add("North", northPanel);
	}

	/**
	 * @param answer
	 *            The answer to check on.
	 * @param answers
	 *            The vector of answers.
	 * @return If the given answer can be found in the vector.
	 */
	private boolean isAnAnswer(final String answer, final Vector answers) {
		boolean found = false;
		for (int i = 0; i < answers.size() && !found; i++) {
			if (((JLabel) answers.elementAt(i)).getText().equals(answer)) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * @return The categories.
	 */
	public Vector getCategories() {
		return categories;
	}

	/**
	 * Write the question. Get all the data from the user fields.
	 * 
	 * @return Always true.
	 */
	public boolean write() {
		super.write();
		// Fill the items.
		items.removeAllElements();
		answers.removeAllElements();
		correctAnswers.removeAllElements();
		userAnswers.removeAllElements();

		// Each item starts unanswered, also after modify or an earlier display.
		for (int i = 0; i < inputItems.size(); i++) {
			items.addElement(new JLabel(((JTextField) inputItems.elementAt(i))
					.getText()));
			userAnswers.addElement("");
		}
		// Create the category labels.
		for (int i = 0; i < categories.size(); i++) {
			createLabel((String) categories.elementAt(i));
		}

		// Add the correct answers.
		for (int i = 0; i < inputCategories.size(); i++) {
			// Correct answers follow the order of the combo boxes, which matches the order of the
			// items.
			correctAnswers.addElement(((JComboBox) inputCategories
					.elementAt(i)).getSelectedItem());
		}

		return true;
	}

	/**
	 * @return the names of the answers.
	 */
	public Vector getAnswers() {
		Vector names = new Vector();
		for (int i = 0; i < answers.size(); i++) {
			names.addElement(((JLabel) answers.elementAt(i)).getText());
		}
		return names;
	}

	/**
	 * @return the names of the items.
	 */
	public Vector getItems() {
		Vector strItems = new Vector();
		for (int i = 0; i < items.size(); i++) {
			strItems.addElement(((JLabel) items.elementAt(i)).getText());
		}
		return strItems;
	}

	/**
	 * Add an item.
	 * 
	 * @param panel
	 *            The panel to put the item in.
	 */
	public void addItem(final JPanel panel) {
		JTextField item = new JTextField(10);
		inputItems.addElement(item);
		// This placeholder keeps userAnswers the same length as the items, which isOk and the
		// index-based update in display rely on.
		userAnswers.addElement("");
		// Numbering is 1-based, so the third item added is called "Item 3".
		item.setText("Item " + Integer.toString(inputItems.size()));
		itemPanel.removeAll();
		itemPanel.setLayout(new GridLayout(inputItems.size(), 1));
		for (int i = 0; i < inputItems.size(); i++) {
			itemPanel.add((JTextField) inputItems.elementAt(i));
		}
		// Add a category for the new item.
		if (inputItems.size() - inputCategories.size() == 1
				&& categories.size() != 0) {
			addCategoryCombo();
		}
	}

	/**
	 * Load the colors for the answers.
	 */
	protected void loadColors() {
		colors.addElement(Color.black);
		colors.addElement(Color.blue);
		colors.addElement(Color.green);
		colors.addElement(Color.magenta);
		colors.addElement(Color.cyan);
		colors.addElement(Color.red);
		colors.addElement(Color.white);
		colors.addElement(Color.yellow);
	}

	/**
	 * Get the index of the label.
	 * 
	 * @param x
	 *            The x-coordinate.
	 * @param y
	 *            The y-coordinate.
	 * @param list
	 *            The vector with labels.
	 * @return the index.
	 */
	protected int getIndex(final int x, final int y, final Vector list) {
		// This local done shadows the field of the same name and does not affect it.
		boolean done = false;
		int i = 0;
		while (i < list.size() && !done) {
			JLabel l = (JLabel) list.elementAt(i);
			// Only the y coordinate is tested, so a label matches anywhere across its row. The
			// bounds are inclusive, so a y on a shared border goes to the earlier label.
			if (y >= l.getY() && y <= l.getY() + l.getHeight()) {
				done = true;
			} else {
				i++;
			}
		}
		if (done) {
			return i;
		} else {
			return -1;
		}
	}

	/**
	 * Add a new categorie combo to the response panel.
	 */
	public void addCategoryCombo() {
		JComboBox newCombo = new JComboBox();
		for (int i = 0; i < categories.size(); i++) {
			newCombo.addItem(categories.elementAt(i));
		}
		// This selects the last category. With no categories the index is -1, which leaves the
		// combo empty.
		newCombo.setSelectedIndex(categories.size() - 1);
		inputCategories.addElement(newCombo);
		responsePanel.removeAll();
		responsePanel.setLayout(new GridLayout(inputCategories.size(), 1));
		for (int i = 0; i < inputCategories.size(); i++) {
			responsePanel.add((JComboBox) inputCategories.elementAt(i));
		}
	}

	/**
	 * @param answer
	 *            The answer to check on.
	 * @param answers
	 *            The vector of answers.
	 * @return If the given answer can be found in the vector.
	 */
	private boolean isACategory(final String answer, final Vector answers) {
		boolean found = false;
		for (int i = 0; i < answers.size() && !found; i++) {
			// Only the answer is trimmed, so " A" matches a stored "A", but a stored " A" does not
			// match "A".
			if (((String) answers.elementAt(i)).equals(answer.trim())) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Modify the combo boxes according to the new categories.
	 * 
	 * @param newCategories
	 *            The new categories to use.
	 */
	public void modifyCategories(final Vector newCategories) {
		// The vector is shared with the caller, not copied.
		categories = newCategories;
		for (int i = 0; i < inputCategories.size(); i++) {
			JComboBox category = (JComboBox) inputCategories.elementAt(i);
			// Save the index.
			int index = category.getSelectedIndex();
			category.removeAllItems();
			for (int j = 0; j < categories.size(); j++) {
				category.addItem(categories.elementAt(j));
			}
			// A shorter list keeps the combo on its last category.
			category.setSelectedIndex(Math.min(index, categories.size() - 1));
		}
	}

	/**
	 * Add the categories when modifying a question.
	 */
	protected void addInputCategories() {
		// This needs one correct answer for each input item, in the same order.
		for (int j = 0; j < inputItems.size(); j++) {
			JComboBox newCombo = new JComboBox();
			for (int i = 0; i < categories.size(); i++) {
				newCombo.addItem(categories.elementAt(i));
			}
			newCombo.setSelectedItem(correctAnswers.elementAt(j));
			inputCategories.addElement(newCombo);
		}
		responsePanel.removeAll();
		responsePanel.setLayout(new GridLayout(inputCategories.size(), 1));
		for (int i = 0; i < inputCategories.size(); i++) {
			responsePanel.add((JComboBox) inputCategories.elementAt(i));
		}
	}

	/**
	 * Do all the initializations.
	 */
	protected void initForCreation() {
		inputItems.removeAllElements();
		userAnswers.removeAllElements();
		inputCategories.removeAllElements();
		categories.removeAllElements();
		textPanel.removeAll();
		itemPanel.removeAll();
		responsePanel.removeAll();
		northPanel.removeAll();
	}

	/**
	 * Set a pair of an item and the correct answer.
	 * 
	 * @param option
	 *            The item.
	 * @param answer
	 *            The correct answer.
	 */
	public void setPair(final String option, final String answer) {
		items.addElement(new JLabel(option));
		userAnswers.addElement("");
		correctAnswers.addElement(answer);
		createLabel(answer);
	}

	/**
	 * Display the question in the panel for answering.
	 * 
	 * @param panel
	 *            The panel for answering the question.
	 */
	public void display(final JPanel panel) {
		initForDisplay();
		// The local panels shadow the editing fields, so displaying does not disturb the panels
		// used for creating or modifying.
		JPanel textPanel = new JPanel();
		super.display(textPanel);
		JPanel itemPanel = new JPanel();
		// Add the items.
		itemPanel.setLayout(new GridLayout(items.size(), 1));
		for (int i = 0; i < items.size(); i++) {
			JLabel label = (JLabel) items.elementAt(i);
			label.setForeground(Color.black);
			itemPanel.add(label);
		}
		// Clicking another item resets the previous one to black only if it was not yet answered.
		// The newly chosen item gets the default label colour as a highlight, and done is cleared
		// so it can take an answer.
		itemPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				if (!done && itemIndex != -1) {
					JLabel l = (JLabel) items.elementAt(itemIndex);
					l.setForeground(Color.black);
				}
				itemIndex = getIndex(e.getX(), e.getY(), items);
				if (itemIndex != -1) {
					JLabel l = (JLabel) items.elementAt(itemIndex);
					l.setForeground(new JLabel().getForeground());
					done = false;
				}
			}
		});
		// Add the answers in the answerPanel.
		answerPanel.setLayout(new GridLayout(answers.size(), 1));
		for (int i = 0; i < answers.size(); i++) {
			answerPanel.add((JLabel) answers.elementAt(i));
		}
		// An answer click colours the selected item like the chosen category and records that
		// category's text at the item's index.
		answerListener = new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				if (!done && itemIndex != -1) {
					int answerIndex = getIndex(e.getX(), e.getY(), answers);
					if (answerIndex != -1) {
						((JLabel) items.elementAt(itemIndex))
								.setForeground(((JLabel) answers
										.elementAt(answerIndex))
										.getForeground());
						userAnswers.setElementAt(((JLabel) answers
								.elementAt(answerIndex)).getText(), itemIndex);
						done = true;
					}
				}
			}
		};
		answerPanel.addMouseListener(answerListener);
		JLabel itemLabel = new JLabel("Items");
		itemLabel.setFont(new Font(itemLabel.getFont().getName(), Font.ITALIC,
				itemLabel.getFont().getSize()));
		JLabel categoryLabel = new JLabel("Categories");
		categoryLabel.setFont(new Font(categoryLabel.getFont().getName(),
				Font.ITALIC, categoryLabel.getFont().getSize()));
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(gbLayout);
		// Assemble the different elements.
		addComponent(textPanel, 0, 0, 2, 1, new Insets(10, 10, 10, 5),
				infoPanel);
		addComponent(itemLabel, 1, 0, 1, 1, new Insets(0, 15, 3, 5), infoPanel);
		addComponent(itemPanel, 2, 0, 1, 1, new Insets(0, 15, 10, 5), infoPanel);
		gbConstraints.anchor = GridBagConstraints.EAST;
		addComponent(categoryLabel, 1, 1, 1, 1, new Insets(0, 15, 3, 5),
				infoPanel);
		addComponent(answerPanel, 2, 1, 1, 1, new Insets(0, 15, 10, 5),
				infoPanel);

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		northPanel.add("West", infoPanel);

		panel.setLayout(new BorderLayout());
		panel.add("North", northPanel);
	}

	/**
	 * Modify an existing question, i.e. fill in all the fields.
	 * 
	 * @param panel
	 *            The panel to put the question in.
	 */
	public void modify(final JPanel panel) {
		// categories is emptied here and rebuilt only from the correct answers. Only categories
		// used by at least one item survive, in first-seen order; for example, answers A, B, A
		// give the categories A, B.
		initForCreation();
		super.modify(textPanel);

		for (int i = 0; i < items.size(); i++) {
			inputItems.addElement(new JTextField(((JLabel) items.elementAt(i))
					.getText(), 10));
		}
		// Add the categories in the vector.
		for (int i = 0; i < correctAnswers.size(); i++) {
			if (!isACategory((String) correctAnswers.elementAt(i), categories)) {
				categories.addElement(correctAnswers.elementAt(i));
			}
		}
		// Add the input categories.
		addInputCategories();

		// Add the items into the item panel.
		itemPanel.setLayout(new GridLayout(inputItems.size(), 2, 0, 8));
		for (int i = 0; i < inputItems.size(); i++) {
			itemPanel.add((JTextField) inputItems.elementAt(i));
		}
		// Fill the response panel.
		responsePanel.setLayout(new GridLayout(inputCategories.size(), 1));
		for (int i = 0; i < inputCategories.size(); i++) {
			responsePanel.add((JComboBox) inputCategories.elementAt(i));
		}

		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(gbLayout);

		// Assemble the different elements.
		addComponent(textPanel, 0, 0, 2, 1, new Insets(10, 10, 10, 5),
				infoPanel);
		addComponent(itemPanel, 1, 0, 1, 1, new Insets(0, 10, 10, 5), infoPanel);
		gbConstraints.anchor = GridBagConstraints.EAST;
		addComponent(responsePanel, 1, 1, 1, 1, new Insets(0, 15, 10, 5),
				infoPanel);

		northPanel.setLayout(new BorderLayout());
		northPanel.add("West", infoPanel);

		panel.setLayout(new BorderLayout());
		panel.add("North", northPanel);
	}

	/**
	 * Add a new category.
	 * 
	 * @param newCategory
	 *            The new category.
	 */
	public void addCategory(final String newCategory) {
		categories.addElement(newCategory);
		for (int i = 0; i < inputCategories.size(); i++) {
			JComboBox category = (JComboBox) inputCategories.elementAt(i);
			// The new category is appended to every existing combo without changing its current
			// selection.
			category.addItem(categories.elementAt(categories.size() - 1));
		}
		// Add combo boxes for the items that don't have one yet.
		if (inputItems.size() > inputCategories.size()) {
			int howmany = inputItems.size() - inputCategories.size();
			for (int j = 0; j < howmany; j++) {
				JComboBox newCombo = new JComboBox();
				for (int i = 0; i < categories.size(); i++) {
					newCombo.addItem(categories.elementAt(i));
				}
				// A newly created combo starts on the category just added.
				newCombo.setSelectedIndex(categories.size() - 1);
				inputCategories.addElement(newCombo);
			}
		}
		responsePanel.removeAll();
		responsePanel.setLayout(new GridLayout(inputCategories.size(), 1));
		for (int i = 0; i < inputCategories.size(); i++) {
			responsePanel.add((JComboBox) inputCategories.elementAt(i));
		}
	}

	/**
	 * @return The percentage of correctness for this question.
	 */
	public float getPercentageOfCorrectness() {
		// Scoring is all or nothing: there is no partial credit for some correct items.
		return isOk() ? 100 : 0;
	}
}
