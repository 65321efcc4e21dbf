/*
 * Builds a lazily filled tree of authors, their courses, the lectures of each course and the
 * quizzes of each lecture from DBAccess lists, one level per expansion. populateNode picks the
 * level from the type of the node's user object and reads the author name and course name from the
 * parent and grandparent nodes. Each new child that has data below it gets a placeholder child so
 * it can be expanded, and that placeholder is removed when the child is first populated. A node
 * must already hang under its author and course nodes before it is populated.
 */
package mellatix.tango.applets.quizmaker;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class EducationalTreeNode extends DefaultMutableTreeNode
{
	/**
	 * Set only when a call actually added children, so a call that found nothing leaves it false
	 * and the next call queries again.
	 */
	protected boolean populated = false;
	/**
	 * True while the only child is a placeholder that the next populateNode call must remove
	 * before real children are added.
	 */
	protected boolean fakeChild = false;
	protected DBAccess dbaccess = DBAccess.getInstance();

	public EducationalTreeNode()
	{
		super();
	}
	
	public EducationalTreeNode(Object o)
	{
		super(o);
	}
	
	/**
	 * Returns whether this call added children: false when already populated or when the list is
	 * empty, and always false for lecture nodes.
	 */
	public boolean populateNode(boolean nextLevelAsWell)
	{
		boolean addedNodes = false;

		if (populated == false)
		{
			// kill fake child if any
			if (fakeChild == true)
			{
				// Drops the placeholder so it does not remain next to the real children.
				removeAllChildren();
				fakeChild = false;
			}

			// root -- populate with users
			if (getUserObject() instanceof IconedLabelAction)
			{
				// The root is recognised by its IconedLabelAction user object, and its children
				// are the authors.
				Vector users = dbaccess.getAuthorList();
				
				for (int i=0; i<users.size(); i++)
				{
					User user = new User((String) users.elementAt(i));
					EducationalTreeNode child = new EducationalTreeNode(user);
					add(child);
					
					// add fake child
					if (dbaccess.getCourseList((String) users.elementAt(i)).size() > 0)
					{
						child.add(new EducationalTreeNode(new Course()));
						child.fakeChild = true;
					}
				}
				if (users.size() > 0)
					addedNodes = true;
			}
			// user -- populate with courses
			else if (getUserObject() instanceof User)
			{
				Vector coursesPerUser = dbaccess.getCourseList((String) ((User) getUserObject()).get("username"));
				
				for (int i=0; i<coursesPerUser.size(); i++)
				{
					Course course = new Course((String) coursesPerUser.elementAt(i));										
					EducationalTreeNode child = new EducationalTreeNode(course);
					add(child);
					
					// add fake child
					if (dbaccess.getLectureList((String) ((User) getUserObject()).get("username"),
							(String) coursesPerUser.elementAt(i)).size() > 0)
					{
						child.add(new EducationalTreeNode(new Lecture()));
						child.fakeChild = true;
					}
				}
				if (coursesPerUser.size() > 0)
					addedNodes = true;
			}
			// course -- populate with lectures
			else if (getUserObject() instanceof Course)
			{
				// The parent must be an author node, or the cast to User fails.
				Vector lecturesPerCourse = dbaccess.getLectureList(
						(String) ((User) ((EducationalTreeNode) getParent()).getUserObject()).get("username"),
						(String) ((Course) getUserObject()).get("name"));
				
				for (int i=0; i<lecturesPerCourse.size(); i++)
				{
					Lecture lecture = new Lecture((String) lecturesPerCourse.elementAt(i));
					EducationalTreeNode child = new EducationalTreeNode(lecture);
					add(child);
					
					// add fake child
					if (dbaccess.getQuizList(
							(String) ((User) ((EducationalTreeNode) getParent()).getUserObject()).get("username"),
							(String) ((Course) getUserObject()).get("name"),
							(String) lecturesPerCourse.elementAt(i)).size() > 0)
					{
						child.add(new EducationalTreeNode(new Quiz()));
						child.fakeChild = true;
					}
				}
				if (lecturesPerCourse.size() > 0)
					addedNodes = true;
			}
			// lecture -- populate with quizzes
			else if (getUserObject() instanceof Lecture)
			{
				System.out.println("Expanding lecture: " + ((Lecture) getUserObject()).get("name")
						+ " populated: " + populated + " added nodes: " + addedNodes);
				// Grandparent gives the author and parent gives the course, so a lecture node must
				// sit exactly two levels below its author.
				Vector quizzesPerLecture = dbaccess.getQuizList(
					(String) ((User)((EducationalTreeNode) ((EducationalTreeNode) getParent()).getParent()).getUserObject()).get("username"),
					(String) ((Course)((EducationalTreeNode) getParent()).getUserObject()).get("name"),
					(String) ((Lecture) getUserObject()).get("name"));
				
				for (int i=0; i<quizzesPerLecture.size(); i++)
				{
					Quiz quiz = new Quiz((String) quizzesPerLecture.elementAt(i));
					EducationalTreeNode child = new EducationalTreeNode(quiz);
					add(child);
				}
				// With addedNodes still false, populated stays false, so each call clears these
				// quizzes and loads them again.
				fakeChild = true;
			}

			if (addedNodes)
				populated = true;
		}
		
		return addedNodes;
	}
}
