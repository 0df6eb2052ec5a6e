/*
 * List row that renders one DictionaryEntry through DictionaryEntryRenderer and shows a detail
 * indicator when the entry's text holds an example. Binding reads the entry's decoded text, so the
 * first bind of an entry triggers its decoding.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xwray.groupie.viewbinding.BindableItem;

import com.alrito.kamusku.R;

import app.dictionary.model.DictionaryEntry;
import app.ui.binding.DictionaryEntryBinding;

public final class DictionaryEntryItem extends BindableItem<DictionaryEntryBinding> {
    private final DictionaryEntry dictionaryEntry;

    public DictionaryEntryItem(DictionaryEntry dictionaryEntry) {
        this.dictionaryEntry = dictionaryEntry;
    }

    @Override
    protected DictionaryEntryBinding initializeViewBinding(View view) {
        return DictionaryEntryBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dictionary_entry;
    }

    @Override
    public void bind(DictionaryEntryBinding binding, int position) {
        bindContent(binding, position);
    }

    public void bindContent(DictionaryEntryBinding viewBinding, int position) {
        TextView entryTextView = viewBinding.entryTextView;
        DictionaryEntryRenderer renderer = DictionaryEntryRenderer.INSTANCE;
        Context context = viewBinding.getRoot().getContext();
        // formatEntry drops <ex> blocks from the visible text, so the indicator set below is the
        // only sign that an example exists.
        entryTextView.setText(renderer.formatEntry(dictionaryEntry, context));
        // hasExample reads the text cached by the line above and matches <ex> case-sensitively.
        viewBinding.detailIndicatorImageView.setVisibility(dictionaryEntry.hasExample() ? View.VISIBLE : View.GONE);
    }

    public final DictionaryEntry getDictionaryEntry() {
        return dictionaryEntry;
    }
}
