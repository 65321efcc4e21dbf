/*
 * Stores and loads quiz-authoring data over one JDBC connection: authors, courses, lectures,
 * quizzes and questions of six kinds, each kind with its own answer table. Each data method builds
 * a SQL string and runs it on a Statement created from conn. Most of them turn a failure into a
 * false, -1, 0, null or empty-Vector result instead of throwing. Names from callers are resolved
 * to numeric IDs through getAuthorID, getCourseID, getLectureID, getQuizID and getQuestionID, and
 * a new ID is the table's largest ID plus one. Saving a question runs addQuestion, then setValues,
 * then saveQuestionCommon and saveRelatedTable; loading runs getQuestion, a QuestionFactory and a
 * getValues overload. open must succeed before any data call can do useful work.
 */
package mellatix.tango.applets.quizmaker;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

class DBAccess {

    /**
     * Set by open, and every query creates its Statements from it. Until open succeeds it is null,
     * so a query run earlier throws inside its own try block and the method returns whatever its
     * result variable held before the query.
     */
    private Connection conn;
    /**
     * Gates printLine output; it is false here, so printLine prints nothing unless this field is
     * set to true.
     */
    private boolean debugApplet = false;

    /**
     * Connection settings read only by open; they come from whichever constructor built the
     * instance.
     */
    private String dbDriver;
    private String dbURL;
    private String userID;
    private String passWord;

    /**
     * Question type codes stored in questionTable.questionType. setValues writes them and
     * getQuestion switches on them, so they must stay fixed while stored rows use them.
     */
    public static final int TRUE_FALSE = 0;
    public static final int MULTIPLE_CHOICE = 1;
    public static final int FILL_IN = 2;
    public static final int CATEGORY = 3;
    public static final int MATCHING = 4;
    public static final int SINGLE_CHOICE = 5;

    /**
     * Stored answerTypeNumber codes for true/false questions: setValues writes YesNo (1) for
     * yes/no labels and True + 1 (2) otherwise, and getValues shows Yes/No only when it reads back
     * 1.
     */
    public static final int YesNo = 1;
    public static final int True = 1;

    /**
     * Spellings of the true label that setValues(TrueFalse) accepts. The match is exact, so a
     * label such as "tRUE" is in neither list and falls to the default code 2.
     */
    public static final String TRUE1 = "TRUE";
    public static final String TRUE2 = "True";
    public static final String TRUE3 = "true";
    public static final String YES1 = "YES";
    public static final String YES2 = "Yes";
    public static final String YES3 = "yes";

    /**
     * Inserts the questionTable row shared by every question kind; the per-kind answers go through
     * saveRelatedTable. The values are positional, so they must follow the table's column order.
     * Every number is written as a quoted literal, and three literal zeros fill the places between
     * timeLimit_sec and relatedTable. Returns false when creating the statement or running the
     * insert throws.
     */
    public boolean saveQuestionCommon(int authorID, int questionID, String question,
			       int questionType,
			       int answerTypeNumber, int timeLimit_min,
			       int timeLimit_sec, String relatedTable)
  {
 Statement sqlstmt;
 String query = null;
 boolean done = true;

	// Only the question text is escaped; relatedTable always comes from the literal table names in
	// the setValues overloads.
	question = updateQuery (question);
	query = "insert into questionTable values ('" + authorID + "', " +
		                "'" + questionID + "', " + 
		                "'" + question + "', " +
		                "'" + questionType + "', " +
		                "'" + answerTypeNumber + "', " +
		                "'" + timeLimit_min + "', " +
		                "'" + timeLimit_sec + "', " +
				"'0', " +
				"'0', " +
				"'0', " +
		                "'" + relatedTable + "'" + ")";
	try {
	  sqlstmt = conn.createStatement();

	  sqlstmt.executeUpdate(query);

	  sqlstmt.close();
	} catch (Exception e)
	    {
	      printLine("Error in dbase");
	      e.printStackTrace();
	      done = false;
	    }
	return done;
  }



    									      
  /**
   * Lazily creates the shared instance with the property-based settings and returns it on every
   * later call. If the getInstance overload with explicit settings ran first, this returns that
   * instance instead. No connection is opened here, so callers still need open.
   */
  public static DBAccess getInstance()
  {
    if(instance == null)
      {
	instance = new DBAccess();
      }
    return instance;
  }

    
  /**
   * Looks a course up by name alone, so one course ID is shared by every author linked to it.
   * Returns -1 when no row matches. If the query throws, for example when conn is not open, or the
   * ID is not numeric, the initial 0 is returned.
   */
  int getCourseID(String courseName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int courseID = 0;

    courseName = updateQuery (courseName);

    query = "select courseID from courseTable " + 
                "where courseName='" + courseName + "' ";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      // Only the first matching row is used; if a name appears twice, the database's row order
      // decides which ID is returned.
      if (rs.next())
	{
	  courseID = Integer.parseInt(rs.getString(1));
	}
      else
	{
	  courseID = -1;
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
        printLine("DB error in getCourseID");
      }
    return courseID;

  }

  /**
   * Loads the driver class named by dbDriver, which registers it with DriverManager, then connects
   * with the stored URL and credentials. Returns false on any failure, such as a missing driver
   * class or a refused login, and conn is not assigned in that case. A second successful call
   * replaces conn with a new connection.
   */
  public boolean open()
  {

    boolean success = true;
    
    try
      {
	// Register the JDBC driver
	Class.forName(dbDriver);
	conn = DriverManager.getConnection(dbURL, userID, passWord);
	printLine("Connection Open");
      } catch(Exception e) {
	printLine("Error connection: " + e);
	success = false;
      }
	    
    return success;
  }
    
  /**
   * Returns every author name in the database's ordering of authorName. An empty Vector means
   * either that there are no authors or that the query failed; callers cannot tell these apart.
   */
  public java.util.Vector getAuthorList()
  {
     Statement sqlstmt;
     ResultSet rs;
     String query = null;
     java.util.Vector toVector = new java.util.Vector();

    printLine("author list");
    query = "select authorName from authorTable " +
            "order by authorName";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  toVector.addElement(rs.getString(1));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return toVector;
  }

  /**
   * Joins courseTable with the authorCourse link rows to list one author's courses, sorted by
   * name. An unknown author resolves to -1, matches no link row and yields an empty Vector.
   */
  public java.util.Vector getCourseList(String authorName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    java.util.Vector toVector = new java.util.Vector();

    int authorID = getAuthorID(authorName);

    printLine("course list");
    query = "select a.courseName from courseTable a, authorCourse b " +
            "where a.courseID = b.courseID and " +
 	          "b.authorID='" + authorID + "' " +
            "order by a.courseName";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  toVector.addElement(rs.getString(1));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return toVector;
  }

  /**
   * Resolves the three names to IDs and lists the quiz names under exactly that author, course and
   * lecture. Any name that resolves to -1 matches nothing, so the Vector comes back empty.
   * getLectureID repeats the author and course lookups itself.
   */
  public java.util.Vector getQuizList(String authorName, String courseName, String lectureName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    java.util.Vector toVector = new java.util.Vector();

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);

