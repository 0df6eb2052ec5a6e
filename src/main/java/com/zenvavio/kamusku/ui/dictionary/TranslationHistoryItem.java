/*
 * A history card for a past online translation: source text, result text, and an optional nested
 * list of alternative results. Source-side buttons act on the stored source text in the stored
 * dictionary direction. Result-side buttons act on the displayed result text, using the target
 * language or the inverse direction. Every action, including those from alternative rows, goes to
 * the one TranslationHistoryActionHandler supplied by the host.
 */
package com.zenvavio.kamusku.ui.dictionary;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.history.OnlineTranslationHistory;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.viewbinding.BindableItem;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.model.Language;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import com.google.android.material.color.MaterialColors;

import app.ui.binding.ResultCardBinding;

/**
 * Individual item for result of translation
 * It will create alternative item if alternative word is provided
 */
public final class TranslationHistoryItem extends BindableItem<ResultCardBinding> {

    /**
     * The same four actions as AlternativeItem's handler, declared as a separate type for hosts of
     * history cards; forwardingHandler bridges the two.
     */
    public interface TranslationHistoryActionHandler {
        void onCopy(String text);
        void onSpeak(String text, Language sourceLang);
        void onShare(String text);
        void onUseAsSource(String text, DictionaryType dictionaryType);
    }

    private final OnlineTranslationHistory history;
    private final TranslationHistoryActionHandler actionHandler;
    
    /**
     * Passes each action from an alternative row through unchanged to actionHandler, so the host
     * gets one callback path for the card and its alternatives alike.
     */
    private final AlternativeItem.AlternativeActionHandler forwardingHandler;

    public TranslationHistoryItem(
            OnlineTranslationHistory onlineTranslationHistory,
            TranslationHistoryActionHandler actionHandler
    ) {
        this.history = onlineTranslationHistory;
        this.actionHandler = actionHandler;
        this.forwardingHandler =  new AlternativeItem.AlternativeActionHandler() {
			@Override
			public void onCopy(String text) {
		        actionHandler.onCopy(text);
			}

			@Override
			public void onSpeak(String text, Language sourceLang) {
			     actionHandler.onSpeak(text, sourceLang);
			}

			@Override
			public void onShare(String text) {
			    actionHandler.onShare(text);
			}

			@Override
			public void onUseAsSource(String text, DictionaryType dictionaryType) {
			     actionHandler.onUseAsSource(text, dictionaryType);
			}
			
		};
    }

    private static void onShareClicked(final TranslationHistoryItem item, View view) {
        item.actionHandler.onShare(item.history.getSourceText());
    }

    private static void onUseAsSourceClicked(final TranslationHistoryItem item, View view) {
        // Reusing the source keeps the stored direction, because the text is still in that
        // direction's source language.
        item.actionHandler.onUseAsSource(item.history.getSourceText(),
                item.history.getDictionaryType());
    }

    private static void onCopyClicked(final TranslationHistoryItem item, View view) {
        item.actionHandler.onCopy(item.history.getSourceText());
    }

    private static void onSpeakClicked(final TranslationHistoryItem item, View view) {
        // Spoken in the stored direction's source language, while the result-side speak button
        // uses its target language.
        item.actionHandler.onSpeak(item.history.getSourceText(),
                item.history.getDictionaryType().getSourceLang());
    }

    private static void onShareTranslationClicked(final TranslationHistoryItem item, View view) {
        item.actionHandler.onShare(item.history.getResultText());
    }

    /**
     * The result text is in the target language, so it is reused with the inverse direction; it is
     * read from the TextView, which bind fills with the history's result text.
     */
    private static void onUseInverseClicked(final TranslationHistoryItem item,
                                            final ResultCardBinding binding, View view) {
        item.actionHandler.onUseAsSource(binding.resultTextView.getText().toString(),
                item.history.getDictionaryType().inverse());
    }

    private static void onCopyResultClicked(final TranslationHistoryItem item,
                                           final ResultCardBinding binding, View view) {
        item.actionHandler.onCopy(binding.resultTextView.getText().toString());
    }

    private static void onSpeakResultClicked(final TranslationHistoryItem item,
                                            final ResultCardBinding binding, View view) {
        item.actionHandler.onSpeak(binding.resultTextView.getText().toString(),
                item.history.getDictionaryType().getTargetLang());
    }
    
    

	@Override
    public void bind(ResultCardBinding viewBinding, int position) {

        viewBinding.sourceTextView.setText(history.getSourceText());
        viewBinding.resultTextView.setText(history.getResultText());

        final TranslationHistoryItem item = this;

        // Listeners are reassigned on every bind so a recycled card acts on this item's history.
        viewBinding.shareSourceImageButton.setOnClickListener(view -> onShareClicked(item, view));
        viewBinding.useSourceAsSourceImageButton.setOnClickListener(view -> onUseAsSourceClicked(item, view));
        viewBinding.copySourceImageButton.setOnClickListener(view -> onCopyClicked(item, view));
        viewBinding.speakSourceImageButton.setOnClickListener(view -> onSpeakClicked(item, view));
        viewBinding.shareResultImageButton.setOnClickListener(view -> onShareTranslationClicked(item, view));
        // The result-side handlers take the binding so they read the text currently shown rather
        // than a stored field.
        viewBinding.useResultAsSourceImageButton.setOnClickListener(view -> onUseInverseClicked(item, viewBinding, view));
        viewBinding.copyResultImageButton.setOnClickListener(view -> onCopyResultClicked(item, viewBinding, view));
        viewBinding.speakResultImageButton.setOnClickListener(view -> onSpeakResultClicked(item, viewBinding, view));

        // A recycled card may come from one without alternatives, so both branches set the label.
        if (!history.getAltResultsList().isEmpty()) {
            viewBinding.alternativesTitleTextView.setVisibility(View.VISIBLE);
        	viewBinding.alternativesRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is made on every bind, so alternatives from a previously bound history
            // never mix in.
            GroupAdapter resultAdapter = new GroupieAdapter();
            viewBinding.alternativesRecyclerView.setItemAnimator(null);
            viewBinding.alternativesRecyclerView.setAdapter(resultAdapter);
            viewBinding.alternativesRecyclerView.setLayoutManager(new LinearLayoutManager(viewBinding.getRoot().getContext()));

            // Items are added in list order, each tagged with the target language of the stored
            // direction.
            for (String alternativeWord : history.getAltResultsList()) {
                // MaterialColors resolves colorOnHistoryCard from the root view's theme for each
                // item and throws if the theme does not define it.
                AlternativeItem alternativeItem =
                        new AlternativeItem(
                                alternativeWord,
                                history.getDictionaryType().getTargetLang(),
                                MaterialColors.getColor(viewBinding.getRoot(), R.attr.colorOnHistoryCard),
                                forwardingHandler
                        );
                resultAdapter.add(alternativeItem);
                
            }
        }
        else {
        	// With both views hidden, the card shows only the source and the result.
        	viewBinding.alternativesTitleTextView.setVisibility(View.GONE);
        	viewBinding.alternativesRecyclerView.setVisibility(View.GONE);
        }

        
    }

    @Override
    protected ResultCardBinding initializeViewBinding(View view) {
        return ResultCardBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.item_translation_history;
    }
}
