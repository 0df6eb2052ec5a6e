package feedback;

/**
 * The feedback view model's key in AppComponent's view model map: its class name.
 */
public abstract class FeedbackConstants {
    public static String lazyClassKeyName = "app.translation.FeedbackViewModel";
}
