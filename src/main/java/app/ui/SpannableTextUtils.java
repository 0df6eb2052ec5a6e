package app.ui;

import android.text.SpannableString;
import android.text.Spanned;

import logging.Logger;

public abstract class SpannableTextUtils {

    /**
     * Character.toUpperCase(char) yields exactly one char, so the text length is unchanged and
     * every span keeps its original offsets.
     */
    public static SpannableString capitalizeSpanned(Spanned spanned) {
        String capitalize = capitalize(spanned.toString());
        Logger.d("Capitalized: %s", capitalize);
        SpannableString spannableString = new SpannableString(capitalize);
        for (Object obj : spanned.getSpans(0, spanned.length(), Object.class)) {
            spannableString.setSpan(obj, spanned.getSpanStart(obj), spanned.getSpanEnd(obj), spanned.getSpanFlags(obj));
        }

        return spannableString;
    }

    public static String capitalize(String str) {
        return str.length() == 0 ? str : Character.toUpperCase(str.charAt(0)) + str.substring(1, str.length());
    }

    public static SpannableString removeSpacesBeforePunctuation(Spanned spanned) {
        String obj = spanned.toString();
        StringBuilder sb = new StringBuilder();
        // Maps each index of the original text to its index in the shortened text.
        int[] iArr = new int[obj.length() + 1];
        iArr[0] = 0;
        int i = 0;
        for (int i2 = 0; i2 < obj.length(); i2++) {
            char charAt = obj.charAt(i2);
            // Drops only a single ' ' directly before punctuation. For "a  ,", the first space is
            // kept and only the second is removed.
            if (charAt != ' ' || i2 + 1 >= obj.length() || ",.!?;:".indexOf(obj.charAt(i2 + 1)) < 0) {
                sb.append(charAt);
                i++;
            }
            iArr[i2 + 1] = i;
        }

        String sb2 = sb.toString();
        SpannableString spannableString = new SpannableString(sb2);

        for (Object span : spanned.getSpans(0, spanned.length(), Object.class)) {
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);
            int spanFlags = spanned.getSpanFlags(span);

            // Example: "a ," becomes "a,", and the map is [0,1,1,2]. A span over the removed
            // space, [1,2), becomes the empty range [1,1).
            int spanStart2 = iArr[spanStart];
            int spanEnd2 = iArr[spanEnd];

            // Mapped offsets never decrease, so this holds for every span with start <= end. Empty
            // results are still kept.
            if (spanStart2 <= spanEnd2) {
                spannableString.setSpan(span, spanStart2, spanEnd2, spanFlags);
            }
        }

        return spannableString;
    }
}