    printLine("quiz list");
    query = "select quizName from quizTable " +
            "where authorID='" + authorID + "' " + "and " +
	          "courseID='" + courseID + "' " + "and " +
	          "lectureID='" + lectureID + "' " +
	    "order by quizName";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  toVector.addElement(rs.getString(1));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return toVector;
  }

  /**
   * Runs the class end to end against the configured database. It builds one question of each
   * kind, opens the connection, seeds authors, courses, lectures and a quiz, stores the questions,
   * links them to the quiz, then reads some back and prints them. It calls the protected
   * constructor directly, so the shared instance stays unset. A second run against the same tables
   * makes the add calls for existing authors, courses, lectures and the quiz return false, while
   * addQuestion stores the questions again under new IDs.
   */
  public static void main (String args[])
  {


    DBAccess dbaccess = new DBAccess();
    TrueFalse tf;
    MultipleChoice mc;
    FillInTheBlank fb;
    Matching m;
    Category c;
    Selection s;

    Vector tmpVector = new Vector();
    // The casts below rely on the factory returning the matching class for each type code, the
    // same pairing getQuestion depends on.
    QuestionFactory questionFactory = new QuestionFactory();

    tf = (TrueFalse) questionFactory.create(DBAccess.TRUE_FALSE);
    mc = (MultipleChoice) questionFactory.create(DBAccess.MULTIPLE_CHOICE);
    fb = (FillInTheBlank) questionFactory.create(DBAccess.FILL_IN);
    m = (Matching) questionFactory.create(DBAccess.MATCHING);
    c = (Category) questionFactory.create(DBAccess.CATEGORY);
    s = (Selection) questionFactory.create(DBAccess.SINGLE_CHOICE);
   
    // The result is not checked; if the connection fails, each later call lands in its catch block
    // and returns a failure or default value.
    dbaccess.open();

    dbaccess.addAuthor("Alan Reed");
    dbaccess.addAuthor("Peter Novak");
    dbaccess.addAuthor("Laura Stone");

    // Course names are global: addCourse refuses any name already in courseTable, whichever author
    // it belongs to.
    dbaccess.addCourse("Alan Reed", "CPS615");
    dbaccess.addCourse("Alan Reed", "CPS616");
    dbaccess.addCourse("Alan Reed", "CPS714");
    dbaccess.addCourse("Peter Novak", "CPS640");
    dbaccess.addCourse("Laura Stone", "CPS606");

    // The same lecture name under two courses, as with "Introduction" here, gets two lectureTable
    // rows, because getLectureID scopes names by author and course.
    dbaccess.addLecture("Alan Reed", "CPS615", "Introduction");
    dbaccess.addLecture("Alan Reed", "CPS615", "Laplace Example");
    dbaccess.addLecture("Alan Reed", "CPS615", "MPI Message Passing Interface");
    dbaccess.addLecture("Alan Reed", "CPS615", "N Body Problem");
    dbaccess.addLecture("Alan Reed", "CPS616", "Introduction");
    dbaccess.addLecture("Alan Reed", "CPS616", "Database");
    dbaccess.addLecture("Alan Reed", "CPS616", "JDBC");
    dbaccess.addLecture("Alan Reed", "CPS616", "Java Servlet");
    dbaccess.addLecture("Alan Reed", "CPS616", "Java RMI");
    dbaccess.addLecture("Alan Reed", "CPS616", "CORBA");
    dbaccess.addLecture("Alan Reed", "CPS714", "Case Studies in Internetics - Introductory Material");
    dbaccess.addLecture("Alan Reed", "CPS714", "Introduction to Portals");
    dbaccess.addLecture("Peter Novak", "CPS640", "Nerworking: Introduction");
    dbaccess.addLecture("Peter Novak", "CPS640", "LAN Technology");
    dbaccess.addLecture("Peter Novak", "CPS640", "WAN Technology");
    dbaccess.addLecture("Peter Novak", "CPS640", "Routing");
    dbaccess.addLecture("Peter Novak", "CPS640", "Basic protocol");
    dbaccess.addLecture("Laura Stone", "CPS606", "Introduction to Java Language");
    dbaccess.addLecture("Laura Stone", "CPS606", "Java Language and Object-oriented Concepts");
    dbaccess.addLecture("Laura Stone", "CPS606", "Graphics and the Abstract Windowing Toolkit");
    dbaccess.addLecture("Laura Stone", "CPS606", "Multithreading, useful Java classes, I/O, and Networking");
    dbaccess.addLecture("Laura Stone", "CPS606", "Java Remote Method Invocation");

    // The quiz needs the author, course and lecture rows created above; addQuiz returns false if
    // any of them is missing.
    dbaccess.addQuiz("Alan Reed", "CPS615", "Introduction", "Quiz-Introduction");

    // Each question is configured in memory, then addQuestion stores it under the next global
    // questionID and picks the writer from its runtime class.
    tf.setText("RMI uses Java Language as IDL language");
    tf.setTrueText("True");
    tf.setFalseText("False");
    tf.setCorrectAnswer(true);
    tf.setTime(0, 30);
    dbaccess.addQuestion("Alan Reed", tf);

    mc.setText("What are the advantages of the Distributed Memory Machine?");
    mc.setOption("Relatively easy to design and build", 'a');
    mc.setOption("Easy to program", 'a');
    mc.setOption("Program and O/S must be alone", 'a');
    mc.setOption("Can be scalable", 'a');
    // Correct answers must be the exact option strings, because setValues flags an option through
    // Vector.contains, which compares with equals.
    mc.addCorrectAnswer("Relatively easy to design and build");
    mc.addCorrectAnswer("Can be scalable");
    mc.setTime(0, 40);
    dbaccess.addQuestion("Alan Reed", mc);

    fb.setText("What does RMI stand for?");
    fb.setName("R");
    fb.setName("M");
    fb.setName("I");
    tmpVector.addElement("Remote");
    tmpVector.addElement("Method");
    tmpVector.addElement("Invocation");
    // setValues(FillInTheBlank) hands out these answers in order, one for each empty-string entry
    // in getNames, so their order must match the order of the blanks.
    fb.setCorrectAnswers(tmpVector);
    fb.setTime(1, 50);
    dbaccess.addQuestion("Alan Reed", fb);

    m.setText("Match the related word");
    // Pairs are stored item by item with the answer at the same index, so setValues needs getItems
    // and getCorrectAnswer to line up.
    m.setPair("HTML", "document");
    m.setPair("VRML", "3D object");
    m.setPair("JDBC", "database connection");
    m.setTime(1, 55);
    dbaccess.addQuestion("Alan Reed", m);

    c.setText("Parallel Language Matching");
    // Several items may share one category answer; each pair becomes its own row.
    c.setPair("HPF", "Data Parallel Language");
    c.setPair("MPI", "Message Parallel Language");
    c.setPair("HPC++", "Data Parallel Language");
    c.setPair("PVM", "Message Parallel Language");
    c.setPair("Occam", "Message Parallel Language");
    c.setPair("C*", "Data Parallel Language");
    c.setTime(1, 15);
    dbaccess.addQuestion("Alan Reed", c);

    s.setText("Which has the most capacity?");
    s.setOption("L2 Cache", 'a');
    s.setOption("L3 Cache", 'a');
    s.setOption("Main Memory", 'a');
    s.setOption("Disk", 'a');
    // Must equal one option exactly; setValues writes flag 1 only for options equal to this
    // string.
    s.setCorrectAnswer("Disk");
    s.setTime(0, 45);
    dbaccess.addQuestion("Alan Reed", s);

    // Links are made by text: getQuestionID matches the stored question text for the author, so
    // these strings must equal the setText values above.
    dbaccess.addQuestion2Quiz("Alan Reed", "CPS615", "Introduction", 
			      "Quiz-Introduction", 
			      "RMI uses Java Language as IDL language");
    dbaccess.addQuestion2Quiz("Alan Reed", "CPS615", "Introduction", 
			      "Quiz-Introduction", 
			      "What are the advantages of the Distributed Memory Machine?");
    dbaccess.addQuestion2Quiz("Alan Reed", "CPS615", "Introduction", 
			      "Quiz-Introduction", 
			      "What does RMI stand for?");
    dbaccess.addQuestion2Quiz("Alan Reed", "CPS615", "Introduction", 
			      "Quiz-Introduction", 
			      "Match the related word");
    dbaccess.addQuestion2Quiz("Alan Reed", "CPS615", "Introduction", 
			      "Quiz-Introduction", 
			      "Parallel Language Matching");
    dbaccess.addQuestion2Quiz("Alan Reed", "CPS615", "Introduction", 
			      "Quiz-Introduction", 
			      "Which has the most capacity?");

    // The argument already holds two quote characters. updateQuery splits on quotes and skips
    // empty pieces, so they rejoin as one doubled quote, and the stored name contains a single
    // quote.
    dbaccess.addAuthor("test''s");

    tmpVector = dbaccess.getAuthorList();
    
    System.out.println("author list");
    for (int i = 0; i < tmpVector.size(); i ++)
      {
	System.out.println("vector(" + i + ") = " + 
			   tmpVector.elementAt(i));
      }

    System.out.println("question - multiple choice");
    // getQuestion rebuilds the object through the factory; this cast holds only if the stored
    // questionType is MULTIPLE_CHOICE.
    mc = (MultipleChoice) dbaccess.getQuestion("Alan Reed", 
				 "What are the advantages of the Distributed Memory Machine?");
    System.out.println("Question          : " + mc.getText());
    System.out.println("Lists             : " + mc.getOptions());
    System.out.println("Answer            : " + 
		       mc.getCorrectAnswer());
    System.out.println("Time Limit (min)  : " + mc.getMinutes());
    System.out.println("Time Limit (sec)  : " + mc.getSeconds());
    System.out.println("question - fill in");
    fb = (FillInTheBlank) dbaccess.getQuestion("Alan Reed", 
				 "What does RMI stand for?");
    System.out.println("Question          : " + fb.getText());
    System.out.println("Answer            : " + 
		       fb.getCorrectAnswer());
    System.out.println("Time Limit (min)  : " + fb.getMinutes());
    System.out.println("Time Limit (sec)  : " + fb.getSeconds());
    System.out.println("question - category");
    c = (Category) dbaccess.getQuestion("Alan Reed", 
				 "Parallel Language Matching");
    System.out.println("Question          : " + c.getText());
    System.out.println("Lists             : " + c.getItems());
    System.out.println("Answer            : " + 
		       c.getCorrectAnswer());
    System.out.println("Time Limit (min)  : " + c.getMinutes());
    System.out.println("Time Limit (sec)  : " + c.getSeconds());
    System.out.println("new start");

    dbaccess.close();

    System.out.println("done");
  }





  /**
   * Adds a lecture under an existing author and course. Returns false when that author and course
   * already have a lecture with this name, or when the author or course is unknown. The new ID is
   * one more than the largest lectureID in the whole table, not per course: with IDs 1 to 4
   * present the lecture gets 5, and with an empty table it gets 1.
   */
  public boolean addLecture(String authorName, String courseName, String lectureName)
  {
     Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int authorID;
    int courseID;
    int lectureID = -1;
    boolean done = true;

    lectureID = getLectureID(authorName, courseName, lectureName);
    if (lectureID != -1) return false;

    authorID = getAuthorID(authorName);
    courseID = getCourseID(courseName);

    if ((authorID == -1) || (courseID == -1)) return false;

    query = "select lectureID from lectureTable";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      // Restarts from 0 because lectureID still holds the -1 left by the existence check.
      lectureID = 0;

      while(rs.next())
	{
	  int tmpID = Integer.parseInt(rs.getString(1));

	  if(tmpID > lectureID)
	    {
	      lectureID = tmpID;
	    }

	}
      lectureID ++;
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    // Escaped only after the lookups because getLectureID escapes its own argument; escaping
    // earlier would double the quotes twice in that lookup.
    lectureName = updateQuery (lectureName);

    printLine("add lecture");

    query = "insert into lectureTable values ('" + authorID + "', " +
	                                       "'" + courseID + "', " +
	                                       "'" + lectureID + "'," +
	                                       "'" + lectureName +"'" + 
					 ")";
    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Renames one lecture, matched by author ID, course ID and old name, with the IDs written as
   * unquoted numbers. An unknown author or course gives -1, so the update matches no row, but the
   * method still returns true because an update of zero rows does not throw.
   */
  public boolean updateLecture(String authorName, String courseName, String oldLecture, String newLecture)
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);

    printLine("update lecture");

    // String.replace doubles every quote, including leading and repeated ones. String.valueOf
    // turns a null name into the text "null".
    oldLecture = String.valueOf(oldLecture).replace("'", "''");
    newLecture = String.valueOf(newLecture).replace("'", "''");

    query = "update lectureTable set " +
                "lectureName = '" + newLecture + "'" + 
		" where authorID = " + authorID + 
		" and courseID = " + courseID +
		" and lectureName = '" + oldLecture + "'";

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Adds an author under a new ID unless the name already exists, in which case it returns false.
   * The ID scan starts from the -1 the lookup returned, not from 0. So the first author in an
   * empty table gets 0, and later ones get the largest existing ID plus one, for example 3 when
   * IDs 0 to 2 exist.
   */
  public boolean addAuthor(String authorName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int authorID;
    boolean done = true;

    authorID = 0;
    authorID = getAuthorID(authorName);

    if (authorID != -1) return false;

    query = "select authorID from authorTable";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  int tmpID = Integer.parseInt(rs.getString(1));

	  if(tmpID > authorID)
	    {
	      authorID = tmpID;
	    }

	}
      authorID ++;
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    printLine("add author");

    // Escaped only here, after getAuthorID has escaped its own copy for the lookup.
    authorName = updateQuery (authorName);

    query = "insert into authorTable values ('" + authorID + "', " +
                                                 "'" + authorName + "'" + 
			")";
    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Renames every authorTable row whose name equals oldAuthor. IDs do not change, so rows in other
   * tables keep pointing at the same author. If no row matches, the method still returns true.
   */
  public boolean updateAuthor(String oldAuthor, String newAuthor)
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;

    oldAuthor = String.valueOf(oldAuthor).replace("'", "''");
    newAuthor = String.valueOf(newAuthor).replace("'", "''");

    query = "update authorTable set " +
                "authorName = '" + newAuthor + "'" + 
		" where authorName = '" + oldAuthor + "'";

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Finds a quiz by name within one author, course and lecture. Returns -1 when no row matches,
   * which includes the case of unknown parent names because they resolve to -1. Returns the
   * initial 0 if the query throws.
   */
  int getQuizID(String authorName, String courseName, String lectureName, String quizName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int quizID = 0;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);

    // Escaped after the three ID lookups, each of which escapes its own arguments.
    quizName = updateQuery (quizName);
 
    query = "select quizID from quizTable " +
            "where authorID='" + authorID + "' and " +
	          "courseID='" + courseID + "' and " +
	          "lectureID='" + lectureID + "' and " +
	          "quizName='" + quizName + "'";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      if (rs.next())
	{
	  quizID = Integer.parseInt(rs.getString(1));
	}
      else
	{
	  quizID = -1;
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
        printLine("DB error in getQuizID");
      }
    return quizID;

  }

  /**
   * Reads the stored last_modified_date text of one quiz, the same formatted string that
   * updateQuiz writes. When no quiz matches, the cursor has no current row, so getString throws
   * and the method returns null.
   */
  public String getQuiz_lastModifiedDate(String authorName, String courseName, 
			   String lectureName, String quizName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    String dateTime = null;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    // getQuizID already resolves the author, course and lecture, and the query also filters on
    // those IDs, so all four must agree for a row to match.
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);

    printLine("retreive the last modified date in quiz");

    query = "select last_modified_date from quizTable " + 
		" where authorID = " + authorID + 
		" and courseID = " + courseID +
		" and lectureID = " + lectureID +
		" and quizID = " + quizID;

    try {
      sqlstmt = conn.createStatement();

      rs = sqlstmt.executeQuery(query);

      rs.next();

      dateTime = rs.getString(1);

      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return dateTime;

  }

  /**
   * Reads given_date the same way getQuiz_lastModifiedDate reads its column; updateQuiz_givenDate
   * writes this value. No match or any failure gives null.
   */
  public String getQuiz_givenDate(String authorName, String courseName, 
			   String lectureName, String quizName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    String dateTime = null;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);

    printLine("retreive the given date in quiz");

    query = "select given_date from quizTable " + 
		" where authorID = " + authorID + 
		" and courseID = " + courseID +
		" and lectureID = " + lectureID +
		" and quizID = " + quizID;

    try {
      sqlstmt = conn.createStatement();

      rs = sqlstmt.executeQuery(query);

      rs.next();

      dateTime = rs.getString(1);

      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return dateTime;

  }

    /**
     * Fills a true/false question from its single row in the related table. A stored flag of 1
     * means the correct answer is true; any other number means false. answerTypeNumber 1 (YesNo)
     * gives Yes/No labels and any other value gives True/False, mirroring the codes setValues
     * writes. If no answer row exists, the method returns early and tf is left as the factory made
     * it.
     */
    public void getValues(TrueFalse tf, int questionID, String question, 
			  int answerTypeNumber, int timeLimit_min, 
			  int timeLimit_sec, int totalTry, int correctAnswer,
			  String relatedTable)
  {	  
    Statement sqlstmt;
    ResultSet rs;
    boolean answer = true;

    String query = "select answer from " + relatedTable + 
		   " where " + 
		   "questionID='" + questionID + "' ";


    try {
	sqlstmt = conn.createStatement();
	rs = sqlstmt.executeQuery(query);

	if (rs.next())
	  {
	    if (Integer.parseInt(rs.getString(1)) == 1)
		answer = true;
	    else
		answer = false;
	  }
	else
	  {
	    rs.close();
	    sqlstmt.close();
	    return;
	  }

	rs.close();
	sqlstmt.close();
      }
    catch (Exception e)
      {
	// After a failure the method still fills the question, with answer keeping its default of
	// true.
	printLine("Error in dbase getVales(true false)");
	e.printStackTrace();
      }


    tf.setText(question);
    if (answerTypeNumber == DBAccess.YesNo) 
    {
      tf.setTrueText("Yes");
      tf.setFalseText("No");
    }
    else
    {
      tf.setTrueText("True");
      tf.setFalseText("False");
    }
    tf.setCorrectAnswer(answer);
    tf.setTime(timeLimit_min, timeLimit_sec);
  }

  /**
   * Rebuilds the options from the rows written by saveRelatedTable(MultipleChoice). Each row adds
   * its text as an option, and a flag of 1 also adds it as a correct answer. There is no ORDER BY,
   * so option order is whatever order the database returns. answerTypeNumber, totalTry and
   * correctAnswer belong to the shared argument list getQuestion passes and are not read here.
   */
  public void getValues(MultipleChoice mc, int questionID, String question, 
			int answerTypeNumber, int timeLimit_min, 
			int timeLimit_sec, int totalTry, int correctAnswer,
			String relatedTable)
  {	  
    Statement sqlstmt;
    ResultSet rs;

    mc.setText(question);

    String query = "select list, answer from " + relatedTable + 
		   " where " + 
		   "questionID='" + questionID + "' ";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  mc.setOption(rs.getString(1), 'm');

	  if (Integer.parseInt(rs.getString(2)) == 1)
	    {
	      mc.addCorrectAnswer(rs.getString(1));
	    }
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    mc.setTime(timeLimit_min, timeLimit_sec);
  }

  /**
   * Rebuilds the text pieces and blanks in sequenceNo order, which
   * saveRelatedTable(FillInTheBlank) set to each pair's index. A row flagged "0" becomes a text
   * piece. A row flagged "1" adds a blank and queues its stored text as that blank's answer, so
   * answers line up with blanks by position. Rows with any other flag are skipped.
   */
  public void getValues(FillInTheBlank fb, int questionID, String question, 
			int answerTypeNumber, int timeLimit_min, 
			int timeLimit_sec, int totalTry, int correctAnswer,
			String relatedTable)
  {	  
    Statement sqlstmt;
    ResultSet rs;
    Vector tmpAnswer = new Vector();

    fb.setText(question);

    String query = "select text_n_answer, text_answer from " 
		   + relatedTable + 
		   " where " + 
		   "questionID='" + questionID + "' " +
		   "order by sequenceNo";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  if (rs.getString(2).equals("0"))
	    {
	      fb.setName(rs.getString(1));
	    }
	  else if (rs.getString(2).equals("1"))
	    {
	      fb.setBlank();
	      tmpAnswer.addElement(rs.getString(1));
	    }
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    // Set even after a failed read; the list then holds the answers gathered before the failure.
    fb.setCorrectAnswers(tmpAnswer);

    fb.setTime(timeLimit_min, timeLimit_sec);
  }

  /**
   * Restores each stored item and its answer as one pair, with list holding the item and answer
   * its match, as saveRelatedTable(Matching) wrote them. There is no ORDER BY, so pair order is
   * the database's order.
   */
  public void getValues(Matching m, int questionID, String question, 
			int answerTypeNumber, int timeLimit_min, 
			int timeLimit_sec, int totalTry, int correctAnswer,
			String relatedTable)
  {	  
    Statement sqlstmt;
    ResultSet rs;

    m.setText(question);

    String query = "select list, answer from " 
		   + relatedTable + 
		   " where " + 
		   "questionID='" + questionID + "' ";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  m.setPair(rs.getString(1), rs.getString(2));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    m.setTime(timeLimit_min, timeLimit_sec);
  }

  /**
   * Same row layout as the matching reader, read from the category table; items in the same
   * category share an answer value across their rows.
   */
  public void getValues(Category c, int questionID, String question, 
			int answerTypeNumber, int timeLimit_min, 
			int timeLimit_sec, int totalTry, int correctAnswer,
			String relatedTable)
  {	  
    Statement sqlstmt;
    ResultSet rs;

    c.setText(question);

    String query = "select list, answer from " 
		   + relatedTable + 
		   " where " + 
		   "questionID='" + questionID + "' ";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  c.setPair(rs.getString(1), rs.getString(2));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    c.setTime(timeLimit_min, timeLimit_sec);
  }

  /**
   * Restores the options and passes each row flagged 1 to setCorrectAnswer. Option order follows
   * the database, because there is no ORDER BY.
   */
  public void getValues(Selection s, int questionID, String question, 
			int answerTypeNumber, int timeLimit_min, 
			int timeLimit_sec, int totalTry, int correctAnswer,
			String relatedTable)
  {	  
    Statement sqlstmt;
    ResultSet rs;

    s.setText(question);

    String query = "select list, answer from " + relatedTable + 
		   " where " + 
		   "questionID='" + questionID + "' ";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  s.setOption(rs.getString(1), 's');

	  if (Integer.parseInt(rs.getString(2)) == 1)
	    {
	      s.setCorrectAnswer(rs.getString(1));
	    }
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    s.setTime(timeLimit_min, timeLimit_sec);
  }

  /**
   * Lists every question text stored for one author, sorted by text; an unknown author resolves to
   * -1 and gives an empty Vector.
   */
  public java.util.Vector getQuestionList(String authorName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    java.util.Vector toVector = new java.util.Vector();

    int authorID = getAuthorID(authorName);

    printLine("question list");
    query = "select question from questionTable " + 
            "where authorID='" + authorID + "' " +
	    "order by question";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  toVector.addElement(rs.getString(1));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return toVector;
  }

  /**
   * Converts a true/false question to storage form and writes it. questionTable gets the type, the
   * label code and the time limit, and the related table gets one row: 1 for a true answer, 0 for
   * false. Example: labels "Yes"/"No" with answer false store answerTypeNumber 1 and flag 0, while
   * labels "True"/"False" store answerTypeNumber 2. The answer row is written only if the common
   * row succeeded.
   */
  public boolean setValues(int authorID, int questionID, TrueFalse q)
  {
    String question = null;
    // This table name is stored in questionTable, and getQuestion reads it back to find where the
    // answers live.
    String relatedTable = "q_trueFalse";
    Vector answerList = new Vector();
    boolean done;

    question = q.getText();

    int timeLimit_min = q.getMinutes();
    int timeLimit_sec = q.getSeconds();

    // Only the true label decides the code. It must be non-null, or equals throws before anything
    // is written.
    String tmpAnswerType = q.getTrueText();
    String tmpAnswer = null;
    int questionType = TRUE_FALSE;
    int answerTypeNumber;

    relatedTable = "q_trueFalse";

    if (tmpAnswerType.equals(YES1) || tmpAnswerType.equals(YES2) ||
	tmpAnswerType.equals(YES3))
      {
	answerTypeNumber = YesNo;
      }
    else if (tmpAnswerType.equals(TRUE1) || tmpAnswerType.equals(TRUE2) ||
	tmpAnswerType.equals(TRUE3))
      {
	// Both remaining branches store 2, since getValues treats every value other than 1 as
	// True/False.
	answerTypeNumber = True + 1;
      }
    else
      {
	answerTypeNumber = True + 1;
      }

    if (q.getCorrectAnswer())
       tmpAnswer = "1";
    else tmpAnswer = "0";

    // answerList carries only the flag, and saveRelatedTable(TrueFalse) reads element 0.
    answerList.addElement(tmpAnswer);
    
    done = saveQuestionCommon(authorID, questionID, question, questionType,
			      answerTypeNumber, timeLimit_min, timeLimit_sec, 
			      relatedTable);

    if (done) 
      {
	done = saveRelatedTable(q, questionID, relatedTable, answerList);
	return done;
      }
    else done = false;

    return done;
    
  }

  /**
   * Stores a multiple-choice question. answerTypeNumber is the number of correct answers, and
   * answerList holds one option-and-flag pair per option, in option order. With four options of
   * which the first and last are correct, answerTypeNumber is 2 and answerList is [opt1, "1",
   * opt2, "0", opt3, "0", opt4, "1"]. Options must be Strings, or the cast throws.
   */
  public boolean setValues(int authorID, int questionID, MultipleChoice q)
  {
    String question = null;
    String relatedTable = "q_multipleChoice";
    Vector answerList = new Vector();
    boolean done;

    question = q.getText();

    int timeLimit_min = q.getMinutes();
    int timeLimit_sec = q.getSeconds();

    int answerTypeNumber;
    int questionType = MULTIPLE_CHOICE;

    relatedTable = "q_multipleChoice";
    
    Vector tmpList = new Vector();
    Vector tmpAnswer = new Vector();
    tmpList = q.getOptions();
    tmpAnswer = q.getCorrectAnswer();

    answerTypeNumber = tmpAnswer.size();

    for (int i = 0; i < tmpList.size(); i ++)
      {
	String answer = null;

	answerList.addElement(tmpList.elementAt(i));
	String tmpElement = (String) tmpList.elementAt(i);

	// contains compares with equals, so a correct answer that differs from its option in case or
	// spacing is stored with flag 0.
	if (tmpAnswer.contains(tmpElement))
	  answer = "1";
	else answer = "0";

	answerList.addElement(answer);
      }

    done = saveQuestionCommon(authorID, questionID, question, questionType,
			      answerTypeNumber, timeLimit_min, timeLimit_sec, 
			      relatedTable);
    if (done) 
      {
	done = saveRelatedTable(q, questionID, relatedTable, answerList);

	return done;
      }
    else done = false;

    return done;
  }

  /**
   * Stores a fill-in question as a sequence of pieces. Each name from getNames becomes a pair of
   * its text and "0". Each empty-string name marks a blank and becomes the next correct answer
   * paired with "1". answerTypeNumber counts all pieces, blanks included. For names ["Java", "",
   * "language"] with answers ["is a"], answerList is ["Java", "0", "is a", "1", "language", "0"]
   * and answerTypeNumber is 3.
   */
  public boolean setValues(int authorID, int questionID, FillInTheBlank q)
  {
    String question = null;
    String relatedTable = "q_fillin";
    Vector answerList = new Vector();
    boolean done;

    question = q.getText();

    int timeLimit_min = q.getMinutes();
    int timeLimit_sec = q.getSeconds();

    int answerTypeNumber;
    int questionType = FILL_IN;

    relatedTable = "q_fillin";
    
    Vector tmpText = new Vector();
    Vector tmpAnswer = new Vector();
    tmpText = q.getNames();
    tmpAnswer = q.getCorrectAnswer();

    answerTypeNumber = tmpText.size();
    // Advances with each blank; there must be at least as many answers as blanks, or elementAt
    // throws out of this method.
    int tmpAnswerIndex = 0;

    for (int i = 0; i < tmpText.size(); i ++)
      {
	if (tmpText.elementAt(i).equals(""))
	  {
	    printLine(" <Fillin> blank found");
	    answerList.addElement(tmpAnswer.elementAt(tmpAnswerIndex));
	    answerList.addElement("1");
	    tmpAnswerIndex ++;
	  }
	else
	  {
	    answerList.addElement(tmpText.elementAt(i));
	    answerList.addElement("0");
	  }
      }

    done = saveQuestionCommon(authorID, questionID, question, questionType,
			      answerTypeNumber, timeLimit_min, timeLimit_sec, 
			      relatedTable);
    if (done) 
      {
	done = saveRelatedTable(q, questionID, relatedTable, answerList);

	return done;
      }
    else done = false;

    return done;
  }

  /**
   * Stores a matching question as item-and-answer pairs in index order, with answerTypeNumber set
   * to the item count. A size mismatch is only logged. The loop follows the item list, so fewer
   * answers than items makes elementAt throw out of this method, and extra answers are not saved.
   */
  public boolean setValues(int authorID, int questionID, Matching q)
  {
    String question = null;
    String relatedTable = "q_matching";
    Vector answerList = new Vector();
    boolean done;

    question = q.getText();

    int timeLimit_min = q.getMinutes();
    int timeLimit_sec = q.getSeconds();

    int answerTypeNumber;
    int questionType = MATCHING;

    relatedTable = "q_matching";
    
    Vector tmpList = new Vector();
    Vector tmpAnswer = new Vector();
    tmpList = q.getItems();
    tmpAnswer = q.getCorrectAnswer();

    answerTypeNumber = tmpList.size();

    if (tmpList.size() != tmpAnswer.size())
      printLine("error - addQuestion (matching)");

    for (int i = 0; i < tmpList.size(); i ++)
      {
	answerList.addElement(tmpList.elementAt(i));
	answerList.addElement(tmpAnswer.elementAt(i));
      }

    done = saveQuestionCommon(authorID, questionID, question, questionType,
			      answerTypeNumber, timeLimit_min, timeLimit_sec, 
			      relatedTable);
    if (done) 
      {
	done = saveRelatedTable(q, questionID, relatedTable, answerList);

	return done;
      }
    else done = false;

    return done;
  }

  /**
   * Same pairing as the matching overload, written to the category table with type CATEGORY; each
   * item is paired with its category by index, so getItems and getCorrectAnswer must share one
   * order.
   */
  public boolean setValues(int authorID, int questionID, Category q)
  {
    String question = null;
    String relatedTable = "q_category";
    Vector answerList = new Vector();
    boolean done;

    question = q.getText();

    int timeLimit_min = q.getMinutes();
    int timeLimit_sec = q.getSeconds();

    int answerTypeNumber;
    int questionType = CATEGORY;

    relatedTable = "q_category";
    
    Vector tmpList = new Vector();
    Vector tmpAnswer = new Vector();
    tmpList = q.getItems();
    tmpAnswer = q.getCorrectAnswer();

    answerTypeNumber = tmpList.size();

    if (tmpList.size() != tmpAnswer.size())
      printLine("error - addQuestion (matching)");

    for (int i = 0; i < tmpList.size(); i ++)
      {
	answerList.addElement(tmpList.elementAt(i));
	answerList.addElement(tmpAnswer.elementAt(i));
      }

    done = saveQuestionCommon(authorID, questionID, question, questionType,
			      answerTypeNumber, timeLimit_min, timeLimit_sec, 
			      relatedTable);
    if (done) 
      {
	done = saveRelatedTable(q, questionID, relatedTable, answerList);

	return done;
      }
    else done = false;

    return done;
  }

  /**
   * Stores a single-choice question. answerTypeNumber is always 1, and each option is paired with
   * "1" if it equals getCorrectAnswer, otherwise "0". A null correct answer flags no option,
   * because equals(null) is false.
   */
  public boolean setValues(int authorID, int questionID, Selection q)
  {
    String question = null;
    String relatedTable = "q_singleChoice";
    Vector answerList = new Vector();
    boolean done;

    question = q.getText();

    int timeLimit_min = q.getMinutes();
    int timeLimit_sec = q.getSeconds();

    int answerTypeNumber;
    int questionType = SINGLE_CHOICE;

    relatedTable = "q_singleChoice";
    
    Vector tmpList = new Vector();
    String tmpAnswer = null;
    tmpList = q.getOptions();
    tmpAnswer = q.getCorrectAnswer();

    answerTypeNumber = 1;

    for (int i = 0; i < tmpList.size(); i ++)
      {
	String answer = null;

	answerList.addElement(tmpList.elementAt(i));
	String tmpElement = (String) tmpList.elementAt(i);

	if (tmpElement.equals(tmpAnswer))
	  answer = "1";
	else answer = "0";

	answerList.addElement(answer);
      }

    done = saveQuestionCommon(authorID, questionID, question, questionType,
			      answerTypeNumber, timeLimit_min, timeLimit_sec, 
			      relatedTable);
    if (done) 
      {
	done = saveRelatedTable(q, questionID, relatedTable, answerList);
	return done;
      }
    else done = false;

    return done;

  }

  /**
   * Finds a question by its exact text among one author's questions, after escaping the text.
   * Returns -1 when none matches and 0 if the query throws. If the author stored the same text
   * twice, the first row returned is used.
   */
  int getQuestionID(String authorName, String questionName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int questionID = 0;

    int authorID = getAuthorID(authorName);

    questionName = updateQuery (questionName);

    query = "select questionID from questionTable " + 
            "where authorID='" + authorID + "' and " +
	    "question='" + questionName+ "'";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);


      if (rs.next())
	{
	  questionID = Integer.parseInt(rs.getString(1));
	}
      else
	{
	  questionID = -1;
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
        printLine("DB error in getQuestionID");
      }
    return questionID;

  }

  /**
   * Lists the question texts linked to one quiz through quizQuestion, sorted by text. Only quizID
   * filters the join; getQuizID has already tied that ID to the author, course and lecture. An
   * unknown quiz gives -1 and an empty Vector.
   */
  public java.util.Vector getQuiz(String authorName, 
			    String courseName, 
			    String lectureName, 
			    String quizName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    java.util.Vector toVector = new java.util.Vector();

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);

    printLine("qustions in quiz");
    query = "select b.question from quizQuestion a, questionTable b " +
	    "where a.questionID = b.questionID and " +
	          "a.quizID='" + quizID + "' " + 
	    "order by b.question";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  toVector.addElement(rs.getString(1));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return toVector;
  }

  /**
   * Loads a stored question by author and text and returns it as its concrete class. The
   * questionTable row supplies the type code, label code, time limit and related table name. The
   * type code picks the factory class and the matching getValues overload, which then reads the
   * related table. Returns null when no row matches or when the type code is none of the six
   * constants.
   */
  public AbstractQuestion getQuestion(String authorName, 
			  String question) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    String relatedTable = null;
    int questionType = 0;
    int answerTypeNumber = 0;
    int timeLimit_min = 0;
    int timeLimit_sec = 0;
    int totalTry = 0;
    int correctAnswer = 0;

    int authorID = getAuthorID(authorName);
    int questionID = getQuestionID(authorName, question);

    query = "select question, questionType, answerTypeNumber, timeLimit_min, " +
 	               "timeLimit_sec, totalTry, correctAnswer, relatedTable " +
            "from questionTable " + 
            "where questionID='" + questionID + "' and " +
	    "authorID='" + authorID + "'";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      if (rs.next())
	{
	  // The stored text replaces the argument, so the object receives the database's copy.
	  question = rs.getString(1);
	  questionType = Integer.parseInt(rs.getString(2));
	  answerTypeNumber = Integer.parseInt(rs.getString(3));
	  timeLimit_min = Integer.parseInt(rs.getString(4));
	  timeLimit_sec = Integer.parseInt(rs.getString(5));
	  totalTry = Integer.parseInt(rs.getString(6));
	  correctAnswer = Integer.parseInt(rs.getString(7));
	  relatedTable = rs.getString(8);
	}
      else
	{
	  rs.close();
	  sqlstmt.close();
	  return null;
	}

      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    QuestionFactory questionFactory = new QuestionFactory();

    // Each case casts to the class the factory builds for that code, and the codes must agree with
    // the ones the setValues overloads write.
    switch (questionType)
      {
      case TRUE_FALSE: {
        TrueFalse tf = (TrueFalse) questionFactory.create(questionType);
	getValues(tf, questionID, question, answerTypeNumber, timeLimit_min,
		  timeLimit_sec, totalTry, correctAnswer, relatedTable);
	return tf;
      }
      case MULTIPLE_CHOICE: {
        MultipleChoice mc = (MultipleChoice) questionFactory.create(questionType);
	getValues(mc, questionID, question, answerTypeNumber, timeLimit_min,
		  timeLimit_sec, totalTry, correctAnswer, relatedTable);
	return mc;
      }
      case FILL_IN: {
        FillInTheBlank fb = (FillInTheBlank) questionFactory.create(questionType);
	getValues(fb, questionID, question, answerTypeNumber, timeLimit_min,
		  timeLimit_sec, totalTry, correctAnswer, relatedTable);
	return fb;
      }
      case CATEGORY: {
        Category c = (Category) questionFactory.create(questionType);
	getValues(c, questionID, question, answerTypeNumber, timeLimit_min,
		  timeLimit_sec, totalTry, correctAnswer, relatedTable);
	return c;
      }
      case MATCHING: {
        Matching m = (Matching) questionFactory.create(questionType);
	getValues(m, questionID, question, answerTypeNumber, timeLimit_min,
		  timeLimit_sec, totalTry, correctAnswer, relatedTable);
	return m;
      }
      case SINGLE_CHOICE: {
        Selection s = (Selection) questionFactory.create(questionType);
	getValues(s, questionID, question, answerTypeNumber, timeLimit_min,
		  timeLimit_sec, totalTry, correctAnswer, relatedTable);
	return s;
      }
      }

    return null;
  }


  /**
   * Resolves a lecture name within one author and course, so the same name in two courses maps to
   * different IDs. Returns -1 when none matches and 0 if the query throws.
   */
  int getLectureID(String authorName, String courseName, 
                  String lectureName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int lectureID = 0;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);

    lectureName = updateQuery (lectureName);

    query = "select lectureID from lectureTable " + 
            "where authorID='" + authorID + "' and " +
	          "courseID='" + courseID + "' and " +
	          "lectureName='" + lectureName + "' ";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      if (rs.next())
	{
	  lectureID = Integer.parseInt(rs.getString(1));
	}
      else
	{
	  lectureID = -1;
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
        printLine("DB error in getLectureID");
      }
    return lectureID;

  }

  /**
   * Sets the applied column of one question to 1 or 0, matched by author ID and escaped question
   * text. An unknown author or text writes nothing, but the method still returns true, because
   * updating zero rows does not throw.
   */
  public boolean updateQuestion_applied(String authorName, String question, 
				 boolean applied)
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;
    int applied_int;

    int authorID = getAuthorID(authorName);

    if (applied) applied_int = 1;
    else applied_int = 0;

    printLine("update applied in question");

    question = String.valueOf(question).replace("'", "''");

    query = "update questionTable set " +
                "applied = " + applied_int + 
		" where authorID = " + authorID +
		" and question = '" + question + "'";

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

    // Doubles every single quote so the value can be embedded in an SQL string literal.
    String updateQuery(String oldQuery)
    {
	    String newQuery = null;
	    String tmpToken = null;
	    StringTokenizer tmpItem = null;

	    try {
		// StringTokenizer splits on quotes and skips empty pieces, and the pieces are then
		// rejoined with two quotes between each pair. Example: "it's" splits into "it" and "s",
		// which rejoin as "it''s".
		tmpItem = new StringTokenizer (oldQuery, "'");
		newQuery = tmpItem.nextToken();
		
		// The loop has no exit test of its own: nextToken throws NoSuchElementException once the
		// pieces run out, and the catch returns the built string. If the input has no piece at
		// all, such as an empty string, the first nextToken throws and null is returned.
		while (true)
		    {
			tmpToken = tmpItem.nextToken();
			newQuery += "''";
			newQuery += tmpToken;
		    }
	    }
	    catch (NoSuchElementException e)
		{
		    printLine("end of token");
		    printLine("<new Query> " + newQuery);
		    return newQuery;
		}
    }

    /**
     * Writes one row per option-and-flag pair in answerList: questionID, the escaped option text,
     * and the flag as an int. q only selects this overload. All inserts share one Statement, so
     * the first failure stops the loop and returns false, and rows already inserted remain.
     */
    public boolean saveRelatedTable(MultipleChoice q, int questionID, 
                             String relatedTable, Vector answerList)
    {
	Statement sqlstmt;
	int answer;
	String query = null;
	String list = null;
	boolean done = true;
	
	try
	    {
		sqlstmt = conn.createStatement();

		// Reads size()/2 pairs, so an unpaired trailing element is not written.
		for (int i = 0; i < answerList.size() / 2; i ++)
		    {
			list = ((String)answerList.elementAt(2 * i));
			// parseInt accepts only a number, so a malformed flag ends the loop through the catch.
			answer = Integer.parseInt((String) answerList.elementAt(2 * i + 1));

			list = updateQuery (list);

			query = "insert into " + relatedTable + " values (" + 
			    "'" + questionID      + "', " + 
			    "'" + list           + "', " + 
			    "'" + answer             + "'" + ")";
		
			sqlstmt.executeUpdate(query);
		    }
		sqlstmt.close();
	    }
	catch (Exception e)
	    {
		printLine("Error in dbase");
		e.printStackTrace();
		done = false;
	    }

	return done;
    }

    /**
     * Writes each piece as a row of questionID, escaped text, the "0"/"1" flag, and the pair index
     * as sequenceNo; getValues sorts by that index to restore the order. The flag is written as
     * given, without parsing.
     */
    public boolean saveRelatedTable(FillInTheBlank q, int questionID, 
                             String relatedTable, Vector answerList)
    {
     Statement sqlstmt;
     String query = null;
     String text_n_answer = null;
     String text_answer = null;
     boolean done = true;
	
	try
	  {
	    sqlstmt = conn.createStatement();

	    for (int i = 0; i < answerList.size() / 2; i ++)
	      {
		text_n_answer = ((String)answerList.elementAt(2 * i));
		text_answer = ((String)answerList.elementAt(2 * i + 1));

		text_n_answer = updateQuery (text_n_answer);

		query = "insert into " + relatedTable + " values (" + 
		    "'" + questionID      + "', " + 
		    "'" + text_n_answer           + "', " + 
		    "'" + text_answer             + "', " +
		    "'" + i  + "'" + ")";
		
		sqlstmt.executeUpdate(query);
	      }
	    sqlstmt.close();
	  }
	catch (Exception e)
	  {
	    printLine("Error in dbase");
	    e.printStackTrace();
	    done = false;
	  }
	
	return done;
    }

    /**
     * Writes one row per pair with both the item and the answer escaped, since both are free text.
     */
    public boolean saveRelatedTable(Matching q, int questionID, 
                             String relatedTable, Vector answerList)
    {
     String answer = null;
     Statement sqlstmt;
     String query = null;
      String list = null;
     boolean done = true;
	
	try
	  {
	    sqlstmt = conn.createStatement();

	    for (int i = 0; i < answerList.size() / 2; i ++)
	      {
		list = ((String)answerList.elementAt(2 * i));
		answer = ((String)answerList.elementAt(2 * i + 1));

		list = updateQuery (list);
		answer = updateQuery (answer);

		query = "insert into " + relatedTable + " values (" + 
		    "'" + questionID      + "', " + 
		    "'" + list           + "', " + 
		    "'" + answer             + "'" + ")";
		
		sqlstmt.executeUpdate(query);
	      }
	    sqlstmt.close();
	  }
	catch (Exception e)
	  {
	    printLine("Error in dbase");
	    e.printStackTrace();
	    done = false;
	  }
	
	return done;
    }

    /**
     * Same row layout as the matching overload: questionID, escaped item and escaped category,
     * written to the category table.
     */
    public boolean saveRelatedTable(Category q, int questionID, 
                             String relatedTable, Vector answerList)
    {
     String answer = null;
     Statement sqlstmt;
     String query = null;
     String list = null;
     boolean done = true;
	
	try
	  {
	    sqlstmt = conn.createStatement();

	    for (int i = 0; i < answerList.size() / 2; i ++)
	      {
		list = ((String)answerList.elementAt(2 * i));
		answer = ((String)answerList.elementAt(2 * i + 1));

		list = updateQuery (list);
		answer = updateQuery (answer);

		query = "insert into " + relatedTable + " values (" + 
		    "'" + questionID      + "', " + 
		    "'" + list           + "', " + 
		    "'" + answer             + "'" + ")";
		
		sqlstmt.executeUpdate(query);
	      }
	    sqlstmt.close();
	  }
	catch (Exception e)
	  {
	    printLine("Error in dbase");
	    e.printStackTrace();
	    done = false;
	  }
	
	return done;
    }

    /**
     * Same layout as the multiple-choice overload, written to the single-choice table; the flag is
     * parsed to an int before the insert.
     */
    public boolean saveRelatedTable(Selection q, int questionID, 
                             String relatedTable, Vector answerList)
    {
     Statement sqlstmt;
     String query = null;
     int answer;
     String list = null;
     boolean done = true;
	
	try
	  {
	    sqlstmt = conn.createStatement();

	    for (int i = 0; i < answerList.size() / 2; i ++)
	      {
		list = (String)answerList.elementAt(2 * i);
		answer = Integer.parseInt((String) answerList.elementAt(2 * i + 1));
		
		list = updateQuery (list);

		query = "insert into " + relatedTable + " values (" + 
		    "'" + questionID      + "', " + 
		    "'" + list           + "', " + 
		    "'" + answer             + "'" + ")";
		
		sqlstmt.executeUpdate(query);
	      }
	    sqlstmt.close();
	  }
	catch (Exception e)
	  {
	    printLine("Error in dbase");
	    e.printStackTrace();
	    done = false;
	  }
	
	return done;
    }

  /**
   * Deletes a question found by author and text, together with its quiz links and its answer rows.
   * The type is not looked up, so the delete runs against all six answer tables, and tables
   * without rows for that ID are left unchanged. The statements run in order on one Statement; the
   * first one that throws skips the rest and returns false.
   */
  public boolean removeQuestion(String authorName, String questionName)
  {
     Statement sqlstmt;
     String queryQuestion = null;
     String queryQuizQuestion = null;
     String queryQ1 = null;
     String queryQ2 = null;
     String queryQ3 = null;
     String queryQ4 = null;
     String queryQ5 = null;
     String queryQ6 = null;
     boolean done = true;

    int authorID = getAuthorID(authorName);
    int questionID = getQuestionID(authorName, questionName);

    queryQuestion = "delete from questionTable " + 
                    "where " +
                      "authorID='" + authorID + "' and " +
		      "questionID='" + questionID + "'";
    queryQuizQuestion = "delete from quizQuestion " +
                        "where questionID='" + questionID + "'";

    queryQ1 = "delete from q_trueFalse " +
              "where questionID='" + questionID + "'";
    queryQ2 = "delete from q_singleChoice " +
              "where questionID='" + questionID + "'";
    queryQ3 = "delete from q_multipleChoice " +
              "where questionID='" + questionID + "'";
    queryQ4 = "delete from q_fillin " +
              "where questionID='" + questionID + "'";
    queryQ5 = "delete from q_matching " +
              "where questionID='" + questionID + "'";
    queryQ6 = "delete from q_category " +
              "where questionID='" + questionID + "'";

    printLine("remove question");
    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(queryQuestion);
      sqlstmt.executeUpdate(queryQuizQuestion);

      sqlstmt.executeUpdate(queryQ1);
      sqlstmt.executeUpdate(queryQ2);
      sqlstmt.executeUpdate(queryQ3);
      sqlstmt.executeUpdate(queryQ4);
      sqlstmt.executeUpdate(queryQ5);
      sqlstmt.executeUpdate(queryQ6);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }



    /**
     * Same deletions as the name-based overload, but the IDs are already known, so no lookups run;
     * removeAuthor calls it while iterating over the author's questions.
     */
    public boolean removeQuestion(int authorID, int questionID)
  {
    Statement sqlstmt;
    String queryQuestion = null;
    String queryQuizQuestion = null;
    String queryQ1 = null;
    String queryQ2 = null;
    String queryQ3 = null;
    String queryQ4 = null;
    String queryQ5 = null;
    String queryQ6 = null;
    boolean done = true;

    queryQuestion = "delete from questionTable " +
                    "where authorID='" + authorID + "' and " +
		      "questionID='" + questionID + "'";
    queryQuizQuestion = "delete from quizQuestion " +
                        "where questionID='" + questionID + "'";

    queryQ1 = "delete from q_trueFalse " +
              "where questionID='" + questionID + "'";
    queryQ2 = "delete from q_singleChoice " +
              "where questionID='" + questionID + "'";
    queryQ3 = "delete from q_multipleChoice " +
              "where questionID='" + questionID + "'";
    queryQ4 = "delete from q_fillin " +
              "where questionID='" + questionID + "'";
    queryQ5 = "delete from q_matching " +
              "where questionID='" + questionID + "'";
    queryQ6 = "delete from q_category " +
              "where questionID='" + questionID + "'";

    printLine("remove question");
    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(queryQuestion);
      sqlstmt.executeUpdate(queryQuizQuestion);

      sqlstmt.executeUpdate(queryQ1);
      sqlstmt.executeUpdate(queryQ2);
      sqlstmt.executeUpdate(queryQ3);
      sqlstmt.executeUpdate(queryQ4);
      sqlstmt.executeUpdate(queryQ5);
      sqlstmt.executeUpdate(queryQ6);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }


  /**
   * Stores explicit connection settings; nothing connects until open is called.
   */
  protected DBAccess (String dbDriver, String dbURL, 
		      String userID,   String passWord)
    {
      this.dbDriver = dbDriver;
      this.dbURL = dbURL;
      this.userID = userID;
      this.passWord = passWord;
    }

  /**
   * Connection settings used by the no-argument getInstance and by main: the system properties
   * quizmaker.db.driver, quizmaker.db.url, quizmaker.db.user and quizmaker.db.password, with the
   * built-in values as defaults.
   */
  protected DBAccess ()
  {
      this.dbDriver = System.getProperty("quizmaker.db.driver", "oracle.jdbc.driver.OracleDriver");
      this.dbURL = System.getProperty("quizmaker.db.url", "jdbc:oracle:thin:@db.example:1521:europe");
      this.userID = System.getProperty("quizmaker.db.user", "quizadmin");
      this.passWord = System.getProperty("quizmaker.db.password", "<password>");
  }


  /**
   * Resolves an author name to its ID after escaping it. Returns -1 when no row matches and the
   * initial 0 when the query throws.
   */
  int getAuthorID(String  authorName) 
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int authorID = 0;
    
    authorName = updateQuery (authorName);
    
    query = "select authorID from authorTable " +
            "where authorName='" + authorName + "'";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      if (rs.next())
	{
	  authorID = Integer.parseInt(rs.getString(1));
	}
      else
	{
	  authorID = -1;
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
        printLine("DB error in getAuthorID");
      }
    return authorID;

  }

  /**
   * Writes the single row of questionID and the 0/1 flag taken from answerList element 0. The flag
   * is parsed before the try block, so a missing or non-numeric element throws out of the method
   * instead of returning false.
   */
  public boolean saveRelatedTable(TrueFalse q, int questionID, 
		   String relatedTable, Vector answerList)
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;
    int answer = Integer.parseInt((String) answerList.elementAt(0));

    query = "insert into " + relatedTable + " values (" + 
                "'" + questionID + "', " + 
                "'" + answer     + "'" + ")";

      try {
	sqlstmt = conn.createStatement();

	sqlstmt.executeUpdate(query);

	sqlstmt.close();
      } catch (Exception e)
	{
	  printLine("Error in dbase");
	  e.printStackTrace();
	  done = false;
	}

      return done;
  }

  /**
   * Removes this author's quizzes in the course, then the authorCourse links and the lectures that
   * carry the course ID. Quizzes go first, one removeQuiz call per row while the result set is
   * still open; that overload resolves the course by name, which works because courseTable itself
   * is not changed here. The link and lecture deletes match on courseID alone.
   */
  public boolean removeCourse(String authorName, String courseName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String queryAuthorCourse = null;
    String queryLecture = null;
    String queryQuiz = null;

    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);

    queryAuthorCourse = "delete from authorCourse " + 
              "where courseID='" + courseID + "'";


    queryLecture = "delete from lectureTable " + 
                   "where courseID='" + courseID + "'";

    queryQuiz = "select lectureID, quizID from quizTable " +
                "where authorID='" + authorID + "' and " +
		      "courseID='" + courseID + "'";


    printLine("remove course");

    try {
      sqlstmt = conn.createStatement();

      rs = sqlstmt.executeQuery(queryQuiz);

      while(rs.next())
	{
	  int lectureID = Integer.parseInt(rs.getString(1));
	  int quizID = Integer.parseInt(rs.getString(2));

	  // removeQuiz creates its own Statement, so this result set stays open while the loop runs.
	  removeQuiz(authorName, courseName, lectureID, quizID);
	}
      rs.close();


      // These deletes run after every quiz has been processed; removeQuiz reports a failure only
      // through its return value, which is not checked here.
      sqlstmt.executeUpdate(queryAuthorCourse);

      sqlstmt.executeUpdate(queryLecture);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Turns getQuizID's -1 "not found" result into a boolean.
   */
  boolean quizAlreadyExists(String authorName, String courseName, String lectureName,
                            String quizName)
  {
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);

    if (quizID == -1) return false;
    else return true;
  }



  /**
   * Lists lecture names for one author and course, sorted by name; unknown names give -1 IDs and
   * an empty Vector.
   */
  public java.util.Vector getLectureList(String authorName, String courseName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    java.util.Vector toVector = new java.util.Vector();

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);

    printLine("lecture list");
    query = "select lectureName from lectureTable " +
            "where authorID='" + authorID + "' and " +
	          "courseID='" + courseID + "' " +
	    "order by lectureName";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  toVector.addElement(rs.getString(1));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return toVector;
  }

  /**
   * Creates a course and links it to an author. The name check is global: a name already in
   * courseTable returns false for any author, and no link is added. The new courseID is the
   * largest existing one plus one, and the author is looked up only after the course row has been
   * inserted.
   */
  public boolean addCourse(String authorName, String courseName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int authorID;
    int courseID = 0;
    boolean done = true;

    courseID = -1;
    courseID = getCourseID(courseName);
    if (courseID != -1) return false;

    query = "select courseID from courseTable";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      // Reset from the -1 the lookup left, so an empty table gives ID 1.
      courseID = 0;

      while(rs.next())
	{
	  int tmpID = Integer.parseInt(rs.getString(1));

	  if(tmpID > courseID)
	    {
	      courseID = tmpID;
	    }

	}
      courseID ++;
      rs.close();
      sqlstmt.close();

      // Escaped after getCourseID, which escapes its own copy.
      courseName = updateQuery (courseName);

      query = "insert into courseTable values ('" + courseID + "', " +
	                                      "'" + courseName + "'" + 
	 				  ")";
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	// No course row, so there is nothing to link the author to.
	return false;
      }

    authorID = getAuthorID(authorName);
    if (authorID == -1) return false;
    
    printLine("add course");

    query = "insert into authorCourse values ('" +
                authorID + "', " + 
                "'" + courseID + "'" + 
 		")";

    try
      {
	sqlstmt = conn.createStatement();
	sqlstmt.executeUpdate(query);
	sqlstmt.close();
      } catch (Exception e)
	{
	  printLine("Error in dbase");
	  e.printStackTrace();
	  done = false;
	}

    return done;
  }

  /**
   * Renames the course row matched by old name only. Since course names are global, every author
   * linked to the course sees the new name.
   */
  public boolean updateCourse(String authorName, String oldCourse, String newCourse)
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);

    printLine("update course");

    oldCourse = String.valueOf(oldCourse).replace("'", "''");
    newCourse = String.valueOf(newCourse).replace("'", "''");

    query = "update courseTable set " +
                "courseName = '" + newCourse + "'" + 
		" where courseName = '" + oldCourse + "'";

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Same query and result as getQuiz: the question texts linked to the quiz, sorted by text.
   */
  public java.util.Vector getQuestionPerQuiz(String authorName, 
  			            String courseName, 
		                    String lectureName, 
	       	                    String quizName)

  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    java.util.Vector toVector = new java.util.Vector();

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);

    printLine("qustions in quiz");
    query = "select b.question from quizQuestion a, questionTable b " +
	    "where a.questionID = b.questionID and " +
	          "a.quizID='" + quizID + "' " + 
	    "order by b.question";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      while(rs.next())
	{
	  toVector.addElement(rs.getString(1));
	}
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return toVector;

  }

  /**
   * Deletes one quiz row and its quizQuestion links; the questions themselves stay in
   * questionTable. This overload resolves all four names, and removeLecture calls it while the
   * lecture row still exists so that getLectureID can find it.
   */
  public boolean removeQuiz(String authorName, String courseName,
                             String lectureName, String quizName)
  {
    Statement sqlstmt;
    String queryQuiz = null;
    String queryQuizQuestion = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);

    queryQuiz = "delete from quizTable " + 
                   "where authorID='" + authorID + "' and " +
		         "courseID=" + "'" + courseID + "' and " +
                         "lectureID=" + "'" + lectureID + "' and " +
		         "quizID=" + "'" + quizID + "'";

    queryQuizQuestion = "delete from quizQuestion " + 
                        "where quizID='" + quizID + "'";

    printLine("remove quiz");

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(queryQuiz);
      sqlstmt.executeUpdate(queryQuizQuestion);


      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;

  }

  /**
   * Closes conn. Any failure, including a null conn because open never succeeded, is only logged.
   */
  public void close()
  {
    try
      {

	conn.close();
	printLine("Connection Closed");
      }
    catch(Exception e)
      {
	printLine("Error in closing dbase");
      }
  }


    /**
     * Stores a new question for an existing author. The ID is one more than the largest questionID
     * across all authors, so an empty table gives 1. The runtime class of q picks the setValues
     * overload, and any other class returns false. Nothing here checks for an existing question
     * with the same text; questionAlreadyExists does that lookup.
     */
    public boolean addQuestion(String authorName, AbstractQuestion q)
    {
	Statement sqlstmt;
	ResultSet rs;
	String query = null;
	int questionID = -1;
	String question = null;
	boolean done = true;
	String relatedTable = null;
	Vector answerList = new Vector();
	
	int authorID = getAuthorID(authorName);
	
	if (authorID == -1) return false;
	
	query = "select questionID from questionTable";

	try {
	    sqlstmt = conn.createStatement();
	    rs = sqlstmt.executeQuery(query);
	    
	    // Starts from 0, so the first question stored gets ID 1.
	    questionID = 0;

	    while(rs.next())
		{
		    int tmpID = Integer.parseInt(rs.getString(1));
		    
		    if(tmpID > questionID)
			{
			    questionID = tmpID;
			}
		}
	    questionID ++;
	    
	    rs.close();
	    sqlstmt.close();
	}
	catch (Exception e)
	    {
		printLine("Error in dbase");
		e.printStackTrace();
	    }
	
	printLine("add question");
	
	// q arrives typed as AbstractQuestion, so overload resolution alone would not reach the typed
	// setValues methods; the instanceof chain picks one at run time.
	if (q instanceof TrueFalse)
	    {
		done = setValues(authorID, questionID, (TrueFalse) q);
	    }
	else if (q instanceof MultipleChoice)
	    {
		done = setValues(authorID, questionID, (MultipleChoice) q);
	    }
	else if (q instanceof FillInTheBlank)
	    {
		done = setValues(authorID, questionID, (FillInTheBlank) q);
	    }
	else if (q instanceof Matching)
	    {
		done = setValues(authorID, questionID, (Matching) q);
	    }
	else if (q instanceof Category)
	    {
		done = setValues(authorID, questionID, (Category) q);
	    }
	else if (q instanceof Selection)
	    {
		done = setValues(authorID, questionID, (Selection) q);
	    }
	else
	    {
		done = false;
	    }
	
	return done;
    }
  
  /**
   * Variant used by removeCourse: the lecture and quiz IDs come straight from quizTable, and only
   * the author and course names are resolved.
   */
  public boolean removeQuiz(String authorName, String courseName,
                             int lectureID, int quizID)
  {
    Statement sqlstmt;
    String queryQuiz = null;
    String queryQuizQuestion = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);

    queryQuiz = "delete from quizTable " + 
                   "where authorID='" + authorID + "' and " +
		         "courseID=" + "'" + courseID + "' and " +
                         "lectureID=" + "'" + lectureID + "' and " +
		         "quizID=" + "'" + quizID + "'";

    queryQuizQuestion = "delete from quizQuestion " + 
                        "where quizID='" + quizID + "'";

    printLine("remove quiz - 2");

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(queryQuiz);
      sqlstmt.executeUpdate(queryQuizQuestion);


      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Creates a quiz under an existing author, course and lecture; a duplicate name there, or any
   * missing parent, returns false. quizID is the largest existing quizID plus one, across all
   * quizzes. The insert stores the current time formatted by DateFormat.getInstance, which uses
   * the default locale's SHORT date and time styles. The last value is the quoted text 'null', not
   * an SQL NULL.
   */
  public boolean addQuiz(String authorName, String courseName, String lectureName,
                         String quizName)
  {
     Statement sqlstmt;
    ResultSet rs;
    String query = null;
    int authorID;
    int courseID;
    int lectureID;
    int quizID = -1;
    boolean done = true;

    quizID = getQuizID(authorName, courseName, lectureName, quizName);

    if (quizID != -1) return false;

    authorID = getAuthorID(authorName);
    courseID = getCourseID(courseName);
    lectureID = getLectureID(authorName, courseName, lectureName);

    if ((authorID == -1) || (courseID == -1) || (lectureID == -1)) return false;

    query = "select quizID from quizTable";
    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      quizID = 0;

      while(rs.next())
	{
	  int tmpID = Integer.parseInt(rs.getString(1));

	  if(tmpID > quizID)
	    {
	      quizID = tmpID;
	    }

	}
      quizID ++;
      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    final String date = DateFormat.getInstance().format (
				  Calendar.getInstance().getTime());

    quizName = updateQuery (quizName);

    printLine("add quiz");

    query = "insert into quizTable values ('" + authorID + "', " +
                                                "'" + courseID + "', " +
                                                "'" + lectureID + "', " +
                                                "'" + quizID + "', " +
                                                "'" + quizName + "', " +
						"'" + date + "', " +
						"'null'" +
	                                 ")";
    try
      {
	sqlstmt = conn.createStatement();

	sqlstmt.executeUpdate(query);

	sqlstmt.close();
      }
    catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }
    return done;
  }

  /**
   * Links a question to a quiz by inserting the pair of IDs into quizQuestion. Both IDs are found
   * by name, and nothing checks whether the link already exists.
   */
  public boolean addQuestion2Quiz(String authorName, String courseName, String lectureName,
				  String quizName, String question)
  {
     Statement sqlstmt;
     String query = null;
     boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);
    int questionID = getQuestionID(authorName, question);

    printLine("add question to quiz");

    query = "insert into quizQuestion values ('" + quizID + "', " +
                "'" + questionID + "'" + 
	                                 ")";

    try
      {
	sqlstmt = conn.createStatement();

	sqlstmt.executeUpdate(query);

	sqlstmt.close();
      } catch (Exception e)
	{
	  printLine("Error in dbase");
	  e.printStackTrace();
	  done = false;
	}

    return done;
  }

  /**
   * Variant used by removeAuthor, where the course, lecture and quiz IDs all come from quizTable.
   * The author name is still resolved here, so removeAuthor must call this before deleting the
   * author row.
   */
  public boolean removeQuiz(String authorName,  int courseID,
                             int lectureID, int quizID)
  {
    Statement sqlstmt;
    String queryQuiz = null;
    String queryQuizQuestion = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);

    queryQuiz = "delete from quizTable " + 
                   "where authorID='" + authorID + "' and " +
		         "courseID=" + "'" + courseID + "' and " +
                         "lectureID=" + "'" + lectureID + "' and " +
		         "quizID=" + "'" + quizID + "'";

    queryQuizQuestion = "delete from quizQuestion " + 
                        "where quizID='" + quizID + "'";

    printLine("remove quiz");

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(queryQuiz);
      sqlstmt.executeUpdate(queryQuizQuestion);


      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Deletes only the quizQuestion link between one quiz and one question; the quiz and the
   * question both stay stored.
   */
  public boolean removeQuestionFromQuiz(String authorName, 
                                        String courseName,
					String lectureName, 
			                String quizName,
                                        String questionName)
  {

    Statement sqlstmt;
    String query = null;
    boolean done = true;

    int quizID = getQuizID(authorName, courseName, lectureName, quizName);
    int questionID = getQuestionID(authorName, questionName);

    query = "delete from quizQuestion " 
	    + "where quizID='" + quizID + "' and "
	    + "questionID='" + questionID + "'";

    printLine("remove question from quiz");

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);


      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Renames a quiz within one author, course and lecture, matched by its old name, and stamps
   * last_modified_date with the current time in DateFormat's default SHORT format. The IDs go into
   * the WHERE clause unquoted.
   */
  public boolean updateQuiz(String authorName, String courseName, String lectureName, String oldQuiz, String newQuiz)
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);

    final String date = DateFormat.getInstance().format (
        Calendar.getInstance().getTime());

    printLine("update quiz");

    oldQuiz = String.valueOf(oldQuiz).replace("'", "''");
    newQuiz = String.valueOf(newQuiz).replace("'", "''");

    query = "update quizTable set " +
                "quizName = '" + newQuiz + "', "+ 
		" last_modified_date = '" + date + "' " +
		" where authorID = " + authorID + 
		" and courseID = " + courseID +
		" and lectureID = " + lectureID +
		" and quizName = '" + oldQuiz + "'";

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Replaces a stored question in place. It deletes the questionTable row and every answer row,
   * then writes q under the same questionID through setValues. quizQuestion is left alone, so quiz
   * links survive the update. The new text comes from q, so the question can be renamed, and its
   * kind can change because all six answer tables are cleared.
   */
  public boolean updateQuestion(String authorName, 
			String question,
			AbstractQuestion q) 
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;
    String relatedTable = null;
    Vector answerList = new Vector();
    String queryQuestion = null;
    String queryQ1 = null;
    String queryQ2 = null;
    String queryQ3 = null;
    String queryQ4 = null;
    String queryQ5 = null;
    String queryQ6 = null;


    int authorID = getAuthorID(authorName);
    int questionID = getQuestionID(authorName, question);

    queryQuestion = "delete from questionTable " + 
                    "where " +
		    "authorID='" + authorID + "' and " +
		    "questionID='" + questionID + "'";

    queryQ1 = "delete from q_trueFalse " +
              "where questionID='" + questionID + "'";
    queryQ2 = "delete from q_singleChoice " +
              "where questionID='" + questionID + "'";
    queryQ3 = "delete from q_multipleChoice " +
              "where questionID='" + questionID + "'";
    queryQ4 = "delete from q_fillin " +
              "where questionID='" + questionID + "'";
    queryQ5 = "delete from q_matching " +
              "where questionID='" + questionID + "'";
    queryQ6 = "delete from q_category " +
              "where questionID='" + questionID + "'";

    printLine("update question");

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(queryQuestion);

      sqlstmt.executeUpdate(queryQ1);
      sqlstmt.executeUpdate(queryQ2);
      sqlstmt.executeUpdate(queryQ3);
      sqlstmt.executeUpdate(queryQ4);
      sqlstmt.executeUpdate(queryQ5);
      sqlstmt.executeUpdate(queryQ6);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    // Nothing is rewritten if any of the deletes threw.
    if (done)
    {
	    if (q instanceof TrueFalse)
	    {
		done = setValues(authorID, questionID, (TrueFalse) q);
	    }
	    else if (q instanceof MultipleChoice)
	    {
		done = setValues(authorID, questionID, (MultipleChoice) q);
	    }
	    else if (q instanceof FillInTheBlank)
	    {
		done = setValues(authorID, questionID, (FillInTheBlank) q);
	    }
	    else if (q instanceof Matching)
	    {
		done = setValues(authorID, questionID, (Matching) q);
	    }
	    else if (q instanceof Category)
	    {
		done = setValues(authorID, questionID, (Category) q);
	    }
	    else if (q instanceof Selection)
	    {
		done = setValues(authorID, questionID, (Selection) q);
	    }
	    else
	    {
		done = false;
	    }
    }

    return done;
  }

  /**
   * Reads the applied column of one question, matched by author ID and escaped text; only the
   * stored text "1" counts as applied.
   */
  public boolean getQuestion_applied(String authorName, String question)
  {
    Statement sqlstmt;
    ResultSet rs;
    String query = null;
    // A question without a row, or a failed read, is not applied.
    boolean done = false;

    int authorID = getAuthorID(authorName);

    printLine("get applied in question");

    question = String.valueOf(question).replace("'", "''");

    query = "select applied from questionTable " +
                "where authorID = " + authorID + 
		" and question = '" + question + "'";

    try {
      sqlstmt = conn.createStatement();
      rs = sqlstmt.executeQuery(query);

      rs.next();

      if (rs.getString(1).equals("1"))
	done = true;
      else done = false;

      rs.close();
      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
      }

    return done;

  }

   /**
    * Removes a lecture's quizzes and then the lecture row. Quiz names are read first, and each
    * quiz is removed by name through removeQuiz, which needs getLectureID to still find the
    * lecture. Deleting the lecture row first would turn those lookups into -1 and leave the
    * quizzes in place.
    */
   public boolean removeLecture(String authorName, String courseName, String lectureName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String queryLecture = null;
    String queryQuiz = null;

    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);

    queryLecture = "delete from lectureTable " + 
                   "where authorID='" + authorID + "' and " +
		         "courseID=" + "'" + courseID + "' and " +
                         "lectureID=" + "'" + lectureID + "'";

    queryQuiz = "select quizName from quizTable " +
                "where authorID='" + authorID + "' and " +
		      "courseID=" + "'" + courseID + "' and " +
                      "lectureID=" + "'" + lectureID + "'";

    printLine("remove lecture");

    try {
      sqlstmt = conn.createStatement();

      rs = sqlstmt.executeQuery(queryQuiz);

      while(rs.next())
	{
	  String quizName = rs.getString(1);

	  removeQuiz(authorName, courseName, lectureName, quizName);
	}
      rs.close();

      sqlstmt.executeUpdate(queryLecture);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Removes an author together with their quizzes, questions, course links and lectures. Quizzes
   * and questions go first, through removeQuiz and removeQuestion with IDs read from their tables,
   * because that removeQuiz overload still resolves the author by name. The author, authorCourse
   * and lecture rows are deleted last, and courseTable rows stay.
   */
  public boolean removeAuthor(String authorName)
  {
    Statement sqlstmt;
    ResultSet rs;
    String queryAuthor = null;;
    String queryAuthorCourse = null;
    String queryLecture = null;
    String queryQuiz = null;
    String queryQuestion = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);

    queryAuthor = "delete from authorTable " + 
                   "where authorID='" + authorID + "'";

    queryAuthorCourse = "delete from authorCourse " + 
                        "where authorID='" + authorID + "'";

    queryLecture = "delete from lectureTable " + 
                   "where authorID='" + authorID + "'";

    queryQuiz = "select courseID, lectureID, quizID from quizTable " +
                "where authorID='" + authorID + "'";

    queryQuestion = "select questionID from questionTable " +
                    "where authorID='" + authorID + "'";

    printLine("remove author");

    try {
      sqlstmt = conn.createStatement();

      rs = sqlstmt.executeQuery(queryQuiz);

      while(rs.next())
	{
	  int courseID = Integer.parseInt(rs.getString(1));
	  int lectureID = Integer.parseInt(rs.getString(2));
	  int quizID = Integer.parseInt(rs.getString(3));

	  removeQuiz(authorName, courseID, lectureID, quizID);
	}
      rs.close();

      // The same Statement runs a new query after the previous result set was closed.
      rs = sqlstmt.executeQuery(queryQuestion);

      while(rs.next())
      {
	  int questionID = Integer.parseInt(rs.getString(1));

	  removeQuestion(authorID, questionID);
      }
      rs.close();


      sqlstmt.executeUpdate(queryAuthor);
      sqlstmt.executeUpdate(queryAuthorCourse);
      sqlstmt.executeUpdate(queryLecture);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }

  /**
   * Turns getQuestionID's -1 result for this author and text into a boolean.
   */
  boolean questionAlreadyExists(String authorName, String question)
  {
    int questionID = getQuestionID(authorName, question);

    if (questionID == -1) return false;
    else return true;
  }

  /**
   * Debug log to standard output with a fixed prefix, printed only while debugApplet is true.
   */
  public void printLine(String printData)
    {
      if(debugApplet)
	{
	  System.out.println("<Voter Database> " + printData);
	}
    }

  // update the last_modified_date and last_modified_time in the quiz

  public boolean updateQuiz_lastModifiedDate(String authorName, String courseName, 
			   String lectureName, String quizName, 
			   String dateString, String timeString)
  {
    Statement sqlstmt;
    String query = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);
    
    printLine("update last modified date&time in quiz");

    dateString = String.valueOf(dateString).replace("'", "''");
    timeString = String.valueOf(timeString).replace("'", "''");

    // Writes the caller's strings, with quotes doubled, into both the date and time columns; the
    // quiz is found by its four IDs, compared unquoted.
    query = "update quizTable set " +
                "last_modified_date = '" + dateString + "'" + 
                ", last_modified_time = '" + timeString + "'" +
		" where authorID = " + authorID + 
		" and courseID = " + courseID +
		" and lectureID = " + lectureID +
		" and quizID = " + quizID;

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;

  }

  /**
   * Sets given_date and given_time of one quiz from caller strings, found by its four IDs. If no
   * row matches, the method still returns true.
   */
  public boolean updateQuiz_givenDate(String authorName, String courseName, 
			   String lectureName, String quizName,
			   String dateString, String timeString)
  {
     Statement sqlstmt;
    String query = null;
    boolean done = true;

    int authorID = getAuthorID(authorName);
    int courseID = getCourseID(courseName);
    int lectureID = getLectureID(authorName, courseName, lectureName);
    int quizID = getQuizID(authorName, courseName, lectureName, quizName);
 
    printLine("update given date&time in quiz");

    dateString = String.valueOf(dateString).replace("'", "''");
    timeString = String.valueOf(timeString).replace("'", "''");

    query = "update quizTable set " +
                "given_date = '" + dateString + "'" + 
                ", given_time = '" + timeString + "'" +
		" where authorID = " + authorID + 
		" and courseID = " + courseID +
		" and lectureID = " + lectureID +
		" and quizID = " + quizID;

    try {
      sqlstmt = conn.createStatement();

      sqlstmt.executeUpdate(query);

      sqlstmt.close();
    } catch (Exception e)
      {
	printLine("Error in dbase");
	e.printStackTrace();
	done = false;
      }

    return done;
  }


  /**
   * Creates the shared instance with explicit settings on the first call to either getInstance.
   * Once an instance exists, the arguments are ignored and the existing instance is returned.
   */
  public static DBAccess getInstance(String dbDriver, String dbURL, String userID, String passWord)
    {
      if(instance == null)
	{
	  instance = new DBAccess (dbDriver, dbURL, userID, passWord);
	}
      return instance;

    }



    /**
     * Shared instance behind both getInstance methods; it is null until one of them runs.
     */
    private static DBAccess instance;
}
