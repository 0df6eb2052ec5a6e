package feedback;

/**
 * The value AppComponent's set of view model keys gives the feedback view model: it is a Hilt view model.
 */
public abstract class FeedbackPredicateProvider {
    public static boolean provide() {
        return true;
    }
}
