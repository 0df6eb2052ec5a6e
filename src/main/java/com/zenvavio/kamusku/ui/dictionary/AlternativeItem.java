/*
 * A list row showing one alternative translation with four action buttons: copy, speak, share and
 * use as source. Tapping the text toggles each button's visibility, and each button calls the
 * AlternativeActionHandler with this item's text, adding the item's language for speech or a
 * dictionary direction derived from it for reuse as a source. An optional color tints the text and
 * all four icons.
 */
package com.zenvavio.kamusku.ui.dictionary;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.ColorInt;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.model.Language;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.ui.binding.AlternativeItemBinding;

import com.xwray.groupie.viewbinding.BindableItem;

/**
 * Alternative word display of the online dictionary
 */
public final class AlternativeItem extends BindableItem<AlternativeItemBinding> {

	/**
	 * Callbacks a host implements to carry out each button's action; the item only passes data and
	 * performs no action itself.
	 */
	public interface AlternativeActionHandler {
        void onCopy(String text);
        void onSpeak(String text, Language sourceLang);
        void onShare(String text);
        void onUseAsSource(String text, DictionaryType dictionaryType);
    }

    private final AlternativeActionHandler actionHandler;
    private final String text;
    private final Language language;
    /**
     * A value of 0, which the short constructor passes, means keep the layout's own colors.
     */
    private final @ColorInt int textColor;

    public AlternativeItem(String text, Language language, AlternativeActionHandler actionHandler) {
        this(text, language, 0, actionHandler);
    }

    public AlternativeItem(
            String text, Language language, @ColorInt int textColor, AlternativeActionHandler actionHandler) {
        this.text = text;
        this.language = language;
        this.textColor = textColor;
        this.actionHandler = actionHandler;
    }

    /**
     * Flips each of the four buttons on its own: a VISIBLE button becomes GONE, and one that is
     * GONE or INVISIBLE becomes VISIBLE, so when all four start alike each tap on the text shows
     * or hides the whole row.
     */
    private static void toggleActionButtons(AlternativeItemBinding viewBinding, View view) {
    	View speakAlternativeImageButton = viewBinding.speakAlternativeImageButton;
        
        // boolInt records whether the current button was visible (1) or not (0) and is reassigned
        // before each button is set, so no value carries over from the previous one.
        int boolInt = 0;
        if (viewBinding.speakAlternativeImageButton.getVisibility() == View.VISIBLE ? true : false) {
        	boolInt = 1;
        }
        else {
        	boolInt = 0;
        }
        
        speakAlternativeImageButton.setVisibility(boolInt == 0? View.VISIBLE : View.GONE);
        
        View copyAlternativeImageButton = viewBinding.copyAlternativeImageButton;
        if (viewBinding.copyAlternativeImageButton.getVisibility() == View.VISIBLE ? true : false) {
        	boolInt = 1;
        }
        else {
        	boolInt = 0;
        }
        copyAlternativeImageButton.setVisibility(boolInt == 0? View.VISIBLE : View.GONE);
        
        View shareAlternativeImageButton = viewBinding.shareAlternativeImageButton;
        if (viewBinding.shareAlternativeImageButton.getVisibility() == View.VISIBLE ? true : false) {
        	boolInt = 1;
        }
        else {
        	boolInt = 0;
        }
        
        shareAlternativeImageButton.setVisibility(boolInt == 0? View.VISIBLE : View.GONE);
        
        View useAlternativeAsSourceImageButton = viewBinding.useAlternativeAsSourceImageButton;
        
        if (viewBinding.useAlternativeAsSourceImageButton.getVisibility() == View.VISIBLE ? true : false) {
        	boolInt = 1;
        }
        else {
        	boolInt = 0;
        }
        
        useAlternativeAsSourceImageButton.setVisibility(boolInt == 0? View.VISIBLE : View.GONE);
    }
    
    private static void onCopyClicked(final AlternativeItem item, View view) {
        item.actionHandler.onCopy(item.text);
    }

    private static void onSpeakClicked(final AlternativeItem item, View view) {
        item.actionHandler.onSpeak(item.text, item.language);
    }

    private static void onShareClicked(final AlternativeItem item, View view) {
        item.actionHandler.onShare(item.text);
    }

    /**
     * Picks the direction whose source is the alternative's language: an English alternative gives
     * EnId, and Indonesian, or any other language, gives IdEn.
     */
    private static void onUseAsSourceClicked(final AlternativeItem item, View view) {
        item.actionHandler.onUseAsSource(item.text,
                item.language == Language.US_ENGLISH
                        ? DictionaryType.EnId
                        : DictionaryType.IdEn);
    }

    @Override
    public void bind(AlternativeItemBinding viewBinding, int position) {
        viewBinding.alternativeTextView.setText(text);
        // A color of 0 leaves the layout's text color and icon tints untouched, so fully
        // transparent black cannot be applied through this field.
        if (textColor != 0) {
        	viewBinding.alternativeTextView.setTextColor(textColor);
            // One ColorStateList is shared by all four icons, so they tint with the same color in
            // every state.
            ColorStateList colorStateList = ColorStateList.valueOf(textColor);

            viewBinding.copyAlternativeImageButton.setImageTintList(colorStateList);
            viewBinding.speakAlternativeImageButton.setImageTintList(colorStateList);
            viewBinding.shareAlternativeImageButton.setImageTintList(colorStateList);
            viewBinding.useAlternativeAsSourceImageButton.setImageTintList(colorStateList);
        }

        // Listeners are set again on every bind so that a recycled view acts on this item, not on
        // the one it showed before.
        viewBinding.alternativeTextView.setOnClickListener(view -> toggleActionButtons(viewBinding, view));

        final AlternativeItem item = this;

        viewBinding.copyAlternativeImageButton.setOnClickListener(view -> onCopyClicked(item, view));
        viewBinding.speakAlternativeImageButton.setOnClickListener(view -> onSpeakClicked(item, view));
        viewBinding.shareAlternativeImageButton.setOnClickListener(view -> onShareClicked(item, view));
        viewBinding.useAlternativeAsSourceImageButton.setOnClickListener(view -> onUseAsSourceClicked(item, view));
    }

    @Override
    protected AlternativeItemBinding initializeViewBinding(View view) {
        return AlternativeItemBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.item_alternative;
    }
}
