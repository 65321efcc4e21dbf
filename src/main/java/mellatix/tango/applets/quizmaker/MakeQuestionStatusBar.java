/*
 * Builds the question editor's status bar: a toolbar on the left whose buttons depend on the
 * question type, and a lowered "Question n of m" label on the right. The constructor creates every
 * button group once, and each button forwards its click to a QuizMakerProfessor action on parent.
 * setToolbar then swaps which group the toolbar shows. Delete buttons start disabled and change
 * only through the set...Delete methods, which the caller drives as items appear or go. Because
 * the same button objects are reused, their enabled state carries over when a group is hidden and
 * shown again.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public class MakeQuestionStatusBar extends JPanel
{

	/**
	 * These question-type codes are read by setToolbar. EMPTY, and any value not handled there,
	 * leaves the toolbar with no buttons.
	 */
	public static final int TRUEFALSE = 0;
	public static final int MULTIPLECHOICE = 1;
	public static final int FILLINTHEBLANK = 2;
	public static final int CATEGORY = 3;
	public static final int MATCHING = 4;
	public static final int SELECTION = 5;
	public static final int EMPTY = 6;

	protected QuizMakerProfessor parent;
	/**
	 * The label starts as a single space so it already has a text line's height when the
	 * constructor measures indexPanel's preferred height.
	 */
	protected JLabel indexLabel = new JLabel(" ");
	/**
	 * Left-aligned with a 1 pixel gap between buttons and no vertical gap. setToolbar clears and
	 * refills its contents.
	 */
	protected JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
	protected int previous = -1;

	/**
	 * Each button is created once in the constructor and is only added to or removed from toolbar
	 * after that, never rebuilt.
	 */
	protected JButton newRadioOption;
	protected JButton newCheckboxOption;
	protected JButton newMatchingPair;
	protected JButton newCategory;
	protected JButton modifyCategory;
	protected JButton newItem;
	protected JButton newBlank;
	protected JButton newText;
	protected JButton deleteRadio;
	protected JButton deleteCheckbox;
	protected JButton deleteFillInTheBlank;
	protected JButton deleteMatch;
	protected JButton deleteCategory;

	/**
	 * Creates the add and delete buttons for the radio-style group. Like every button here, each
	 * one has a 17x17 icon with a rollover icon, and no border, focus ring or margin, so the icons
	 * sit tightly side by side. Each also takes an 11 point plain font in indexLabel's font
	 * family.
	 */
	protected void createSelectionButtons()
	{
		newRadioOption = new JButton(QuizMaker.getImage("images/17x17/radio.gif"));
		newRadioOption.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverRadio.gif"));
		newRadioOption.setBorder(new EmptyBorder(0,0,0,0));
		newRadioOption.setFocusPainted(false);
		newRadioOption.setBorderPainted(false);
		newRadioOption.setMargin(new Insets(0,0,0,0));
		newRadioOption.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		newRadioOption.setToolTipText("New Option");
		// The listener reads parent when the button is clicked, not when the listener is created.
		newRadioOption.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.addSelectionOption();
			}
		});

		deleteRadio = new JButton(QuizMaker.getImage("images/17x17/delete.gif"));
		deleteRadio.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverDelete.gif"));
		deleteRadio.setBorder(new EmptyBorder(0,0,0,0));
		deleteRadio.setFocusPainted(false);
		deleteRadio.setBorderPainted(false);
		deleteRadio.setMargin(new Insets(0,0,0,0));
		deleteRadio.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		deleteRadio.setToolTipText("Delete Option");
		deleteRadio.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.deleteSelectionOption();
			}
		});
		// Stays disabled until a caller calls setSelectionDelete(true).
		deleteRadio.setEnabled(false);
	}

	/**
	 * Creates the checkbox-style add and delete pair with the same styling as the radio group. Its
	 * delete button starts disabled and is controlled by setMultipleChoiceDelete.
	 */
	protected void createMultipleChoiceButtons()
	{
		newCheckboxOption = new JButton(QuizMaker.getImage("images/17x17/checkbox.gif"));
		newCheckboxOption.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverCheckbox.gif"));
		newCheckboxOption.setBorder(new EmptyBorder(0,0,0,0));
		newCheckboxOption.setFocusPainted(false);
		newCheckboxOption.setBorderPainted(false);
		newCheckboxOption.setMargin(new Insets(0,0,0,0));
		newCheckboxOption.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		newCheckboxOption.setToolTipText("New Option");
		newCheckboxOption.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.addMultipleChoiceOption();
			}
		});

		deleteCheckbox = new JButton(QuizMaker.getImage("images/17x17/delete.gif"));
		deleteCheckbox.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverDelete.gif"));
		deleteCheckbox.setBorder(new EmptyBorder(0,0,0,0));
		deleteCheckbox.setFocusPainted(false);
		deleteCheckbox.setBorderPainted(false);
		deleteCheckbox.setMargin(new Insets(0,0,0,0));
		deleteCheckbox.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		deleteCheckbox.setToolTipText("Delete Option");
		deleteCheckbox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.deleteMultipleChoiceOption();
			}
		});
		deleteCheckbox.setEnabled(false);
	}

	/**
	 * Creates three buttons: add blank, add text, and a delete button. Their order in the toolbar
	 * is set by setToolbar, which places text before blank.
	 */
	protected void createFillInTheBlankButtons()
	{
		newBlank = new JButton(QuizMaker.getImage("images/17x17/blank.gif"));
		newBlank.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverBlank.gif"));
		newBlank.setBorder(new EmptyBorder(0,0,0,0));
		newBlank.setFocusPainted(false);
		newBlank.setBorderPainted(false);
		newBlank.setMargin(new Insets(0,0,0,0));
		newBlank.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		newBlank.setToolTipText("New Blank");
		newBlank.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.addBlank();
			}
		});

		newText = new JButton(QuizMaker.getImage("images/17x17/text.gif"));
		newText.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverText.gif"));
		newText.setBorder(new EmptyBorder(0,0,0,0));
		newText.setFocusPainted(false);
		newText.setBorderPainted(false);
		newText.setMargin(new Insets(0,0,0,0));
		newText.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		newText.setToolTipText("New Text");
		newText.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.addText();
			}
		});

		deleteFillInTheBlank = new JButton(QuizMaker.getImage("images/17x17/delete.gif"));
		deleteFillInTheBlank.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverDelete.gif"));
		deleteFillInTheBlank.setBorder(new EmptyBorder(0,0,0,0));
		deleteFillInTheBlank.setFocusPainted(false);
		deleteFillInTheBlank.setBorderPainted(false);
		deleteFillInTheBlank.setMargin(new Insets(0,0,0,0));
		deleteFillInTheBlank.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		deleteFillInTheBlank.setToolTipText("Delete Object");
		deleteFillInTheBlank.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.optionNotImplemented();
			}
		});
		// Starts disabled and is switched only by setFillInTheBlankDelete.
		deleteFillInTheBlank.setEnabled(false);
	}

	/**
	 * Builds every button group before laying out the panel. setToolbar can show any group later
	 * without creating anything, but the bar is empty until setToolbar is first called.
	 */
	public MakeQuestionStatusBar(QuizMakerProfessor qmp)
	{
		parent = qmp;
		createTrueFalseButtons();
		createSelectionButtons();
		createMultipleChoiceButtons();
		createFillInTheBlankButtons();
		createMatchingButtons();
		createCategoryButtons();

		indexLabel.setForeground(Color.black);
		indexLabel.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		JPanel indexPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		indexPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		indexPanel.add(indexLabel);
		// Fixes the width at 100 pixels and keeps the natural height. The right-hand box therefore
		// stays the same size while the index text changes or is blanked.
		indexPanel.setPreferredSize(new Dimension(100,indexPanel.getPreferredSize().height));
		this.setLayout(new BorderLayout());
		// BorderLayout puts the toolbar at the left edge and the index box at the right edge. The
		// centre is left empty to take up any extra width.
		this.add(toolbar, BorderLayout.WEST);
		this.add(indexPanel, BorderLayout.EAST);
	}

	/**
	 * Enabling or disabling the button takes effect whether or not the radio group is currently on
	 * the toolbar.
	 */
	public void setSelectionDelete( boolean val)
	{
		deleteRadio.setEnabled(val);
	}

	public boolean isSelectionDeleteEnabled()
	{
		return deleteRadio.isEnabled();
	}

	public void setMultipleChoiceDelete(boolean val)
	{
		deleteCheckbox.setEnabled(val);
	}

	public boolean isMultipleChoiceDeleteEnabled()
	{
		return deleteCheckbox.isEnabled();
	}

	public void setFillInTheBlankDelete(boolean val)
	{
		deleteFillInTheBlank.setEnabled(val);
	}

	public boolean isFillInTheBlankDeleteEnabled()
	{
		return deleteFillInTheBlank.isEnabled();
	}

	/**
	 * Creates the add-pair and delete-pair buttons for the matching group. The delete button
	 * starts disabled until setMatchingDelete(true).
	 */
	protected void createMatchingButtons()
	{
		newMatchingPair = new JButton(QuizMaker.getImage("images/17x17/match.gif"));
		newMatchingPair.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverMatch.gif"));
		newMatchingPair.setBorder(new EmptyBorder(0,0,0,0));
		newMatchingPair.setFocusPainted(false);
		newMatchingPair.setBorderPainted(false);
		newMatchingPair.setMargin(new Insets(0,0,0,0));
		newMatchingPair.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		newMatchingPair.setToolTipText("New Pair");
		newMatchingPair.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.addMatch();
			}
		});

		deleteMatch = new JButton(QuizMaker.getImage("images/17x17/delete.gif"));
		deleteMatch.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverDelete.gif"));
		deleteMatch.setBorder(new EmptyBorder(0,0,0,0));
		deleteMatch.setFocusPainted(false);
		deleteMatch.setBorderPainted(false);
		deleteMatch.setMargin(new Insets(0,0,0,0));
		deleteMatch.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		deleteMatch.setToolTipText("Delete Pair");
		deleteMatch.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.optionNotImplemented();
			}
		});
		deleteMatch.setEnabled(false);
	}

	public void setMatchingDelete(boolean val)
	{
		deleteMatch.setEnabled(val);
	}

	public boolean isMatchingDeleteEnabled()
	{
		return deleteMatch.isEnabled();
	}

	/**
	 * The numbers are shown as given, with no range check. For example, setIndex(3, 10) shows
	 * "Question 3 of 10".
	 */
	public void setIndex( int current, int total)
	{
		indexLabel.setText("Question " + Integer.toString(current) +
			" of " + Integer.toString(total));
	}

	public void setToolbar( int val)
	{
		// Clearing first stops groups from piling up when the type changes. It does not touch the
		// buttons' enabled state.
		toolbar.removeAll();
		switch (val)
		{
			case MATCHING:
				toolbar.add(newMatchingPair);
				toolbar.add(deleteMatch);
				break;
			case CATEGORY:
				toolbar.add(newItem);
				toolbar.add(newCategory);
				toolbar.add(modifyCategory);
				toolbar.add(deleteCategory);
				break;
			case FILLINTHEBLANK:
				toolbar.add(newText);
				toolbar.add(newBlank);
				toolbar.add(deleteFillInTheBlank);
				break;
			case MULTIPLECHOICE:
				toolbar.add(newCheckboxOption);
				toolbar.add(deleteCheckbox);
				break;
			case SELECTION:
				toolbar.add(newRadioOption);
				toolbar.add(deleteRadio);
				break;
			// True/false questions have no toolbar buttons, so the toolbar stays empty after the
			// clear.
			case TRUEFALSE:
				break;
		}
		// Needed because children changed on a container that may already be on screen; without
		// these calls the old layout and painting can remain.
		toolbar.revalidate();
		toolbar.repaint();
	}

	/**
	 * Left empty: setToolbar shows no buttons for TRUEFALSE.
	 */
	protected void createTrueFalseButtons()
	{
	}

	/**
	 * Creates the four category buttons: new item, new category, modify category and delete.
	 * setToolbar shows them in that order.
	 */
	protected void createCategoryButtons()
	{
		newItem = new JButton(QuizMaker.getImage("images/17x17/item.gif"));
		newItem.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverItem.gif"));
		newItem.setBorder(new EmptyBorder(0,0,0,0));
		newItem.setFocusPainted(false);
		newItem.setBorderPainted(false);
		newItem.setMargin(new Insets(0,0,0,0));
		newItem.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		newItem.setToolTipText("New Item");
		newItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.addItem();
			}
		});

		newCategory = new JButton(QuizMaker.getImage("images/17x17/category.gif"));
		newCategory.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverCategory.gif"));
		newCategory.setBorder(new EmptyBorder(0,0,0,0));
		newCategory.setFocusPainted(false);
		newCategory.setBorderPainted(false);
		newCategory.setMargin(new Insets(0,0,0,0));
		newCategory.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		newCategory.setToolTipText("New Category");
		newCategory.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.addCategory();
			}
		});

		modifyCategory = new JButton(QuizMaker.getImage("images/17x17/modifyCategory.gif"));
		modifyCategory.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverModifyCategory.gif"));
		modifyCategory.setBorder(new EmptyBorder(0,0,0,0));
		modifyCategory.setFocusPainted(false);
		modifyCategory.setBorderPainted(false);
		modifyCategory.setMargin(new Insets(0,0,0,0));
		modifyCategory.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		modifyCategory.setToolTipText("Modify Category");
		modifyCategory.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.modifyCategory();
			}
		});

		deleteCategory = new JButton(QuizMaker.getImage("images/17x17/delete.gif"));
		deleteCategory.setRolloverIcon(QuizMaker.getImage("images/17x17/rolloverDelete.gif"));
		deleteCategory.setBorder(new EmptyBorder(0,0,0,0));
		deleteCategory.setFocusPainted(false);
		deleteCategory.setBorderPainted(false);
		deleteCategory.setMargin(new Insets(0,0,0,0));
		deleteCategory.setFont(new Font(indexLabel.getFont().getName(),Font.PLAIN,11));
		deleteCategory.setToolTipText("Delete Object");
		deleteCategory.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				parent.optionNotImplemented();
			}
		});
		// Starts disabled and is switched only by setCategoryDelete.
		deleteCategory.setEnabled(false);
	}

	public void setCategoryDelete(boolean val)
	{
		deleteCategory.setEnabled(val);
	}

	public boolean isCategoryDeleteEnabled()
	{
		return deleteCategory.isEnabled();
	}

	/**
	 * Unlike the initial single space, an empty string would give the label no height. indexPanel
	 * keeps its size anyway, because its preferred size was fixed in the constructor.
	 */
	public void setIndexToBlank()
	{
		this.indexLabel.setText("");
	}
}
