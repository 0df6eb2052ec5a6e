/*
 * Holds one dictionary headword whose content is stored as encoded bytes and turned into text only
 * when first asked for. getDecodedText decodes lazily through decodeContent and caches the result
 * in decodedText. toSpannable and hasExample both read through getDecodedText, so either one can
 * trigger decoding. toSpannable then removes tags and drops text between known opening and closing
 * tags. equals and hashCode rest only on the entry id and dictionary type, never on the word or
 * the content.
 */
package app.dictionary.model;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class DictionaryEntry implements Serializable {

    public static final Companion Companion = new Companion(null);

    private final int entryId;

    private final String word;

    /**
     * Decoded in place on first use, so after decodeContent runs this array holds UTF-8 text bytes
     * rather than encoded ones.
     */
    private final byte[] encodedContent;

    private final DictionaryType dictionaryType;

    private final List relatedWords;

    /**
     * Cache filled by decodeContent; while it is null, the next getDecodedText call runs
     * decodeContent again.
     */
    private String decodedText;

    /**
     * Subtracted from every content byte together with the key byte, as is keyOffsetB.
     */
    private static int keyOffsetA;

    private static int keyOffsetB;

    /**
     * Text after any of these tags is dropped by toSpannable; a tag matches only exactly, case
     * included, with no attributes.
     */
    private static final List OPEN_TAGS = CollectionsKt.listOf(
        new String[]{"<syn>", "<ant>", "<ing>", "<v2>", "<v3>", "<plu>", "<com>", "<sup>", "<s>"}
    );

    /**
     * Any of these ends the skipping started by an opening tag, even one that does not pair with
     * it, so "<syn>x</ant>y" keeps "y".
     */
    private static final List CLOSE_TAGS = CollectionsKt.listOf(
        new String[]{"</syn>", "</ant>", "</ing>", "</v2>", "</v3>", "</plu>", "</com>", "</sup>", "</s>"}
    );

    public DictionaryEntry(int entryId, String word, byte[] encodedContent, DictionaryType dictionaryType, List relatedWordList) {
        Intrinsics.checkNotNullParameter(word, "word");
        Intrinsics.checkNotNullParameter(dictionaryType, "dictionaryType");
        Intrinsics.checkNotNullParameter(relatedWordList, "relatedWordList");
        this.entryId = entryId;
        this.word = word;
        this.encodedContent = encodedContent;
        this.dictionaryType = dictionaryType;
        this.relatedWords = relatedWordList;
    }

    // Decodes the content in place, using the UTF-8 bytes of the word in reverse order as the key.
    private final void decodeContent() {
        if (encodedContent == null) {
            setDecodedText(null);
            return;
        }
        try {
            byte[] bytes = word.getBytes(Charsets.UTF_8);
            int length = encodedContent.length;
            for (int index = 0; index < length; index++) {
                // Java bytes are signed, so each byte is lifted into 0..255 before the
                // subtraction; for example, -56 becomes 200.
                int contentByte = encodedContent[index];
                if (contentByte < 0) {
                    contentByte += 256;
                }
                // Key bytes are read from the end of the word backwards and then repeat: for a
                // 3-byte word, indexes 0, 1, 2 and 3 use key bytes 2, 1, 0 and 2. An empty word
                // with non-empty content makes the modulo divide by zero, which the catch
                // swallows, leaving the text null.
                int keyByte = bytes[bytes.length - 1 - (index % bytes.length)];
                if (keyByte < 0) {
                    keyByte += 256;
                }
                int decoded = contentByte - keyByte - keyOffsetA - keyOffsetB;
                // Brings a negative difference back into byte range; a difference of -5 becomes
                // 251.
                if (decoded < 0) {
                    decoded += 256;
                }
                encodedContent[index] = (byte) decoded;
            }
            setDecodedText(new String(encodedContent, Charsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    public final Spannable toSpannable() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The headword always carries a bold superscript 1 after it.
        spannableStringBuilder.append(Html.fromHtml("<b>" + word + "<sup>1</sup></b>"));
        spannableStringBuilder.append("  ");
        String decodedText = getDecodedText();
        // With no content, the caller gets an empty spannable, without even the headword built
        // above.
        if (decodedText == null) {
            return new SpannableString("");
        }
        StringBuilder plainText = new StringBuilder();
        int length = decodedText.length();
        StringBuilder tagBuilder = null;
        boolean inTag = false;
        boolean skipping = false;
        // Text inside any <...> goes only to tagBuilder and never to the output, so unknown tags
        // such as <i> vanish too. After a known opening tag, everything is dropped until a closing
        // tag. For example, "a<syn>b</syn><i>c</i>" gives "ac".
        for (int index = 0; index < length; index++) {
            // A '<' always starts a fresh tag, even inside an unfinished one, and whatever was
            // collected so far is discarded.
            if (decodedText.charAt(index) == '<') {
                tagBuilder = new StringBuilder();
                tagBuilder.append('<');
                inTag = true;
            } else if (inTag) {
                tagBuilder.append(decodedText.charAt(index));
                if (decodedText.charAt(index) == '>') {
                    if (OPEN_TAGS.contains(tagBuilder.toString())) {
                        inTag = false;
                        skipping = true;
                    } else if (CLOSE_TAGS.contains(tagBuilder.toString())) {
                        inTag = false;
                        skipping = false;
                    } else {
                        inTag = false;
                    }
                }
            } else if (!skipping) {
                plainText.append(decodedText.charAt(index));
            }
        }
        // The tags are already gone, but Html.fromHtml still converts entities such as &amp;.
        spannableStringBuilder.append(Html.fromHtml(plainText.toString()));
        return spannableStringBuilder;
    }

    public final DictionaryType getDictionaryType() {
        return dictionaryType;
    }

    public final int getEntryId() {
        return entryId;
    }

    public final List getRelatedWords() {
        return relatedWords;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DictionaryEntry) {
            DictionaryEntry dictionaryEntry = (DictionaryEntry) obj;
            return dictionaryEntry.entryId == this.entryId && dictionaryEntry.dictionaryType == this.dictionaryType;
        }
        // Any other object, null included, reaches Object.equals and so is always unequal.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entries get equal hashes.
        return Objects.hash(entryId, dictionaryType);
    }

    public final String getDecodedText() {
        if (decodedText == null) {
            decodeContent();
        }
        return decodedText;
    }

    public final String withoutNumbering() {
        // Removes every parenthesised number: "bank(2)" gives "bank". Spaces are kept, so "bank
        // (2)" gives "bank ".
        return new Regex("\\(\\d+\\)").replace(word, "");
    }

    public final String getWord() {
        return word;
    }

    public final boolean hasExample() {
        String decodedText = getDecodedText();
        if (decodedText != null) {
            // Looks for the literal <ex> tag, case-sensitively.
            return StringsKt.contains(decodedText, "<ex>", false);
        }
        return false;
    }

    public final void setDecodedText(String text) {
        decodedText = text;
    }

    @Override
    public String toString() {
        return word + " " + getDecodedText();
    }

    /**
     * Has no members other than its constructors.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
