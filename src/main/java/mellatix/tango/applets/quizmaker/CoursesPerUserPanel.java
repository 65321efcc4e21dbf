/*
 * Lists the courses of one user under a raised "Courses taught by" header that shows the user's
 * name. A double click on a course passes the user and the selected course to the browser panel's
 * changeToLectures. loadCoursesPerUser must run first, since it sets the user, the list data and
 * the name in the header.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class CoursesPerUserPanel extends JPanel {
   public CoursesPerUserPanel(BrowserPanel _bp){
      browserPanel = _bp;
      courseList.setCellRenderer(new EducationalObjectListRenderer(EducationalObjectListRenderer.COURSE));
      // Single clicks only select a row. The double click fires with a count of 2, after the first
      // click has already selected the row under the pointer.
      courseList.addMouseListener(new MouseAdapter(){
         public void mouseClicked(MouseEvent e){
            if (e.getClickCount() == 2){
               browserPanel.changeToLectures(user, (String)courseList.getSelectedValue());
            }
         }
      });
      FlowLayout fl = new FlowLayout();
      fl.setHgap(0);
      fl.setVgap(0);
      fl.setAlignment(FlowLayout.LEFT);
      header.setLayout(fl);
      header.setBorder(new BevelBorder(BevelBorder.RAISED));
      header.add(new JLabel("Courses taught by "));
      header.add(username);
      
      setLayout(new BorderLayout());
      add("North", header);
      add("Center", courseList);
  
   }

   public void loadCoursesPerUser(String _user){
      user = _user;
      courseList.setListData(DBAccess.getInstance().getCourseList(user));
      username.setText(user);
   }
   
   protected JList courseList = new JList();
   protected String user;
   protected JPanel header = new JPanel();   
   protected JLabel username = new JLabel();
   protected BrowserPanel browserPanel;
}
