package mellatix.tango.applets.quizmaker;

import java.awt.Component;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * Loads user/courses/lectures information in combobox
 * 
 */
public class EducationalTreeCombo extends JComboBox {
  /**
   * Flattens the tree into a list in depth-first pre-order and records each entry's depth. The
   * list is rebuilt lazily whenever the tree reports a change.
   */
  static class TreeToListModel extends AbstractListModel implements ComboBoxModel, TreeModelListener {
    private TreeModel source;
    private boolean invalid;
    private Object currentValue;
    private Vector cache;
    final EducationalTreeCombo owner;

    /**
     * Any tree change only marks the cache stale. The rebuild happens on the next getSize.
     */
    public void treeNodesInserted(TreeModelEvent e) { invalid = true; }
    
    public void treeNodesChanged(TreeModelEvent e) { invalid = true; }
    
    public void treeNodesRemoved(TreeModelEvent e) { invalid = true; }
    
    public void treeStructureChanged(TreeModelEvent e) { invalid = true; }

    /**
     * Allocates tree-to-list model
     * @param owner - owning combo box
     * @param treeModel - tree model
     */
    public TreeToListModel(EducationalTreeCombo owner, TreeModel treeModel) {
      this.owner = owner;
      invalid = true;
      cache = new Vector();
      source = treeModel;
      source.addTreeModelListener(this);
      // The combo constructor sets a renderer again right after this. Whichever call runs last is
      // the one used.
      owner.setRenderer(new ListEntryRenderer(owner));
    }
    
    /**
     * Caches tree
     * @param object - object data
     * @param level - node level 
     */
    void cacheTree(Object object, int level) {
      // A node's entry is added before its children, so a parent always comes before its
      // descendants. getParentOf and getGrandParentOf rely on this order.
      if (!source.isLeaf(object)) {  // node
        addListEntry(object, level, true);			
        
        ++level;

        int childCount = source.getChildCount(object);

        for (int i = 0; i < childCount; ++i) {
          Object child = source.getChild(object, i);
          cacheTree(child, level);   // recurse
        }
        
        --level;
      }
      else addListEntry(object, level, false); // leaf
    }

    /**
     * Gets current value
     * @return current value
     */
    public Object getSelectedItem() { return currentValue; }
    
    /**
     * Sets current value
     * @param object
     */
    public void setSelectedItem(Object object) {
      currentValue = object;
      // The range -1,-1 tells JComboBox that the selection changed, not the elements.
      fireContentsChanged(this, -1, -1);
    }

    /**
     * Gets element at the index
     * @param index - element index
     * @return object
     */
    public Object getElementAt(int index) {
      // Reads the cache as it stands without validating. Callers must go through getSize first
      // after a tree change.
      return cache.elementAt(index);
    }

    /**
     * Tests if item is a leaf
     * @param index - element index
     * @return true/false - leaf/not leaf
     */
    public boolean isItemAtALeaf(int index) {
      ListEntry entry = (ListEntry)getElementAt(index);
      return !entry.isNode(); 
    }

    /**
     * Returns size
     * @return size
     */
    public int getSize() {
      validate();
      return cache.size();
    }

    /**
     * A rebuild resets the selection to the first entry, the root, and drops the previous
     * selection.
     */
    void validate() {
      if (invalid) {
        cache = new Vector();
        
        cacheTree(source.getRoot(), 0);
    
        if (cache.size() > 0)
          currentValue = cache.elementAt(0);
        
        invalid = false;
        
        fireContentsChanged(this, 0, 0);
      }
    }
    
    /**
     * Gets parent
     * @param index - object index
     * @return object
     */
    public Object getParentOf(int index) {
      // Walks back to the nearest earlier entry one level higher. Because of pre-order, that entry
      // is the parent. Example: levels [0,1,2,2,1,2] give index 1 as the parent of index 3.
      // Returns null when no such entry exists, as for index 0.
      int childLevel = ((ListEntry)cache.elementAt(index)).getLevel();
      ListEntry entry = null;
      boolean found = false;
      
      while (index > 0 && !found) {
        entry = (ListEntry)cache.elementAt(--index);
        if (entry.getLevel() == childLevel - 1) found = true;  
      }

      return found ? entry : null;
    }

    /**
     * Gets grandparent
     * @param index - object index
     * @return object
     */
    public Object getGrandParentOf(int index) {
      // Same backward walk as getParentOf, but looking for an entry two levels higher.
      int childLevel = ((ListEntry)cache.elementAt(index)).getLevel();
      ListEntry entry = null;
      boolean found = false;
      
      while (index > 0 && !found) {
        entry = (ListEntry)cache.elementAt(--index);
        if (entry.getLevel() == childLevel - 2) found = true;
      }

      return found ? entry : null;
    }

