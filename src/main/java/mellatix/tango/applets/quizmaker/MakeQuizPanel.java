/*
 * A Swing panel for authoring a quiz or survey, with a toolbar on top, a card area in the middle
 * and a status bar below. The card area holds three fixed cards ('tableView', 'description',
 * 'empty') plus one scrolling card per question, named when it is added. Three vectors stay in
 * step by position: questions (also the data behind the question table), index (card names) and
 * panels (each question's editing panel). The 1-based currentQuestion points into all three, and 0
 * means none. newQuiz, newSurvey or openQuiz must run first to enable inserting questions; the
 * toolbar and the public add and delete methods then edit or move through the current question,
 * and getQuiz collects the result.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

  public class MakeQuizPanel
      extends JPanel {
    /**
     * Owner of this panel: passed to every dialog and to the status bar as they are built, asked
     * for the database state, and called back for new, open, save, send and view changes.
     */
    protected QuizMakerProfessor parent;

    protected JToolBar toolbar = new JToolBar();
    protected JButton openQuiz;
    protected JButton newQuiz;
    protected JButton insertQuestion;
    protected JButton deleteQuestion;
    protected JButton saveQuiz;
    protected JButton sendQuiz;
    protected JButton first;
    protected JButton previous;
    protected JButton next;
    protected JButton last;
    protected JButton help;
    protected JButton displayQuiz;

    /**
     * The three view radio buttons share one ButtonGroup, so selecting one deselects the others;
     * questionView.isSelected() decides elsewhere whether to show a question card or select a
     * table row.
     */
    protected JRadioButton questionView;
    protected JRadioButton listView;
    protected JRadioButton descriptionView;

    /**
     * Switches makeQuestionPanel between the fixed cards and the question cards; it must be that
     * panel's layout before cards are added, or their names are not registered.
     */
    protected CardLayout cmMake = new CardLayout();
    protected CardLayout cmDescribe = new CardLayout();

    /**
     * Card container holding 'tableView', 'description' and 'empty' plus one JScrollPane per
     * question, named by the component count at the moment it is added.
     */
    protected JPanel makeQuestionPanel = new JPanel();
    /**
     * The question last built by insertQuestion; other methods reach questions through the vectors
     * instead.
     */
    protected AbstractQuestion question;

    /**
     * Question objects in order. tableModel is built over this same vector; single questions are
     * added and removed through the model, while newQuiz, newSurvey and openQuiz clear the vector
     * directly.
     */
    protected Vector questions = new Vector();
    // card names of the question panels, in question order
    protected Vector index = new Vector();
    protected JTable questionTable;
    protected QuestionTableModel tableModel;
    protected JPanel tablePanel = new JPanel();

    /**
     * 1-based position of the current question in questions, index and panels; 0 means none, and
     * every elementAt(currentQuestion - 1) below needs it to be at least 1.
     */
    protected int currentQuestion = 0;
    protected QuestionTypeDialog qtd;
    protected QuestionFactory questionFactory = new QuestionFactory();
    protected MakeQuestionStatusBar statusBar;
    protected QuizDescriptionPanelProfessor quizDescriptionPanel;


    protected JPopupMenu quizSurvey = new JPopupMenu();
    protected JMenuItem quiz = new JMenuItem("Quiz");
    protected JMenuItem survey = new JMenuItem("Survey");
    protected DisplayQuizDialog displayDialog;

    /**
     * Each question's inner editing panel (not the scroll pane around it), kept in question order
     * so addBlank, addText and addItem can pass the current one back to its question.
     */
    protected Vector panels = new Vector();

    protected AddCategoryDialog addCategoryDialog;
    protected CategoryDialog modifyCategoryDialog;
    protected DeleteDialog deleteDialog;

    /**
     * True after newQuiz or openQuiz, false after newSurvey; decides whether getQuiz writes the
     * quiz-only fields with type 'quiz', or type 'survey'.
     */
    protected boolean isQuiz = false;
    /**
     * Description the quiz had when opened, sent by getQuiz as 'oldDescription'; newQuiz and
     * newSurvey set it to an empty string.
     */
    protected String oldDescription = "";

    /**
     * Maps the question's class to the status bar's toolbar constant by testing instanceof in
     * order, so the first matching test decides; any other class gives -1.
     */
    protected int getQuestionType(AbstractQuestion q) {
      if (q instanceof TrueFalse)
        return MakeQuestionStatusBar.TRUEFALSE;
      else if (q instanceof Selection)
        return MakeQuestionStatusBar.SELECTION;
      else if (q instanceof MultipleChoice)
        return MakeQuestionStatusBar.MULTIPLECHOICE;
      else if (q instanceof FillInTheBlank)
        return MakeQuestionStatusBar.FILLINTHEBLANK;
      else if (q instanceof Matching)
        return MakeQuestionStatusBar.MATCHING;
      else if (q instanceof Category)
        return MakeQuestionStatusBar.CATEGORY;
      else
        return -1;

    }

    /**
     * Both menu items share one action that tells them apart by source: the Quiz item calls
     * parent.newQuiz, and anything else calls parent.newSurvey.
     */
    protected void createPopupMenu() {
      AbstractAction action = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          JMenuItem mi = (JMenuItem) e.getSource();
          if (mi == quiz)
            parent.newQuiz();
          else
            parent.newSurvey();
        }
      };

      quiz.addActionListener(action);
      // Only the Quiz item depends on the database check, read once here; Survey stays enabled.
      quiz.setEnabled(parent.isDBok());

      survey.addActionListener(action);
      quizSurvey.add(quiz);
      quizSurvey.add(survey);

    }

    /**
     * Adds the three fixed cards and shows 'empty'. Afterwards the panel holds three components,
     * so the next question card is named '3'.
     */
    private void initMakeQuestionPanel() {
      JPanel emptyPanel = new JPanel();
      emptyPanel.setBorder(new EtchedBorder());

      makeQuestionPanel.add(tablePanel, "tableView");
      makeQuestionPanel.add(quizDescriptionPanel, "description");
      makeQuestionPanel.add(emptyPanel, "empty");

      cmMake.show(makeQuestionPanel, "empty");
    }

    /**
     * The current question must be a FillInTheBlank and currentQuestion at least 1, or the cast or
     * elementAt throws; its editing panel from panels is passed along with it.
     */
    public void addBlank() {
      ( (FillInTheBlank) questions.elementAt(currentQuestion - 1)).addBlank( (JPanel)
          panels.elementAt(currentQuestion - 1));
      // validate lays the panel out again after its children change.
      validate();
    }

    /**
     * Sets the four navigation buttons from currentQuestion and questions.size(), touching a
     * button only when its state must change. With 3 questions: at 1, first and previous go off
     * and next and last go on; at 3, the reverse; at 2, all four are on. Position 1 takes the
     * first branch even when it is also the last.
     */
    protected void checkQuestionIndex() {
      if (currentQuestion == 1) {
        if (first.isEnabled())
          first.setEnabled(false);
        if (previous.isEnabled())
          previous.setEnabled(false);
        if (!last.isEnabled() && questions.size() > 1)
          last.setEnabled(true);
        if (!next.isEnabled() && questions.size() > 1)
          next.setEnabled(true);
      }
      else if (currentQuestion == questions.size()) {
        if (last.isEnabled())
          last.setEnabled(false);
        if (next.isEnabled())
          next.setEnabled(false);
        if (!first.isEnabled() && questions.size() != 1)
          first.setEnabled(true);
        if (!previous.isEnabled() && questions.size() != 1)
          previous.setEnabled(true);
      }
      else {
        if (!first.isEnabled())
          first.setEnabled(true);
        if (!previous.isEnabled())
          previous.setEnabled(true);
        if (!last.isEnabled())
          last.setEnabled(true);
        if (!next.isEnabled())
          next.setEnabled(true);
      }
    }

    /**
     * Same preconditions as addBlank: the current question must be a FillInTheBlank.
     */
    public void addText() {
      ( (FillInTheBlank) questions.elementAt(currentQuestion - 1)).addText( (JPanel)
          panels.elementAt(currentQuestion - 1));
      validate();
    }

    /**
     * Opens the display dialog on the current question as a 0-based index, or on 0 when no
     * question is current.
     */
    public void displayQuiz() {
      displayDialog.setQuestions(questions,
                                 (currentQuestion > 0 ? currentQuestion - 1 : 0));
      displayDialog.setVisible(true);
    }

    /**
     * Lists the current Selection question's option names, each with a radio icon, in the delete
     * dialog, and applies the deletions on OK.
     */
    public void deleteSelectionOption() {
      Vector inputNames = ( (Selection) questions.elementAt(currentQuestion - 1)).
          getInputNames();
      Vector data = new Vector();
      for (int i = 0; i < inputNames.size(); i++)
        data.addElement(new IconedLabelAction( (String) inputNames.elementAt(i),
            QuizMaker.getImage("images/17x17/radio.gif")));

      deleteDialog.setDialogTitle("Delete Option");
      deleteDialog.setListText("Options:");
      deleteDialog.setData(data);
      deleteDialog.setVisible(true);
      // Options change only when the dialog returns OK; any other result leaves the question as it
      // was.
      if (deleteDialog.wasPressed() == DeleteDialog.OK) {
        ( (Selection) questions.elementAt(currentQuestion - 1)).
            updateOptions(deleteDialog.getDeletedObjects());
        validate();
        // Below 3 options the delete button goes off: with 3 options, one deletion leaves 2 and
        // stops further deletes here. addSelectionOption turns it back on above 2.
        if ( ( (Selection) questions.elementAt(currentQuestion - 1)).getInputNumber() <
            3 && statusBar.isSelectionDeleteEnabled())
          statusBar.setSelectionDelete(false);
      }
    }

    /**
     * Same flow as deleteSelectionOption, for a MultipleChoice question, with a checkbox icon and
     * the multiple-choice delete button.
     */
    public void deleteMultipleChoiceOption() {
      Vector inputNames = ( (MultipleChoice) questions.elementAt(currentQuestion - 1)).
          getInputNames();
      Vector data = new Vector();
      for (int i = 0; i < inputNames.size(); i++)
        data.addElement(new IconedLabelAction( (String) inputNames.elementAt(i),
            QuizMaker.getImage("images/17x17/checkbox.gif")));

      deleteDialog.setDialogTitle("Delete Option");
      deleteDialog.setListText("Options:");
      deleteDialog.setData(data);
      deleteDialog.setVisible(true);
      if (deleteDialog.wasPressed() == DeleteDialog.OK) {
        ( (MultipleChoice) questions.elementAt(currentQuestion - 1)).
            updateOptions(deleteDialog.getDeletedObjects());
        validate();
        if ( ( (MultipleChoice) questions.elementAt(currentQuestion - 1)).
            getInputNumber() <
            3 && statusBar.isMultipleChoiceDeleteEnabled())
          statusBar.setMultipleChoiceDelete(false);
      }
    }

    public void deleteCategoryObject() {}

    /**
     * Asks for a question type and, on OK, inserts a new question right after the current one and
     * makes it current.
     */
    protected void insertQuestion() {
      qtd.setVisible(true);
      if (qtd.wasPressed() == QuestionTypeDialog.OK) {
        question = questionFactory.create(qtd.getQuestionType());
        // With questions present, the row goes in at 0-based position currentQuestion, which is
        // right after the current one. With 3 questions and currentQuestion 2, it becomes the
        // third row and currentQuestion then moves to 3. An empty list uses addRow.
        if (questions.size() > 0)
          tableModel.insertRowAt(question, currentQuestion);
        else
          tableModel.addRow(question);

        // The card name is the number of cards so far, which only grows until reset removes
        // them all, so no two questions share one. Cards are looked up through index rather than
        // by position, because names follow insertion time and not question order.
        String card = Integer.toString(makeQuestionPanel.getComponentCount());
        index.insertElementAt(card, currentQuestion);
        currentQuestion++;
        JPanel panel = new JPanel();
        // create builds the question's editing components in the bare panel; the scroll pane
        // around it, not the panel, becomes the card.
        question.create(panel);
        JScrollPane sp = new JScrollPane(panel);
        makeQuestionPanel.add(sp, card);
        // currentQuestion has already moved up one, so currentQuestion - 1 is the same position
        // index used, keeping the vectors aligned.
        panels.insertElementAt(panel, currentQuestion - 1);
        cmMake.show(makeQuestionPanel, (String) index.elementAt(currentQuestion - 1));
        checkQuestionIndex();
        statusBar.setIndex(currentQuestion, questions.size());
        questionView.setSelected(true);
        statusBar.setToolbar(qtd.getQuestionType());
        // Delete and display turn on once a question exists; parent is told only when display
        // changes from off to on.
        if (!deleteQuestion.isEnabled())
          deleteQuestion.setEnabled(true);
        if (!displayQuiz.isEnabled()) {
          displayQuiz.setEnabled(true);
          parent.setDisplayQuiz(true);
        };
      }
    }

    public void deleteMatch() {}

    /**
     * Removes the current row, its card name and its panel, then steps currentQuestion back one,
     * except from the first question while others remain. Reaching 0 shows the empty card and
     * turns off delete and display.
     */
    protected void deleteQuestion() {
      // Removals run only when a question is current; the card name leaves index, but its scroll
      // pane stays in makeQuestionPanel, so the component count that names new cards never falls.
      if (questions.size() > 0 && currentQuestion > 0) {
        tableModel.removeRow(currentQuestion - 1);
        index.removeElementAt(currentQuestion - 1);
        panels.removeElementAt(currentQuestion - 1);
      }
      // The second test matters only when currentQuestion is 1 and no questions remain. Deleting
      // the first of 3 keeps currentQuestion at 1, now the old second question, while deleting the
      // only question drops it to 0.
      if (currentQuestion > 1 || currentQuestion > questions.size())
        currentQuestion--;
      if (currentQuestion == 0) {
        if (questionView.isSelected())
          cmMake.show(makeQuestionPanel, "empty");
        statusBar.setToolbar(MakeQuestionStatusBar.EMPTY);
        if (displayQuiz.isEnabled()) {
          displayQuiz.setEnabled(false);
          parent.setDisplayQuiz(false);
        }
        deleteQuestion.setEnabled(false);
      }
      else {
        // In question view, the new current card and its toolbar are shown; in the other views,
        // the matching table row is selected instead, which also fires the table's selection
        // listener.
        if (questionView.isSelected()) {
          cmMake.show(makeQuestionPanel,
                      (String) index.elementAt(currentQuestion - 1));
          statusBar.setToolbar(getQuestionType( (AbstractQuestion)
              questions.elementAt(currentQuestion - 1)));
        }
        else questionTable.setRowSelectionInterval(currentQuestion - 1,
            currentQuestion - 1);
      }
      checkQuestionIndex();
      statusBar.setIndex(currentQuestion, questions.size());
    }

    /**
     * Used by reset: turns off every question, view, save and send control; open, new and help are
     * left as they are.
     */
    private void disableAllButtons() {
      deleteQuestion.setEnabled(false);
      first.setEnabled(false);
      previous.setEnabled(false);
      next.setEnabled(false);
      last.setEnabled(false);
      displayQuiz.setEnabled(false);
      insertQuestion.setEnabled(false);

      descriptionView.setSelected(false);
      descriptionView.setEnabled(false);
      questionView.setSelected(false);
      questionView.setEnabled(false);
      listView.setSelected(false);
      listView.setEnabled(false);

      sendQuiz.setEnabled(false);
      saveQuiz.setEnabled(false);

    }

    /**
     * Builds the table over the questions vector with the columns '#', 'Description' and 'Time'
     * and places it in tablePanel, the 'tableView' card.
     */
    protected void createQuestionTable() {
      Vector colNames = new Vector();
      colNames.addElement("#");
      colNames.addElement("Description");
      colNames.addElement("Time");

      tableModel = new QuestionTableModel(questions, colNames);
      questionTable = new JTable(tableModel);
      questionTable.setShowGrid(false);

      questionTable.getSelectionModel().setSelectionMode(
          ListSelectionModel.SINGLE_SELECTION);
      // Selecting a row, by the user or by setRowSelectionInterval elsewhere, makes it current
      // (row 0 is question 1). A cleared selection reports -1 and leaves currentQuestion
      // unchanged.
      questionTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          if (questionTable.getSelectedRow() != -1) {
            currentQuestion = questionTable.getSelectedRow() + 1;
            statusBar.setIndex(currentQuestion, questions.size());
          }
        }
      });

      JScrollPane sp = new JScrollPane(questionTable);
      tablePanel.setLayout(new BorderLayout());
      tablePanel.add(sp, BorderLayout.CENTER);

    }

    /**
     * Builds every toolbar button and view radio button. All except new, help and open (which
     * follows the database check) start disabled until a quiz or survey is started.
     */
    protected void createToolbar() {
      // One action serves all plain buttons and picks the work by comparing the event source with
      // each button field.
      AbstractAction toolbarAction = new AbstractAction() {

        public void actionPerformed(ActionEvent e) {
          JButton b = (JButton) e.getSource();
          if (b == openQuiz) {
            // The result of parent.openQuiz is handed straight to parent.setCloseQuiz.
            parent.setCloseQuiz(parent.openQuiz());
          }
          else if (b == sendQuiz) {
            parent.sendQuiz();
          }
          else if (b == saveQuiz) {
            parent.saveQuiz();
          }
          else if (b == insertQuestion)
            insertQuestion();
          else if (b == deleteQuestion)
            deleteQuestion();
          else if (b == displayQuiz)
            displayQuiz();
          else if (b == first) {
            // The four navigation branches share one pattern: set currentQuestion, refresh the
            // button states, show that question's card, update the status index and, if any
            // question exists, its toolbar. previous stops at 1 and next stops at
            // questions.size().
            currentQuestion = 1;
            checkQuestionIndex();
            cmMake.show(makeQuestionPanel,
                        (String) index.elementAt(currentQuestion - 1));
            statusBar.setIndex(currentQuestion, questions.size());
            if (questions.size() > 0)
              statusBar.setToolbar(getQuestionType( (AbstractQuestion)
                  questions.elementAt(currentQuestion - 1)));
          }
          else if (b == previous) {
            if (currentQuestion > 1)
              currentQuestion--;
            checkQuestionIndex();
            cmMake.show(makeQuestionPanel,
                        (String) index.elementAt(currentQuestion - 1));
            statusBar.setIndex(currentQuestion, questions.size());
            if (questions.size() > 0)
              statusBar.setToolbar(getQuestionType( (AbstractQuestion)
                  questions.elementAt(currentQuestion - 1)));
          }
          else if (b == next) {
            if (currentQuestion < questions.size())
              currentQuestion++;
            checkQuestionIndex();
            cmMake.show(makeQuestionPanel,
                        (String) index.elementAt(currentQuestion - 1));
            statusBar.setIndex(currentQuestion, questions.size());
            if (questions.size() > 0)
              statusBar.setToolbar(getQuestionType( (AbstractQuestion)
                  questions.elementAt(currentQuestion - 1)));
          }
          else if (b == last) {
            currentQuestion = questions.size();
            checkQuestionIndex();
            cmMake.show(makeQuestionPanel,
                        (String) index.elementAt(currentQuestion - 1));
            statusBar.setIndex(currentQuestion, questions.size());
            if (questions.size() > 0)
              statusBar.setToolbar(getQuestionType( (AbstractQuestion)
                  questions.elementAt(currentQuestion - 1)));
          }
          else if (b == help)
            parent.optionNotImplemented();
        }
      };

      // The view buttons do not change the card here; they ask parent to switch views.
      AbstractAction viewAction = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          JRadioButton b = (JRadioButton) e.getSource();
          if (b == descriptionView) {
            parent.setHeaderView();
          }
          else if (b == questionView) {
            parent.setQuestionView();
          }
          else if (b == listView) {
            parent.setListView();
          }
        }

      };

      toolbar.setOrientation(SwingConstants.HORIZONTAL);

      newQuiz = new JButton(QuizMaker.getImage("images/19x18/newQuiz.gif"));
      newQuiz.setToolTipText("New Quiz/Survey");
      // The new button has no action listener; a mouse press opens the Quiz/Survey popup, shown on
      // parent.getMenu() at the press coordinates.
      newQuiz.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          quizSurvey.show(parent.getMenu(), e.getX(), e.getY());
        }
      });
      toolbar.add(newQuiz);

      openQuiz = new JButton(QuizMaker.getImage("images/19x18/openQuiz.gif"));
      openQuiz.setToolTipText("Open Quiz");
      openQuiz.addActionListener(toolbarAction);
      openQuiz.setEnabled(parent.isDBok());
      toolbar.add(openQuiz);

      sendQuiz = new JButton(QuizMaker.getImage("images/19x18/sendQuiz.gif"));
      sendQuiz.setToolTipText("Send Quiz/Survey");
      sendQuiz.setEnabled(false);
      sendQuiz.addActionListener(toolbarAction);
      toolbar.add(sendQuiz);

      saveQuiz = new JButton(QuizMaker.getImage("images/19x18/saveQuiz.gif"));
      saveQuiz.setToolTipText("Save Quiz");
      saveQuiz.setEnabled(false);
      saveQuiz.addActionListener(toolbarAction);
      toolbar.add(saveQuiz);

      toolbar.addSeparator();

      insertQuestion = new JButton(QuizMaker.getImage(
          "images/19x18/insertQuestion.gif"));
      insertQuestion.setToolTipText("Insert New Question");
      insertQuestion.addActionListener(toolbarAction);
      insertQuestion.setEnabled(false);
      toolbar.add(insertQuestion);

      deleteQuestion = new JButton(QuizMaker.getImage(
          "images/19x18/deleteQuestion.gif"));
      deleteQuestion.setToolTipText("Delete Question");
      deleteQuestion.setEnabled(false);
      deleteQuestion.addActionListener(toolbarAction);
      toolbar.add(deleteQuestion);

      toolbar.addSeparator();

      ButtonGroup group = new ButtonGroup();

      // The header view starts selected.
      descriptionView = new JRadioButton(QuizMaker.getImage(
          "images/19x18/descriptionViewUnselected.gif"), true);
      descriptionView.setSelectedIcon(QuizMaker.getImage(
          "images/19x18/descriptionViewSelected.gif"));
      descriptionView.setBorder(new EmptyBorder(0, 0, 0, 0));
      descriptionView.addActionListener(viewAction);
      descriptionView.setToolTipText("Header View");
      descriptionView.setEnabled(false);
      group.add(descriptionView);
      toolbar.add(descriptionView);

      questionView = new JRadioButton(QuizMaker.getImage(
          "images/19x18/questionViewUnselected.gif"), false);
      questionView.setSelectedIcon(QuizMaker.getImage(
          "images/19x18/questionViewSelected.gif"));
      questionView.setBorder(new EmptyBorder(0, 0, 0, 0));
      questionView.addActionListener(viewAction);
      questionView.setToolTipText("Question View");
      questionView.setEnabled(false);
      group.add(questionView);
      toolbar.add(questionView);

      listView = new JRadioButton(QuizMaker.getImage(
          "images/19x18/listViewUnselected.gif"), false);
      listView.setSelectedIcon(QuizMaker.getImage(
          "images/19x18/listViewSelected.gif"));
      listView.setBorder(new EmptyBorder(0, 0, 0, 0));
      listView.addActionListener(viewAction);
      listView.setToolTipText("List View");
      listView.setEnabled(false);
      group.add(listView);
      toolbar.add(listView);

      displayQuiz = new JButton(QuizMaker.getImage(
          "images/19x18/displayQuiz.gif"));
      displayQuiz.setToolTipText("Display Quiz Questions");
      displayQuiz.setEnabled(false);
      displayQuiz.addActionListener(toolbarAction);
      toolbar.add(displayQuiz);

      toolbar.addSeparator();

      first = new JButton(QuizMaker.getImage("images/19x18/top.gif"));
      first.setToolTipText("First");
      first.setEnabled(false);
      first.addActionListener(toolbarAction);
      toolbar.add(first);
      previous = new JButton(QuizMaker.getImage("images/19x18/previous.gif"));
      previous.setToolTipText("Previous");
      previous.setEnabled(false);
      previous.addActionListener(toolbarAction);
      toolbar.add(previous);
      next = new JButton(QuizMaker.getImage("images/19x18/next.gif"));
      next.setToolTipText("Next");
      next.setEnabled(false);
      next.addActionListener(toolbarAction);
      toolbar.add(next);
      last = new JButton(QuizMaker.getImage("images/19x18/bottom.gif"));
      last.setToolTipText("Last");
      last.addActionListener(toolbarAction);
      last.setEnabled(false);
      toolbar.add(last);

      toolbar.addSeparator();

      help = new JButton(QuizMaker.getImage("images/19x18/help.gif"));
      help.setToolTipText("Help");
      help.addActionListener(toolbarAction);
      toolbar.add(help);

    }

    /**
     * Starts an empty survey (SURVEY description); unlike newQuiz, the save button stays off.
     * The position, questions, card names, panels and oldDescription are all cleared.
     */
    public void newSurvey() {
      // Old question cards stay in makeQuestionPanel, but clearing index leaves no name that can
      // show them.
      currentQuestion = 0;
      questions.removeAllElements();
      index.removeAllElements();
      panels.removeAllElements();
      quizDescriptionPanel.setDescriptionType(QuizDescriptionPanelProfessor.SURVEY);
      quizDescriptionPanel.setEnabledButtons(true);
      cmMake.show(makeQuestionPanel, "description");
      descriptionView.setSelected(true);
      insertQuestion.setEnabled(true);
      descriptionView.setEnabled(true);
      questionView.setEnabled(true);
      listView.setEnabled(true);
      sendQuiz.setEnabled(true);
      statusBar.setToolbar(MakeQuestionStatusBar.EMPTY);
      statusBar.setIndexToBlank();
      isQuiz = false;
      oldDescription = "";
    }

    /**
     * Seeds the dialog with an empty category and, on OK, adds the entered category to the current
     * Category question.
     */
    public void addCategory() {
      addCategoryDialog.setCategory("");
      addCategoryDialog.setVisible(true);

      if (addCategoryDialog.wasPressed() == AddCategoryDialog.OK) {
        ( (Category) questions.elementAt(currentQuestion - 1)).addCategory(
            addCategoryDialog.getCategory());
        validate();
      }
    }

    /**
     * Adds an option to the current Selection question; above 2 options the delete button turns
     * on, pairing with the below-3 check in deleteSelectionOption.
     */
    public void addSelectionOption() {
      ( (Selection) questions.elementAt(currentQuestion - 1)).addOption();
      validate();
      if ( ( (Selection) questions.elementAt(currentQuestion - 1)).getInputNumber() >
          2 && !statusBar.isSelectionDeleteEnabled())
        statusBar.setSelectionDelete(true);
    }

    /**
     * Same as addSelectionOption, for a MultipleChoice question.
     */
    public void addMultipleChoiceOption() {
      ( (MultipleChoice) questions.elementAt(currentQuestion - 1)).addOption();
      validate();
      if ( ( (MultipleChoice) questions.elementAt(currentQuestion - 1)).
          getInputNumber() >
          2 && !statusBar.isMultipleChoiceDeleteEnabled())
        statusBar.setMultipleChoiceDelete(true);
    }

    /**
     * Starts an empty quiz with the QUIZ description. Setting isQuiz to true makes getQuiz add the
     * author, lecture, course and given date fields.
     */
    public void newQuiz() {
      currentQuestion = 0;
      questions.removeAllElements();
      index.removeAllElements();
      panels.removeAllElements();
      quizDescriptionPanel.setDescriptionType(QuizDescriptionPanelProfessor.QUIZ);
      quizDescriptionPanel.setEnabledButtons(true);
      cmMake.show(makeQuestionPanel, "description");
      descriptionView.setSelected(true);
      insertQuestion.setEnabled(true);
      descriptionView.setEnabled(true);
      questionView.setEnabled(true);
      listView.setEnabled(true);
      sendQuiz.setEnabled(true);
      // Only a new quiz turns on saving; newSurvey and openQuiz leave saveQuiz as it was.
      saveQuiz.setEnabled(true);
      statusBar.setToolbar(MakeQuestionStatusBar.EMPTY);
      statusBar.setIndexToBlank();
      isQuiz = true;
      oldDescription = "";
    }

    /**
     * Removes every card, question cards included, and rebuilds the three fixed ones, which brings
     * the component count back to 3 for card naming. The questions, index and panels vectors are
     * not touched here.
     */
    public void reset() {
      makeQuestionPanel.removeAll();
      initMakeQuestionPanel();
      disableAllButtons();
      statusBar.setToolbar(MakeQuestionStatusBar.EMPTY);
      statusBar.setIndexToBlank();
    }

    /**
     * The status bar and dialogs are created first because initMakeQuestionPanel adds
     * quizDescriptionPanel as a card and the actions built below use them; the toolbar, card area
     * and status bar are then laid out top to bottom.
     */
    public MakeQuizPanel(QuizMakerProfessor _p) {
      super();
      parent = _p;
      statusBar = new MakeQuestionStatusBar(parent);
      addCategoryDialog = new AddCategoryDialog(parent);
      modifyCategoryDialog = new CategoryDialog(parent);
      quizDescriptionPanel = new QuizDescriptionPanelProfessor(parent);
      deleteDialog = new DeleteDialog(parent);
      displayDialog = new DisplayQuizDialog(parent);
      qtd = new QuestionTypeDialog(parent);
      createPopupMenu();
      createToolbar();
      createQuestionTable();
      // The CardLayout is installed before initMakeQuestionPanel adds named cards, so the names
      // reach the layout.
      makeQuestionPanel.setLayout(cmMake);
      initMakeQuestionPanel();
      setLayout(new BorderLayout());
      add(toolbar, BorderLayout.NORTH);
      add(makeQuestionPanel, BorderLayout.CENTER);
      add(statusBar, BorderLayout.SOUTH);
    }

    /**
     * Adds a pair to the current Matching question and turns on its delete button above 2 pairs.
     */
    public void addMatch() {
      ( (Matching) questions.elementAt(currentQuestion - 1)).addPair();
      validate();
      if ( ( (Matching) questions.elementAt(currentQuestion - 1)).getInputNumber() >
          2 && !statusBar.isMatchingDeleteEnabled())
        statusBar.setMatchingDelete(true);
    }

    /**
     * Shows the header card and turns off question deletion and the question toolbar while that
     * card is shown.
     */
    public void setHeaderView() {
      cmMake.show(makeQuestionPanel, "description");
      descriptionView.setSelected(true);
      deleteQuestion.setEnabled(false);
      statusBar.setToolbar(MakeQuestionStatusBar.EMPTY);
    }

    /**
     * Calls write on every question before the table is shown, then selects the current row, if
     * there is one.
     */
    public void setListView() {
      for (int i = 0; i < questions.size(); i++)
        ( (AbstractQuestion) questions.elementAt(i)).write();
      if (currentQuestion > 0) {
        questionTable.setRowSelectionInterval(currentQuestion - 1,
                                              currentQuestion - 1);
        statusBar.setIndex(currentQuestion, questions.size());
      }
      cmMake.show(makeQuestionPanel, "tableView");
      // The navigation buttons act on question cards only, so they are off in list view; delete
      // stays usable while any question exists and acts on the selected row.
      first.setEnabled(false);
      previous.setEnabled(false);
      next.setEnabled(false);
      last.setEnabled(false);
      questionTable.grabFocus();
      listView.setSelected(true);
      if (questions.size() > 0)
        deleteQuestion.setEnabled(true);
      statusBar.setToolbar(MakeQuestionStatusBar.EMPTY);
    }

    /**
     * Adds an item to the current Category question, passing its editing panel in the same way as
     * addBlank.
     */
    public void addItem() {
      ( (Category) questions.elementAt(currentQuestion - 1)).addItem( (JPanel)
          panels.elementAt(currentQuestion - 1));
      validate();
    }

    /**
     * Returns the card-name vector itself, not a copy, so callers see, and can change, this
     * panel's order.
     */
    public Vector getQuestionIndex() {
      return index;
    }

    /**
     * Builds the Quiz that is sent out. 'whosent', the description and oldDescription are always
     * set. A quiz also gets author, lecture, course, type 'quiz' and a given date; a survey gets
     * only type 'survey'.
     */
    public Quiz getQuiz() {
      Quiz quiz = new Quiz();
      quiz.put("whosent", "master/professor");
      quiz.put("description", quizDescriptionPanel.getDescription());
      quiz.put("oldDescription", oldDescription);
      if (isQuiz) {
        quiz.put("authorName", quizDescriptionPanel.getAuthorName());
        quiz.put("lectureName", quizDescriptionPanel.getLectureName());
        quiz.put("courseName", quizDescriptionPanel.getCourseName());
        quiz.put("description", quizDescriptionPanel.getDescription());
        quiz.put("type", "quiz");
        // givenDate is the current time in DateFormat.getInstance() format, the same formatter
        // openQuiz uses to parse dates back.
        quiz.put("givenDate",
                 DateFormat.getInstance().format(Calendar.getInstance().
            getTime()));
      }
      else
        quiz.put("type", "survey");

      // write runs on every question before the vector is stored and computeTotalTime runs.
      for (int i = 0; i < questions.size(); i++)
        ( (AbstractQuestion) questions.elementAt(i)).write();
      // The live vector is stored, so later edits on this panel also change this Quiz's questions.
      quiz.put("questions", questions);
      quiz.computeTotalTime();
      return quiz;
    }

    /**
     * Returns the live questions vector, the same one behind the table.
     */
    public Vector getQuestions() {
      return questions;
    }

    /**
     * Loads a stored quiz only if it was never given, or was given after its last modification;
     * otherwise nothing changes except oldDescription.
     */
    public void openQuiz(String author, String course, String lecture, String description) {
      // Recorded before the checks, so it is set even when the quiz is not opened or a date fails
      // to parse.
      oldDescription = description;
      try {
          Date modificationDate = DateFormat.getInstance().parse(DBAccess.getInstance().getQuiz_lastModifiedDate(author, course, lecture, description));
          String tempDate      = DBAccess.getInstance().getQuiz_givenDate(author, course, lecture, description);
          // The stored text 'null' marks a quiz never given; any other text must parse with the
          // default DateFormat, or the ParseException below ends the load.
          Date givenDate = (tempDate.equals("null")) ?
                           null :
              DateFormat.getInstance().parse(tempDate);

          // A quiz modified at 10:00 and given at 11:00 opens; one given at 09:00, before the
          // modification, does not.
          if (givenDate == null || givenDate.after(modificationDate)) {
          System.out.println("QuizMaker: Opening quiz ...");
        quizDescriptionPanel.setDescriptionType(QuizDescriptionPanelProfessor.QUIZ);
        quizDescriptionPanel.setQuizInitialValues(author, course, lecture,
                                                  description);
        // Unlike newQuiz, an opened quiz has its description buttons turned off.
        quizDescriptionPanel.setEnabledButtons(false);
        cmMake.show(makeQuestionPanel, "description");
        currentQuestion = 0;
        questions.removeAllElements();
        index.removeAllElements();
        panels.removeAllElements();
        DBAccess dbaccess = DBAccess.getInstance();
        Vector strQuestions = dbaccess.getQuiz(author, course, lecture, description);
        // Each name from getQuiz is fetched with getQuestion and added by setQuestion. Because
        // currentQuestion starts at 0 and each call steps it up one, the loaded order matches
        // strQuestions; afterwards currentQuestion is set to 1, or stays 0 for an empty quiz.
        for (int i = 0; i < strQuestions.size(); i++) {
          AbstractQuestion question = dbaccess.getQuestion(author,
              (String) strQuestions.elementAt(i));
          setQuestion(question);
        }
        if (strQuestions.size() > 0)
          currentQuestion = 1;
        descriptionView.setSelected(true);
        insertQuestion.setEnabled(true);
        descriptionView.setEnabled(true);
        questionView.setEnabled(true);
        listView.setEnabled(true);
        sendQuiz.setEnabled(true);
        statusBar.setToolbar(MakeQuestionStatusBar.EMPTY);
        statusBar.setIndexToBlank();
        isQuiz = true;
      }
      }
      catch  (ParseException e) {System.out.println("QuizMaker applet: "+ e.getMessage());}
    }

    /**
     * Adds a loaded question after the current one, as insertQuestion does, but builds its panel
     * with modify instead of create and leaves the shown card unchanged.
     */
    protected void setQuestion(AbstractQuestion question) {
      if (questions.size() > 0)
        tableModel.insertRowAt(question, currentQuestion);
      else
        tableModel.addRow(question);
      String card = Integer.toString(makeQuestionPanel.getComponentCount());
      index.insertElementAt(card, currentQuestion);
      currentQuestion++;
      JPanel panel = new JPanel();
      question.modify(panel);
      JScrollPane sp = new JScrollPane(panel);
      makeQuestionPanel.add(sp, card);
      panels.insertElementAt(panel, currentQuestion - 1);
      checkQuestionIndex();
      statusBar.setIndex(currentQuestion, questions.size());
      questionView.setSelected(true);
      statusBar.setToolbar(qtd.getQuestionType());
      if (!deleteQuestion.isEnabled())
        deleteQuestion.setEnabled(true);
      if (!displayQuiz.isEnabled()) {
        displayQuiz.setEnabled(true);
        parent.setDisplayQuiz(true);
      };
    }

    /**
     * Opens the category editor only when the current Category question already has categories; on
     * OK the dialog's list is passed to modifyCategories.
     */
    public void modifyCategory() {
      Vector categories = ( (Category) questions.elementAt(currentQuestion - 1)).
          getCategories();
      if (categories.size() > 0) {
        modifyCategoryDialog.setCategories(categories);
        modifyCategoryDialog.setVisible(true);
        if (modifyCategoryDialog.wasPressed() == CategoryDialog.OK) {
          ( (Category) questions.elementAt(currentQuestion - 1)).modifyCategories(
              modifyCategoryDialog.getCategories());
          validate();
        }
      }
    }

    /**
     * Shows the empty card when there are no questions. Otherwise it shows the current question's
     * card, which needs currentQuestion to be at least 1, and restores navigation, delete and that
     * question's toolbar.
     */
    public void setQuestionView() {
      if (questions.size() == 0)
        cmMake.show(makeQuestionPanel, "empty");
      else {
        cmMake.show(makeQuestionPanel,
                    (String) index.elementAt(currentQuestion - 1));
        checkQuestionIndex();
        deleteQuestion.setEnabled(true);
        statusBar.setToolbar(getQuestionType( (AbstractQuestion)
                                             questions.elementAt(
                                                 currentQuestion - 1)));
      }
      questionView.setSelected(true);
    }

    public void deleteFillInTheBlankObject() {}
  }
