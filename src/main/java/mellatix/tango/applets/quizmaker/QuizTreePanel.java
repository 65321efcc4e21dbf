/*
 * Shows a Swing tree whose root, labelled "All Users", holds user nodes, with course, lecture and
 * quiz nodes beneath each user in that order of depth. A plain click on a node switches the shared
 * BrowserPanel to the view for that level and passes it names read from the node and its
 * ancestors. A right-button (meta) click opens the popup menu for that level instead. The add and
 * remove methods keep the tree in step with edits made elsewhere: each walks down from the root
 * matching nodes by object identity, changes one node's children and reloads the model from that
 * node.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * This class makes up the tree display of the applet interface.
 */

public class QuizTreePanel extends JPanel {

public QuizTreePanel(QuizMakerProfessor _p,BrowserPanel _bp) {
  super();

  parent=_p;
  browserPanel = _bp;

  // Field initializers run before the constructor body, so the popup menus and items declared at
  // the bottom of the class already exist when they are assembled here.
  userPopupMenu.add(addCourseOption);
  userPopupMenu.addSeparator();
  userPopupMenu.add(userPropertiesOption);

  coursePopupMenu.add(addLectureOption);
  coursePopupMenu.addSeparator();
  coursePopupMenu.add(coursePropertiesOption);

  lecturePopupMenu.add(addQuizOption);
  lecturePopupMenu.addSeparator();
  lecturePopupMenu.add(lecturePropertiesOption);

  removeQuizOption.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        // The frame obtained from the QuizMakerProfessor is the dialog's owner, so the dialog is
        // placed relative to the applet's frame.
        JOptionPane.showConfirmDialog(parent.getFrame(), "Are you sure you want to erase this quiz?",
                        "Confirmation", JOptionPane.YES_NO_OPTION);
    }});
  quizPopupMenu.add(removeQuizOption);
  quizPopupMenu.addSeparator();
  quizPopupMenu.add(quizPropertiesOption);

  tree = new JTree();
  tree.putClientProperty("JTree.lineStyle", "Angled");
  // The root's user object is an IconedLabelAction rather than a User, and that is how the click
  // handler below tells the root apart from the other levels.
  rootNode = new EducationalTreeNode(new IconedLabelAction("All Users",QuizMaker.getImage("images/15x17/allUsers.gif")));
  model = new DefaultTreeModel(rootNode);
  tree.setModel(model);

  // set the tree renderer. This is used to display the icons on each branch.
  tree.setCellRenderer(new UserTreeRenderer());

  tree.addMouseListener(
          new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              // getPathForLocation returns null when the click falls outside every row, so clicks
              // on empty tree space do nothing.
              TreePath tp = tree.getPathForLocation(e.getX(), e.getY());
              if (tp != null && tp.getPathCount() > 0) {
                EducationalTreeNode node = (EducationalTreeNode) tp.getLastPathComponent();
                if (node.getUserObject() instanceof IconedLabelAction) browserPanel.setPanel("allUsersPanel");
                else {               
                  if (node.getUserObject() instanceof User) {
                    // isMetaDown is true for a right-button click, so the right button opens the
                    // menu and any other click navigates.
                    if (e.isMetaDown()) userPopupMenu.show(tree,e.getX(),e.getY());
                    else {
                      browserPanel.setPanel("coursesPerUserPanel");
                      // User values are read as map entries by key, and the "username" value is
                      // cast to String, so a user stored with a non-String value there throws
                      // ClassCastException.
                      browserPanel.setParams((String)((User) node.getUserObject()).get("username"));
                    }
                  }
                  else if (node.getUserObject() instanceof Course) {
                    if (e.isMetaDown()) coursePopupMenu.show(tree,e.getX(),e.getY());
                    else {
                      browserPanel.setPanel("lecturesPerCoursePanel");
                      // Relies on the fixed depth order: the parent of a course node must hold a
                      // User, otherwise this cast throws.
                      EducationalTreeNode parent = (EducationalTreeNode) node.getParent();
                      browserPanel.setParams((String)((User) parent.getUserObject()).get("username"),
                                              (String)((Course) node.getUserObject()).get("name"));
                    }
                  }
                  else if (node.getUserObject() instanceof Lecture) {
                    if (e.isMetaDown()) lecturePopupMenu.show(tree,e.getX(),e.getY());
                    else {
                      browserPanel.setPanel("quizzesPerLecturePanel");
                      EducationalTreeNode parent = (EducationalTreeNode) node.getParent();
                      // A lecture sits two levels below its user, so the username comes from the
                      // grandparent and the course name from the parent.
                      EducationalTreeNode grandparent = (EducationalTreeNode) parent.getParent();
                      browserPanel.setParams((String)((User) grandparent.getUserObject()).get("username"),
                                              (String)((Course) parent.getUserObject()).get("name"),
                                              (String)((Lecture) node.getUserObject()).get("name"));
                    }
                  }
                  else if (node.getUserObject() instanceof Quiz) {
                    if (e.isMetaDown()) quizPopupMenu.show(tree,e.getX(),e.getY());
                    else {
                      browserPanel.setPanel("questionsPerQuizPanel");
                      EducationalTreeNode parent = (EducationalTreeNode) node.getParent();
                      EducationalTreeNode grandparent = (EducationalTreeNode) parent.getParent();
                      // Quiz nodes sit three levels below their user, and unlike the other levels
                      // the four names go to displayQuiz rather than setParams.
                      EducationalTreeNode grandgrandparent = (EducationalTreeNode) grandparent.getParent();
                      browserPanel.displayQuiz((String)((User) grandgrandparent.getUserObject()).get("username"),
                                              (String)((Course) grandparent.getUserObject()).get("name"),
                                              (String)((Lecture) parent.getUserObject()).get("name"),
                                              (String)((Quiz) node.getUserObject()).get("name"));
                    }
                  }
                }
              }
            }
          }
  );

  tree.addTreeExpansionListener(new TreeExpansionHandler());

  JScrollPane treeScrollPane = new JScrollPane(tree);

  // populate the tree when the database is available.
  if(QuizMaker.isDBok()){
    // nodeStructureChanged is sent only when populateNode returns true; it makes the JTree redraw
    // the whole structure under the root.
    if(rootNode.populateNode(true)){
      ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(rootNode);
    }
  }
  
  setLayout(new java.awt.BorderLayout());
  add("Center", treeScrollPane);
}

