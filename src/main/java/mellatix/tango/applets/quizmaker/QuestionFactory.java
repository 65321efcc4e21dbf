package mellatix.tango.applets.quizmaker;

/**
 * This class implements the question factory which implements all questions the quiz maker supports.
 */
public class QuestionFactory {

    /**
     * The type of the question
     */
    public final static int TRUEFALSE = 0;

    /**
     * The type of the question
     */
    public final static int MULTIPLECHOICE = 1;

    /**
     * The type of the question
     */
    public final static int FILLINTHEBLANK = 2;

    /**
     * The type of the question
     */
    public final static int CATEGORY = 3;

    /**
     * The type of the question
     */
    public final static int MATCHING = 4;

    /**
     * The type of the question
     */
    public final static int SELECTION = 5;

    /**
     * Creates a question of the given type.
     *
     * @param _type
     *      The type of the question
     *
     * @return
     *      The question, or null for an unknown type
     */
    public AbstractQuestion create(int _type) {
        // Each type constant yields a new instance of its question class on every call. These
        // constants are also the values QuestionTypeDialog reports. Any other value, negative or
        // above SELECTION, returns null, so callers must check the result before using it.
        switch (_type) {
            case TRUEFALSE:
                return new TrueFalse();
            case MULTIPLECHOICE:
                return new MultipleChoice();
            case FILLINTHEBLANK:
                return new FillInTheBlank();
            case CATEGORY:
                return new Category();
            case MATCHING:
                return new Matching();
            case SELECTION:
                return new Selection();
            default:
                return null;
        }
    }
}
