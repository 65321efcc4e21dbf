/*
 * Stores a course as a hashtable whose constructors fill optional "number" and "name" entries.
 */
package mellatix.tango.applets.quizmaker;

import java.util.Hashtable;

public class Course extends Hashtable {
   public Course(){
      super();
   }
   public Course(String _name){
      super();
      put ("name", _name);
   }
   public Course(String _number, String _name){
      super();
      put ("number", _number);
      put ("name", _name);
   }
}
