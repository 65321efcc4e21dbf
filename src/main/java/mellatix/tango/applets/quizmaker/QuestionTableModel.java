package mellatix.tango.applets.quizmaker;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The table model for the professor view.
 */
public class QuestionTableModel extends AbstractTableModel {

    /**
     * The questions shown in the table.
     */
    protected Vector data;

    /**
     * The column names.
     */
    protected Vector names;

    /**
     * Removes a row from the table.
     *
     * @param _row
     *      The row which should be removed
     */
    public void removeRow(int _row) {
        // This fires a full data-changed event rather than a row event, because column 0 is
        // derived from the row index and every later row is renumbered.
        data.removeElementAt(_row);
        fireTableDataChanged();
    }

    /**
     * Returns the number of rows.
     *
     * @return
     *      number of rows
     */
    public int getRowCount() {
        return data.size();
    }

    /**
     * The class constructor.
     *
     * @param _d
     *      A vector with the elements to display
     *
     * @param _cn
     *      A vector with the column names
     */
    public QuestionTableModel(Vector _d, Vector _cn) {
        // The vectors are kept, not copied. Changes made to them from outside reach the table only
        // after a later fire call.
        data = _d;
        names = _cn;
    }

    /**
     * Returns the number of columns.
     *
     * @return
     *      number of columns.
     */
    public int getColumnCount() {
        return names.size();
    }

    /**
     * Returns the column name.
     *
     * @return
     *      The column name
     */
    public String getColumnName(int _col) {
        return (String) names.elementAt(_col);
    }


    /**
     * Returns the status of the table cell.
     *
     * @param _row
     *      The row of the cell to check
     *
     * @param _col
     *      The column of the cell to check
     *
     * @return
     *      If cell is editable true, otherwise false
     */
    public boolean isCellEditable(int _row, int _col) {
        return false;
    }

    /**
     * Adds a row to the table.
     *
     * @param _row
     *      The row that should be added
     */
    public void addRow(AbstractQuestion _row) {
        data.addElement(_row);
        fireTableDataChanged();
    }

    /**
     * Returns the value at the specific column and row.
     *
     * @param _row
     *      The row number of the cell
     *
     * @param _col
     *      The column number of the cell
     *
     * @return
     *      The object within the cell
     */
    public Object getValueAt(int _row, int _col) {

        // Check the value of the question and return it
        AbstractQuestion question = ((AbstractQuestion) data.elementAt(_row));
        switch (_col) {
            case 0:
                return new Integer(_row + 1);
            case 1:
                return question.getText();
            case 2:
                // Seconds are not zero-padded: 3 minutes and 5 seconds display as "3:5".
                return new String(Integer.toString(question.getMinutes()) + ":" + Integer.toString(question.getSeconds()));
            default:
                return null;
        }
    }

    /**
     * Inserts a row at a specific row number.
     *
     * @param _row
     *      The row that should be added
     *
     * @param _rown
     *      The row number at which the row should be added
     */
    public void insertRowAt(AbstractQuestion _row, int _rown) {
        // _rown may range from 0 to the current row count. A value outside that range throws
        // ArrayIndexOutOfBoundsException.
        data.insertElementAt(_row, _rown);
        fireTableDataChanged();
    }

    /**
     * Returns the class of the columns.
     *
     * @param c
     *      The column of which the class should be returned
     *
     * @return
     *      Integer for the first column, String otherwise
     */
    public Class getColumnClass(int c) {
        // Column 0 reports Integer so the table renders the position as a number. All other
        // columns report String.
        if (c == 0) {
            return Integer.class;
        } else {
            return String.class;
        }
    }

    /**
     * Returns a row at a given index.
     *
     * @param _row
     *      The row number to return
     *
     * @return
     *      The row at the given index
     */
    public AbstractQuestion getRow(int _row) {
        return (AbstractQuestion) data.elementAt(_row);
    }
}