    /**
     * Initializes list entry
     * @param object - object data
     * @param level - node level 
     * @param isNode - true/false node/not node
     */
    void addListEntry(Object object, int level, boolean isNode) {
      // ListEntry is an inner class of the combo, so it must be created through an owner instance.
      cache.addElement( owner.new ListEntry(object, level, isNode));
    }
  }
  
  /**
   * Example: an entry at level 3 is indented 51 pixels.
   */
  final static int OFFSET = 17;  // left indent in pixels per tree level

  class ListEntry {
    private Object object;
    private int level;
    private boolean isNode;

    /**
     * Allocates list entry
     * @param _object - object
     * @param _level - object level
     * @param _isNode - node flag
     */
    public ListEntry( Object _object, int _level, boolean _isNode)  {
      object = _object;
      level = _level;
      isNode = _isNode;
    }

    public boolean isNode() { return isNode; }
    public int getLevel() { return level; }
    public Object object() { return object; }
  }

  /**
   * Initializes list entry renderer
   *
   */
  static class ListEntryRenderer extends JLabel implements ListCellRenderer {
    private ImageIcon allUsersIcon = QuizMaker.getImage("images/15x17/allUsers.gif");
    private ImageIcon userIcon = QuizMaker.getImage("images/15x17/user.gif");
    private ImageIcon courseIcon = QuizMaker.getImage("images/15x17/course.gif");
    private ImageIcon lectureIcon = QuizMaker.getImage("images/15x17/lecture.gif");
    final EducationalTreeCombo owner;
    
    public ListEntryRenderer(EducationalTreeCombo owner) { 
      this.owner = owner;
      setOpaque(true); 
    }

    public Component getListCellRendererComponent(JList listbox, Object value, int index, boolean isSelected,
        boolean cellHasFocus) {
      ListEntry listEntry =(ListEntry)value;
      
      if (listEntry != null) {
        // Text longer than 20 characters is cut to its first 19 plus "...". A 25-character name
        // shows as 22 characters.
        setText(listEntry.object().toString().length() > 20 ?
            new StringBuffer().append(listEntry.object().toString().substring(0, 19)).append("...").toString() : listEntry.object().toString());
        
        // The icon depends only on depth: 0 all users, 1 user, 2 course, deeper levels lecture.
        switch(listEntry.getLevel()) {
          case 0: setIcon(allUsersIcon); break;
          case 1: setIcon(userIcon); break; 
          case 2: setIcon(courseIcon); break;
          default: setIcon(lectureIcon); break;
        }
        
        // Index -1 is the combo's closed display area, which gets no indent.
        Border border = ( index != -1 ) ? new EmptyBorder(0, OFFSET * listEntry.getLevel(), 0, 0) : new EmptyBorder(0, 0, 0, 0);
        
        // Under CDE/Motif, the closed display area is drawn transparent. Popup rows stay opaque.
        if (UIManager.getLookAndFeel().getName().equals("CDE/Motif")) {
          if (index == -1) setOpaque(false);
          else setOpaque(true); 
        }
        else setOpaque(true);
        
        setBorder(border);

        if (isSelected) {
          setBackground(UIManager.getColor("ComboBox.selectionBackground"));
          setForeground(UIManager.getColor("ComboBox.selectionForeground"));
        } 
        else {
          setBackground(UIManager.getColor("ComboBox.background"));
          setForeground(UIManager.getColor("ComboBox.foreground"));
        }
      } 
      else setText("");

      return this;
    }
  }

  private TreeToListModel listModel;

  /**
   * Allocates educational tree combo
   * @param treeModel - tree model
   */
  public EducationalTreeCombo(TreeModel treeModel) {
    super();
    listModel = new TreeToListModel(this, treeModel);
    setModel(listModel);
    setRenderer(new ListEntryRenderer(this));
  }

  /**
   * Gets object at position
   * @param index - object index
   */
  public Object getItemAt(int index) { 
    // Unwraps the ListEntry held by the model into the tree object it carries.
    return ((ListEntry)super.getItemAt(index)).object(); 
  }
  
  /**
   * Tests if item is a leaf
   * @param index - object index
   * @return true/false - leaf/not leaf
   */
  public boolean isItemAtALeaf(int index) { return listModel.isItemAtALeaf(index); }
  
  /**
   * Gets parent
   * @param index - object index
   * @return object
   */
  public Object getParentOf(int index) { 
    // index must have an entry one level higher, so not the root. Otherwise the lookup yields null
    // and object() throws NullPointerException.
    return ((ListEntry)listModel.getParentOf(index)).object(); 
  }
  
  /**
   * Gets grandparent
   * @param index - object index
   * @return object
   */
  public Object getGrandParentOf(int index) { 
    // index must be at least two levels deep. Otherwise object() is called on null and throws
    // NullPointerException.
    return ((ListEntry)listModel.getGrandParentOf(index)).object(); 
  }
}

/* eof */
