package app.ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels for views sized in code.
 */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
