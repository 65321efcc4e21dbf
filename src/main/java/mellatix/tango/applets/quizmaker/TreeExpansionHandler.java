/*
 * Listens for expansion of tree nodes that are EducationalTreeNode instances and asks each
 * expanded node to populate itself. The tree's DefaultTreeModel is told the node's structure
 * changed when population reports true or the node holds a Lecture; collapsing does nothing.
 */
package mellatix.tango.applets.quizmaker;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** Event handler for tree expansions
 */

public class TreeExpansionHandler implements TreeExpansionListener {
  
  public void treeCollapsed(TreeExpansionEvent e){
  }

  public void treeExpanded(TreeExpansionEvent e){
    TreePath path= e.getPath();
    JTree tree= (JTree)e.getSource();
    
    // Get current node
    
    EducationalTreeNode currentTreeNode= (EducationalTreeNode)path.getLastPathComponent();
    
    // nodeStructureChanged makes the JTree re-read this node's children.
    if (currentTreeNode.populateNode(true) || (currentTreeNode.getUserObject() instanceof Lecture)) ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(currentTreeNode);   
  }
}
