package feedback;

/**
 * The feedback view model's key in AppComponent's set of view model keys: its class name.
 */
public abstract class FeedbackKeyConstants {
    public static String lazyClassKeyName = "app.translation.FeedbackViewModel";
}
