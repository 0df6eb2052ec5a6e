package dictionary.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.dictionary.model.DictionaryEntry;

import org.greenrobot.eventbus.EventBus;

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
        // Ensure the view is not null
        Intrinsics.checkNotNullParameter(v, "p0");

        // Create a new DictionaryEntry object with the word and dictionary type
        DictionaryEntry entry = new DictionaryEntry(0, word, null, dictionaryType, null, 21, null);

        // Dispatch an OtherDictItemClickedEvent to the event bus
        EventBus.getDefault().post(new OtherDictItemClickedEvent(entry));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Ensure the text paint is not null
        Intrinsics.checkNotNullParameter(ds, "ds");

        // Call the parent class method directly with the text paint
        super.updateDrawState(ds);
    }

}
