/*
 * Abstract data-binding base for the online translation result card. It holds typed references to
 * the card's recycler view, text views, five image buttons and wrapper layout, plus the
 * SearchViewModel a subclass receives through setViewModel. Instances come from the static bind
 * methods, which hand the root to ViewDataBinding together with this layout's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrito.kamusku.R;
import com.google.android.material.textview.MaterialTextView;

import app.search.SearchViewModel;

public abstract class OnlineTranslationResultBinding extends ViewDataBinding {
	public final RecyclerView alternativesRecyclerView;
	public final TextView favoriteTextView;
	public final ImageButton copyButton;
	/**
	 * Not assigned here; the constructor leaves it null, and only a subclass can set it through
	 * setViewModel.
	 */
	protected SearchViewModel viewModel;
	public final ImageButton shareButton;
	public final ImageButton useAsSourceButton;
	public final ImageButton speakButton;
	public final ImageButton favoriteButton;
	public final MaterialTextView resultTextView;
	public final LinearLayout translationResultWrapper;
	protected OnlineTranslationResultBinding(Object component, View root, int sourceId, RecyclerView alternativesRecyclerView, TextView favoriteTextView, ImageButton copyButton, ImageButton shareButton, ImageButton useAsSourceButton, ImageButton speakButton, ImageButton favoriteButton, MaterialTextView resultTextView, LinearLayout translationResultWrapper) 
	{
		super(component, root, sourceId);
		this.alternativesRecyclerView = alternativesRecyclerView;
		this.favoriteTextView = favoriteTextView;
		this.copyButton = copyButton;
		this.shareButton = shareButton;
		this.useAsSourceButton = useAsSourceButton;
		this.speakButton = speakButton;
		this.favoriteButton = favoriteButton;
		this.resultTextView = resultTextView;
		this.translationResultWrapper = translationResultWrapper;
	}
	public abstract void setViewModel(SearchViewModel viewModel);
	public static OnlineTranslationResultBinding bindWithComponent(View root, Object component) 
	{
		// The result is cast to this type, so if the binding registered for
		// item_online_translation_result is of another type, the cast throws ClassCastException.
		return (OnlineTranslationResultBinding) ViewDataBinding.bind(component, root
            , R.layout.item_online_translation_result);
	}
	public static OnlineTranslationResultBinding bind(View root) 
	{
		androidx.databinding.DataBindingUtil.getDefaultComponent();
		return bindWithComponent(root, null);
	}
}
