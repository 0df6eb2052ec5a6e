/*
 * Concrete binding for the dictionary entry row. The constructor collects the root, the text view
 * and the indicator from the view tree, then marks the binding dirty and requests a rebind, and
 * the rebind pass only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrito.kamusku.R;

/**
 * Nothing is observed here. onFieldChange always reports no change and executeBindings() only clears flags, so
 * rebinding never touches the views.
 */
public class DictionaryEntryBindingImpl extends DictionaryEntryBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps the two child ids to indices 1 and 2 of the array mapBindings fills; the casts in the
	 * private constructor read those same indices, and index 0 holds the root.
	 */
	private static final SparseIntArray sViewsWithIds;
	private final ConstraintLayout rootLayout;
	/**
	 * Starts at -1, which is nonzero, so hasPendingBindings() reports pending work even before the
	 * constructor's invalidateAll() runs.
	 */
	private long dirtyFlags = -1L;
	public DictionaryEntryBindingImpl(DataBindingComponent bindingComponent, View root) 
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
	}
	private DictionaryEntryBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) 
	{
		// The 0 passed as sourceId gives the base class no observation slots, which matches
		// onFieldChange never handling one.
		super(bindingComponent, root0, 0, (android.widget.ImageView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[1]);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag((String) null);
		setRootTag(root0);
		invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() 
	{
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() 
	{
		synchronized (this) {
			// Any nonzero value keeps hasPendingBindings() true until executeBindings() runs. Bit 1 carries no other meaning
			// here.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) 
	{
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
	{
    return false;
	}

	@Override
	protected void executeBindings() 
	{
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.entryTextView, 1);
		sViewsWithIds.put(R.id.detailIndicatorImageView, 2);
	}
}
