/*
 * Singleton that turns a DictionaryEntry into styled text. The headword comes first, bold and
 * theme-coloured, with any "(n)" number raised as a superscript, followed by two spaces. Then
 * comes the decoded body with tags, tagged blocks and parenthesised text removed, and
 * Html.fromHtml renders what is left. Its only state is the constant pattern and the two tag
 * lists.
 */
package app.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;

import com.alrito.kamusku.R;

import app.dictionary.model.DictionaryEntry;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DictionaryEntryRenderer {
    public static final DictionaryEntryRenderer INSTANCE = new DictionaryEntryRenderer();
    /**
     * Captures the digits of a parenthesised number as group 1.
     */
    private static final Regex numberPattern = new Regex("\\(([0-9]+)\\)");
    /**
     * Adds <ex> and <mn> to the tags that DictionaryEntry.toSpannable skips, so the content of
     * those blocks is hidden here too.
     */
    private static final List openingTags = CollectionsKt.listOf(new String[]{"<syn>", "<ant>", "<ing>", "<v2>", "<v3>", "<plu>", "<com>", "<sup>", "<s>", "<ex>", "<mn>"});
    private static final List closingTags = CollectionsKt.listOf(new String[]{"</syn>", "</ant>", "</ing>", "</v2>", "</v3>", "</plu>", "</com>", "</sup>", "</s>", "</ex>", "</mn>"});

    private DictionaryEntryRenderer() {}

    // Moves a "(n)" number in the headword to its end and shows it as a superscript.
    public final Spannable formatHeadword(String plainText, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Regex pattern = numberPattern;
        String number = null;
        boolean isSuperscript;

        // Only the first number is kept, but replace removes them all: "a(1) b(2)" becomes "a b1".
        MatchResult match = pattern.find(plainText, 0);
        if (match != null) {
            MatchGroup group = match.getGroups().get(1);
            if (group != null) {
                number = group.getValue();
            }
            if (number != null) {
                // For example, "bank (2)" becomes "bank2"; the trim removes the space that was
                // left before the number.
                plainText = StringsKt.trim(pattern.replace(plainText, "")).toString() + number;
                isSuperscript = true;
            } else {
                isSuperscript = false;
            }
        } else {
            isSuperscript = false;
        }

        builder.append(plainText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorWord, value, true);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(value.data);
        // Bold and colour cover the whole headword, the number included.
        builder.setSpan(boldSpan, 0, plainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 0, plainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isSuperscript) {
            // The span covers the appended number, all of its digits.
            int start = plainText.length() - number.length();
            int end = plainText.length();
            builder.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The number is also drawn at three quarters of the size of the text around it.
            builder.setSpan(new RelativeSizeSpan(0.75f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public final Spannable formatEntry(DictionaryEntry entry, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(formatHeadword(entry.getWord(), context));
        builder.append("  ");

        String text = entry.getDecodedText();
        // Unlike toSpannable, an entry with no text still yields the headword and the two spaces.
        if (text == null) {
            text = "";
        }

        StringBuilder sb = new StringBuilder();
        int length = text.length();
        StringBuilder tagBuilder = null;
        boolean isTag = false;
        boolean skipContent = false;
        boolean skipParentheses = false;

        // Parentheses are never shown; a '(' starts a skip that ')' ends unless the content of a
        // known tag is being skipped. Text inside <...> never reaches the output, and a known
        // opening tag hides everything until a known closing tag. For example, "big (adj)
        // <syn>large</syn> tall" keeps "big ", " " and " tall".
        for (int index = 0; index < length; index++) {
            char ch = text.charAt(index);
            if (ch == '<') {
                tagBuilder = new StringBuilder();
                tagBuilder.append('<');
                isTag = true;
            } else if (ch == '(') {
                skipParentheses = true;
            } else if (ch == ')') {
                if (!skipContent) {
                    skipParentheses = false;
                }
            } else if (isTag) {
                tagBuilder.append(ch);
                if (ch == '>') {
                    if (openingTags.contains(tagBuilder.toString())) {
                        isTag = false;
                        skipContent = true;
                    } else {
                        if (!closingTags.contains(tagBuilder.toString())) {
                            isTag = false;
                            // An unknown tag is dropped but leaves the parenthesis state as it
                            // was.
                            continue;
                        }
                        isTag = false;
                        skipContent = false;
                    }
                    // After a known tag, the parenthesis skip follows the tag state, so a closing
                    // tag also ends a '(' that was never closed.
                    skipParentheses = skipContent;
                }
            } else if (!skipParentheses) {
                sb.append(ch);
            }
        }

        builder.append(Html.fromHtml(sb.toString()));
        return builder;
    }
}
