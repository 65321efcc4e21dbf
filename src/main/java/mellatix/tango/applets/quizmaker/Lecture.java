package mellatix.tango.applets.quizmaker;

import java.util.Hashtable;

/**
 * Contains data related to a lecture: number and name.
 */
public class Lecture extends Hashtable
{
	public Lecture()
	{
	}
	
	/**
	 * Hashtable rejects null values, so a null argument throws NullPointerException.
	 */
	public Lecture(String _name)
	{
		this.put("name", _name);
	}
	
	public Lecture(String _number, String _name)
	{
		this.put("number", _number);
		this.put("name", _name);
	}
}
