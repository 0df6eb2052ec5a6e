/*
 * Builds one SpannableStringBuilder from dictionary text. Plain fragments are parsed as HTML,
 * clickable words get a WordClickSpan, and a space follows every piece. getSpannable returns the
 * live builder.
 */
package dictionary.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import kotlin.text.StringsKt;

import androidx.core.text.HtmlCompat;

public final class SpannableWordBuilder extends ContentElement {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    public final void appendText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        Logger.debug("concat Text " + text + " " + builder.length());

        // A lone period or comma replaces the trailing space so it sits against the previous word,
        // turning "cat " plus "," into "cat, ". With no trailing space, it is appended as ordinary
        // text.
        if ((text.equals(".") || text.equals(",")) && builder.length() > 0) {
            if (StringsKt.last(builder.toString()) == ' ') {
                builder.replace(builder.length() - 1, builder.length(), text);

                builder.append(" ");
                return;
            }
        }

        builder.append(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));

        builder.append(" ");
    }

    public final void appendClickableWord(String text, DictionaryType dictionaryType) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(dictionaryType, "dictionaryType");

        builder.append(text);

        WordClickSpan span = new WordClickSpan(text, dictionaryType);

        // The span is worked back from the new length to cover exactly the appended word.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from extending it.
        builder.setSpan(span, builder.length() - text.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(" ");
    }

    public final Spannable getSpannable() {
        return this.builder;
    }

}
