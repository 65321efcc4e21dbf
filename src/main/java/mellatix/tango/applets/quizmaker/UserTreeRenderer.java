/*
 * Draws each node of the account tree from the node's user object. An action shows its own small
 * icon and name. A user, course, lecture or quiz shows its stored "icon" entry and its "username"
 * or "name" entry, with a fixed image for each kind when no icon is stored. Selection colours come
 * from the UIManager tree colours.
 */
package mellatix.tango.applets.quizmaker;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/*********************************************************************
 *  This class controls how the jtree that displays the contents of the user's account is rendered (e.g., what icons to use for different folders and levels of display, etc.).
 **********************************************************************/
public class UserTreeRenderer extends DefaultTreeCellRenderer {

	/**
	 * Every value must be an EducationalTreeNode, or the casts throw ClassCastException. The
	 * superclass method is not called, so this method sets the icon, text, selection flag and
	 * colours itself. A user object of any other type keeps the icon and text of the previously
	 * rendered cell.
	 */
	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) {
		if ( ( (EducationalTreeNode)value ).getUserObject() instanceof IconedLabelAction ) {
			IconedLabelAction na = (IconedLabelAction)( (EducationalTreeNode)value ).getUserObject();

			setIcon( na.getValue( Action.SMALL_ICON ) != null ? (Icon)na.getValue( Action.SMALL_ICON ) : QuizMaker.getImage( "images/15x17/allUsers.gif" ) );
			setText( (String)na.getValue( Action.NAME ) );

		} else if ( ( (EducationalTreeNode)value ).getUserObject() instanceof User ) {
			User user = (User)( (EducationalTreeNode)value ).getUserObject();

			setIcon( user.get( "icon" ) != null ? (Icon)user.get( "icon" ) : QuizMaker.getImage( "images/15x17/user.gif" ) );
			setText( (String)user.get( "username" ) );

		} else if ( ( (EducationalTreeNode)value ).getUserObject() instanceof Course ) {
			Course course = (Course)( (EducationalTreeNode)value ).getUserObject();

			setIcon( course.get( "icon" ) != null ? (Icon)course.get( "icon" ) : QuizMaker.getImage( "images/15x17/course.gif" ) );
			setText( (String)course.get( "name" ) );

		} else if ( ( (EducationalTreeNode)value ).getUserObject() instanceof Lecture ) {
			Lecture lecture = (Lecture)( (EducationalTreeNode)value ).getUserObject();

			setIcon( lecture.get( "icon" ) != null ? (Icon)lecture.get( "icon" ) : QuizMaker.getImage( "images/15x17/lecture.gif" ) );
			setText( (String)lecture.get( "name" ) );

		} else if ( ( (EducationalTreeNode)value ).getUserObject() instanceof Quiz ) {
			Quiz quiz = (Quiz)( (EducationalTreeNode)value ).getUserObject();

			setIcon( quiz.get( "icon" ) != null ? (Icon)quiz.get( "icon" ) : QuizMaker.getImage( "images/15x17/quiz.gif" ) );
			setText( (String)quiz.get( "name" ) );

		}

		// selected is the inherited flag that the default renderer paints from; it is set here
		// because the superclass setup is skipped.
		selected = sel;

		if ( selected ) {
			setBackground( UIManager.getColor( "Tree.selectionBackground" ) );
			setForeground( UIManager.getColor( "Tree.selectionForeground" ) );

		} else {
			setBackground( UIManager.getColor( "Tree.background" ) );
			setForeground( UIManager.getColor( "Tree.foreground" ) );

		}

		return this;
	}
}
