package dictionary.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import kotlin.text.StringsKt;

import androidx.core.text.HtmlCompat;

/**
 * Collects text into one spannable, with every appended piece followed by a single space.
 */
public final class SpannableWordBuilder extends ContentElement {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    public final void appendText(String text) {
        // Ensure the input text is not null
        Intrinsics.checkNotNullParameter(text, "text");

        // Log the message with additional details
        Logger.debug("concat Text " + text + " " + builder.length());

        // Check if the text is a period or comma and the builder is not empty
        if ((text.equals(".") || text.equals(",")) && builder.length() > 0) {
            // Check if the last character of the builder is a space
            if (StringsKt.last(builder.toString()) == ' ') {
                // Replace the last space with the text
                builder.replace(builder.length() - 1, builder.length(), text);

                // Add a space after the text
                builder.append(" ");
                return;
            }
        }

        // Append the text parsed as HTML to the builder
        builder.append(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Add a space after the text
        builder.append(" ");
    }

    public final void appendClickableWord(String text, DictionaryType dictionaryType) {
        // Ensure the input parameters are not null
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(dictionaryType, "dictionaryType");

        // Append the text to the builder
        builder.append(text);

        // Create a WordClickSpan object with the text and dictionary type
        WordClickSpan span = new WordClickSpan(text, dictionaryType);

        // Set the span on the builder
        builder.setSpan(span, builder.length() - text.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Append a space after the text
        builder.append(" ");
    }

    /**
     * Returns the builder itself, so later appends also change the returned spannable.
     */
    public final Spannable getSpannable() {
        return this.builder;
    }

}
