/*
 * Abstract data-binding base for the dictionary entry row, exposing its indicator image and entry
 * text; the concrete instance comes from ViewDataBinding.bind for R.layout.item_dictionary_entry.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alrito.kamusku.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class DictionaryEntryBinding extends ViewDataBinding {
	public final ImageView detailIndicatorImageView;
	public final MaterialTextView entryTextView;
	protected DictionaryEntryBinding(Object component, View root, int sourceId, ImageView detailIndicatorImageView, MaterialTextView entryTextView) 
	{
		super(component, root, sourceId);
		this.detailIndicatorImageView = detailIndicatorImageView;
		this.entryTextView = entryTextView;
	}
	public static DictionaryEntryBinding bindWithComponent(View root, Object component) 
	{
		return (DictionaryEntryBinding) ViewDataBinding.bind(component, root
            , R.layout.item_dictionary_entry);
	}
	/**
	 * Binds with a null component, so bindWithComponent hands the root and layout id to
	 * ViewDataBinding with no custom binding component.
	 */
	public static DictionaryEntryBinding bind(View root) 
	{
		androidx.databinding.DataBindingUtil.getDefaultComponent();
		return bindWithComponent(root, null);
	}
}
