/*
 * Panel that lists every author returned by DBAccess, under a raised "All Users" header.
 * Double-clicking a name tells the shared BrowserPanel to switch the navigator to that user's
 * courses. The list is filled once, in the constructor.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

public class AllUsersPanel extends JPanel {

public AllUsersPanel(QuizMakerProfessor _p, BrowserPanel _bp) {
  parent = _p;
  browserPanel = _bp;
  userList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  userList.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.USER));
  userList.addMouseListener(new MouseAdapter() {
    // A single click only selects. The selected value is cast to String, which requires the author
    // list to hold strings.
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount()==2)
        browserPanel.changeToCourses((String)(userList.getSelectedValue()));
    }
  });
  FlowLayout fl = new FlowLayout();
  // Zero gaps keep the header label flush against the bevel.
  fl.setHgap(0);fl.setVgap(0);
  fl.setAlignment(FlowLayout.LEFT);
  header.setLayout(fl);
  header.setBorder(new BevelBorder(BevelBorder.RAISED));
  header.add(new JLabel("All Users"));
  setLayout(new BorderLayout());
  add("North",header);
  add("Center",userList);
  loadUsers();
}

/**
 * Replaces the whole list contents; calling it again refreshes the list.
 */
protected void loadUsers()
  {userList.setListData(DBAccess.getInstance().getAuthorList());}

protected QuizMakerProfessor parent;
protected JList userList =new JList();
protected JPanel header = new JPanel();
protected JLabel username = new JLabel();
protected BrowserPanel browserPanel;
}
