/*
 * Drives the language-swap header from a SearchViewModel. setViewModel, or a change in either
 * observed label LiveData, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears those bits and refreshes only the affected label. Every read and write of the bits is
 * synchronized on the binding. The swap button's click reaches onClick, which asks the view model
 * to switch dictionaries and search.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.alrito.kamusku.BR;
import com.alrito.kamusku.R;
import com.google.android.material.appbar.MaterialToolbar;

import callback.ClickDispatcher;
import app.search.SearchViewModel;
import app.search.ViewUtils;

public class LanguageSwapBindingImpl extends ContentBaseBinding implements ClickDispatcher.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps two layout ids to fixed slots in the array that mapBindings fills: the swap container
     * goes to slot 4 and the guideline to slot 5.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.layout_lang_swap, 4);
        VIEWS_WITH_IDS.put(R.id.centerGuideline, 5);
    }

    // listeners
    @Nullable
    private final View.OnClickListener clickCallback1;

    // dirty flags: 0x1 target label, 0x2 source label, 0x4 view model, 0x8 everything (initial bind)
    private long mDirtyFlags = -1L;

    public LanguageSwapBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, 0 to 5, which the private constructor casts into the base
        // class's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private LanguageSwapBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two LiveData slots: id 0 is the target label and id 1 is the source label, matching onFieldChange
        // and the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 2, (ImageButton) bindings[1], (Guideline) bindings[5],
                (ConstraintLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3],
                (MaterialToolbar) bindings[0]);
        // Clears the tags on the mapped views once they have been located; setRootTag then links
        // the root view to this binding.
        swapImageButton.setTag(null);
        sourceLanguageTextView.setTag(null);
        targetLanguageTextView.setTag(null);
        toolbarMain.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback1 = new ClickDispatcher(this, 1);
        // Replaces the -1 start value with 0x8 and schedules the first pass, which also attaches
        // the swap listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits rather than ORing, because 0x8 alone already covers both
            // labels and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returning true is what lets the base class schedule a rebind; a slot other than 0 or 1
        // returns false and changes nothing.
        switch (localFieldId) {
            case 0:
                return onChangeTargetLiveData((MutableLiveData) variable, fieldId);
            case 1:
                return onChangeSourceLiveData((MutableLiveData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeTargetLiveData(MutableLiveData targetLiveData, int fieldId) {
        // Only fieldId 0 marks the target label dirty; any other field id returns false and leaves
        // the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSourceLiveData(MutableLiveData sourceLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 falls inside both 0xd and 0xe, so a new view model re-registers and re-reads
            // both labels.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing the bits under the lock means a change that arrives during
            // this pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData targetLangLabel = null;
        androidx.lifecycle.LiveData sourceLangLabel = null;
        String targetLangLabelValue = null;
        String sourceLangLabelValue = null;
        // Worked masks: a source-label change leaves 0x2. 0x2 & 0xd is 0, so the target is not
        // refetched, while 0x2 & 0xe is 2, so only the source text updates. The initial 0x8
        // satisfies both masks.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                targetLangLabel = viewModel != null ? viewModel.getTargetLangLabel() : null;
                // Registering slot 0 replaces whatever LiveData was observed before, so switching
                // view models stops updates from the old one. With a null model, null is
                // registered and the label value stays null.
                updateLiveDataRegistration(0, targetLangLabel);
                if (targetLangLabel != null) targetLangLabelValue = (String) targetLangLabel.getValue();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                sourceLangLabel = viewModel != null ? viewModel.getSourceLangLabel() : null;
                updateLiveDataRegistration(1, sourceLangLabel);
                if (sourceLangLabel != null) sourceLangLabelValue = (String) sourceLangLabel.getValue();
            }
        }
        // bindings
        if ((dirtyFlags & 0x8L) != 0) {
            this.swapImageButton.setOnClickListener(clickCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewUtils.swapSourceLanguageText(this.sourceLanguageTextView, sourceLangLabelValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtils.swapTargetLanguageText(this.targetLanguageTextView, targetLangLabelValue);
        }
    }

    @Override
    public final void onClick(int caller, @Nullable View view) {
        SearchViewModel viewModel = this.viewModel;
        // With no view model set, the tap is ignored.
        if (viewModel != null) {
            viewModel.switchDictionaryAndSearch();
        }
    }
}
