/*
 * Clickable span for a single word. A tap posts an OtherDictItemClickedEvent on the default
 * EventBus, carrying a DictionaryEntry built from the spanned word and its dictionary type.
 */
package dictionary.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.dictionary.model.DictionaryEntry;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import event.OtherDictItemClickedEvent;

public final class WordClickSpan extends ClickableSpan {
    final DictionaryType dictionaryType;
    final String word;

    WordClickSpan(String word, DictionaryType dictionaryType) {
        super();
        this.word = word;
        this.dictionaryType = dictionaryType;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // Only the word and type come from the span; the remaining constructor arguments are 0,
        // null and an empty list.
        DictionaryEntry entry = new DictionaryEntry(0, word, null, dictionaryType, Collections.emptyList());

        EventBus.getDefault().post(new OtherDictItemClickedEvent(entry));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");

        // Keeps ClickableSpan's default link styling, which is the link color plus an underline.
        super.updateDrawState(ds);
    }

}
