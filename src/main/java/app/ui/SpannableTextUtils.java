/*
 * Rewrites the text of styled strings while carrying their spans across. Capitalizing keeps the
 * length unchanged, so every span is reapplied at its old offsets. Removing spaces before
 * punctuation shortens the text, so each span's start and end are mapped to new offsets through an
 * index table built during the copy.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;

import logging.Logger;

public abstract class SpannableTextUtils {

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
        // Returning an empty string unchanged avoids charAt(0) on no characters.
        return str.length() == 0 ? str : Character.toUpperCase(str.charAt(0)) + str.substring(1, str.length());
    }

    public static SpannableString removeSpacesBeforePunctuation(Spanned spanned) {
        String text = spanned.toString();
        StringBuilder sb = new StringBuilder();
        // Maps each index of the original text to its index in the shortened text.
        int[] indexMap = new int[text.length() + 1];
        indexMap[0] = 0;
        int kept = 0;
        for (int index = 0; index < text.length(); index++) {
            char c = text.charAt(index);
            // A space is dropped only when the next char is one of ,.!?;: so "Hi , there" becomes
            // "Hi, there". A trailing space is kept.
            if (c != ' ' || index + 1 >= text.length() || ",.!?;:".indexOf(text.charAt(index + 1)) < 0) {
                sb.append(c);
                kept++;
            }
            // For "a ,b" the table becomes [0,1,1,2,3], so a span on the comma at [2,3) moves to
            // [1,2).
            indexMap[index + 1] = kept;
        }

        SpannableString spannableString = new SpannableString(sb.toString());

        for (Object span : spanned.getSpans(0, spanned.length(), Object.class)) {
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);
            int spanFlags = spanned.getSpanFlags(span);

            int newStart = indexMap[spanStart];
            int newEnd = indexMap[spanEnd];

            // The table never decreases, so a span covering only removed spaces becomes empty
            // rather than inverted.
            if (newStart <= newEnd) {
                spannableString.setSpan(span, newStart, newEnd, spanFlags);
            }
        }

        return spannableString;
    }
}