/**
 * Each lookup searches only the children of the node found one level up, so the quiz is removed
 * only from the given user, course and lecture path. If any level is missing, the method returns
 * with no change. reload(l) then refreshes just that lecture's subtree.
 */
public void removeQuizFromLecture(User user, Course course, Lecture lecture, Quiz quiz) {
  EducationalTreeNode u,c,l,q;

  u = findUserNode(user,rootNode);
  if (u != null) {
    c = findCourseNode(course,u);
    if (c != null) {
      l = findLectureNode(lecture,c);
      if (l != null) {
        q = findQuizNode(quiz,l);
        if (q != null) {
          l.remove(q);
          model.reload(l);
        }
      }
    }
  }
}

/**
 * Scans only the direct children of root, in order, and stops at the first child whose user object
 * is the very same User instance (== rather than equals), so an equal but distinct User is not
 * found. Returns null when no child matches, including when root has no children. For example,
 * with children A, B and C and user B, the loop stops after index 1 and returns B's node.
 */
protected EducationalTreeNode findUserNode(User user,EducationalTreeNode root) {
  EducationalTreeNode u = new EducationalTreeNode();
  boolean found = false;
  for (int i = 0; !found && i < root.getChildCount(); i++) {
    u = (EducationalTreeNode) root.getChildAt(i);
    if (user == u.getUserObject()) found = true;
  }
  if (found) return u;
  else return null;
}

/**
 * Same identity scan as findUserNode, applied to the course nodes under one user node.
 */
protected EducationalTreeNode findCourseNode(Course course,EducationalTreeNode root) {
  EducationalTreeNode c = new EducationalTreeNode();
  boolean found = false;
  for (int i = 0; !found && i < root.getChildCount(); i++) {
    c = (EducationalTreeNode) root.getChildAt(i);
    if (course == c.getUserObject()) found = true;
  }
  if (found) return c;
  else return null;
}

/**
 * Same identity scan, applied to the quiz nodes under one lecture node.
 */
protected EducationalTreeNode findQuizNode(Quiz quiz,EducationalTreeNode root) {
  EducationalTreeNode q = new EducationalTreeNode();
  boolean found = false;
  for (int i = 0; !found && i < root.getChildCount(); i++) {
    q = (EducationalTreeNode) root.getChildAt(i);
    if (quiz == q.getUserObject()) found = true;
  }
  if (found) return q;
  else return null;
}

/**
 * Removes the course node only from the given user's children and reloads from that user node.
 * Nothing changes if either node is absent.
 */
public void removeCourseFromUser(User user, Course course) {
  EducationalTreeNode u,c;

  course.put("icon",QuizMaker.getImage("images/15x17/course.gif"));
  u = findUserNode(user,rootNode);
  if (u != null) {
    c = findCourseNode(course,u);
    if (c != null) {
      u.remove(c);
      model.reload(u);
    }
  }
}

