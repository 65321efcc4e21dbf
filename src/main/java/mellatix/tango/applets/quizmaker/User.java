package mellatix.tango.applets.quizmaker;

import java.util.Hashtable;

/*********************************************************************
 *  Class that defines the functionality of a user, which is basically represented by a hashtable containing entries such as username and icon object.
 **********************************************************************/
public class User extends Hashtable {

	public User() {
		super();

	}

	/**
	 * The name is stored under the "username" key, which the tree renderer reads as the node
	 * label.
	 */
	public User(String _un) {
		put("username", _un);

	}
}