public void addLectureToCourse(User user, Course course, Lecture lecture) {
  EducationalTreeNode u,c;

  // The icon image is stored in the lecture itself under "icon" before the lookups, so it is set
  // even when no matching course node exists and nothing is added.
  lecture.put("icon",QuizMaker.getImage("images/15x17/lecture.gif"));
  u = findUserNode(user,rootNode);
  if (u != null) {
    c = findCourseNode(course,u);
    if (c != null) {
      // The new node is appended as the last child, and reload(c) makes the JTree show it.
      c.add(new EducationalTreeNode(lecture));
      model.reload(c);
    }
  }
}

public JTree getTree() {
  return tree;
}

/**
 * Same identity scan, applied to the lecture nodes under one course node.
 */
protected EducationalTreeNode findLectureNode(Lecture lecture, EducationalTreeNode root) {
  EducationalTreeNode l = new EducationalTreeNode();
  boolean found = false;
  for (int i = 0; !found && i < root.getChildCount(); i++) {
    l = (EducationalTreeNode) root.getChildAt(i);
    if (lecture == l.getUserObject()) found = true;
  }
  if (found) return l;
  else return null;
}

/**
 * Walks user, course and lecture by identity and appends the quiz as the lecture's last child. A
 * miss at any level leaves the tree unchanged, although the icon is already stored in the quiz.
 */
public void addQuizToLecture(User user, Course course, Lecture lecture, Quiz quiz) {
  EducationalTreeNode u,c,l;

  quiz.put("icon",QuizMaker.getImage("images/15x17/quiz.gif"));
  u = findUserNode(user,rootNode);
  if (u != null) {
    c = findCourseNode(course,u);
    if (c != null) {
      l = findLectureNode(lecture,c);
      if (l != null) {
        l.add(new EducationalTreeNode(quiz));
        model.reload(l);
      }
    }
  }
}

/**
 * Only a direct child of the root can be removed here, and reloading from the root redraws the
 * whole tree.
 */
public void removeUser(User user) {
  EducationalTreeNode u;

  u = findUserNode(user,rootNode);
  if (u != null) {
    rootNode.remove(u);
    model.reload(rootNode);
  }
}

public void removeLectureFromCourse(User user, Course course, Lecture lecture) {
  EducationalTreeNode u,c,l;

  u = findUserNode(user,rootNode);
  if (u != null) {
    c = findCourseNode(course,u);
    if (c != null) {
      l = findLectureNode(lecture,c);
      if (l != null) {
        c.remove(l);
        model.reload(c);
      }
    }
  }
}

/**
 * There is no duplicate check: adding the same User twice gives two nodes, and findUserNode only
 * ever returns the first of them.
 */
public void addUser(User user) {
  EducationalTreeNode u;

  user.put("icon",QuizMaker.getImage("images/15x17/user.gif"));
  u = new EducationalTreeNode(user);
  rootNode.add(u);
  model.reload(rootNode);
}

/**
 * Unlike addUser, this adds nothing when the user node cannot be found.
 */
public void addCourseToUser(User user, Course course) {
  EducationalTreeNode u;

  course.put("icon",QuizMaker.getImage("images/15x17/course.gif"));
  u = findUserNode(user,rootNode);
  if (u != null) {
    u.add(new EducationalTreeNode(course));
    model.reload(u);
  }
}

  /**
   * Supplies the frame that owns the quiz confirmation dialog.
   */
  protected QuizMakerProfessor parent;
  /**
   * Receives the view switches and names sent by the tree's click handler.
   */
  protected BrowserPanel browserPanel;
  protected JTree tree;
  protected EducationalTreeNode rootNode;
  /**
   * This is the same model the JTree uses, and every add or remove calls reload on it so the
   * display follows the node changes.
   */
  protected DefaultTreeModel model;

  /**
   * One popup per level; the click handler picks one by the type of the clicked node's user
   * object.
   */
  protected JPopupMenu userPopupMenu = new JPopupMenu();
  protected JPopupMenu coursePopupMenu = new JPopupMenu();
  protected JPopupMenu lecturePopupMenu = new JPopupMenu();
  protected JPopupMenu quizPopupMenu = new JPopupMenu();

  protected JMenuItem userPropertiesOption = new JMenuItem("Properties");

  protected JMenuItem addCourseOption = new JMenuItem("New Course ...");
  protected JMenuItem coursePropertiesOption = new JMenuItem("Properties");

  protected JMenuItem addLectureOption = new JMenuItem("New Lecture ...");
  protected JMenuItem lecturePropertiesOption = new JMenuItem("Properties");

  protected JMenuItem addQuizOption = new JMenuItem("New Quiz ...");
  protected JMenuItem quizPropertiesOption = new JMenuItem("Properties");
  protected JMenuItem removeQuizOption = new JMenuItem("Delete Quiz");

}
