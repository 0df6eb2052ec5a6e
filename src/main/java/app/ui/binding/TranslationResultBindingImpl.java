/*
 * Drives the translation result card from a SearchViewModel. It observes two LiveData, a progress
 * flag and the translated text, and refreshes only the view fed by whichever one changed.
 * setViewModel and LiveData changes set dirty bits under a lock and request a rebind.
 * executeBindings takes and clears those bits and applies the matching updates. Five buttons share
 * one onClick, each forwarding to a view-model action and doing nothing while no model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrito.kamusku.BR;
import com.alrito.kamusku.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import callback.ClickDispatcher;
import app.search.SearchViewModel;
import app.ui.ViewExtensionsKt;

public class TranslationResultBindingImpl extends OnlineTranslationResultBinding implements ClickDispatcher.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps two layout ids to fixed slots in the array that mapBindings fills: the result wrapper
     * goes to slot 8 and the alternatives list to slot 9.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.translationResultWrapper, 8);
        VIEWS_WITH_IDS.put(R.id.alternativesRecyclerView, 9);
    }

    // views and click listeners
    @NonNull
    private final MaterialCardView card;
    @Nullable
    private final View.OnClickListener clickCallback5;
    @Nullable
    private final View.OnClickListener clickCallback3;
    @Nullable
    private final View.OnClickListener clickCallback4;
    @Nullable
    private final View.OnClickListener clickCallback1;
    @Nullable
    private final View.OnClickListener clickCallback2;

    // dirty flags: 0x1 progress, 0x2 translated text, 0x4 view model, 0x8 everything (initial bind)
    private long mDirtyFlags = -1L;

    public TranslationResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots, 0 to 9. Slot 0 is the card root, and slots 1 to 9 go to the
        // superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private TranslationResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is one slot per observed LiveData: id 0 is progress and id 1 is translated text,
        // matching onFieldChange and the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 2, (RecyclerView) bindings[9], (TextView) bindings[7], (ImageButton) bindings[4],
                (ImageButton) bindings[6], (ImageButton) bindings[3], (ImageButton) bindings[1], (ImageButton) bindings[5],
                (MaterialTextView) bindings[2], (LinearLayout) bindings[8]);
        // Clears the tags on each mapped view and on the card once they have been located;
        // setRootTag then links the root view to this binding.
        favoriteTextView.setTag(null);
        copyButton.setTag(null);
        shareButton.setTag(null);
        // The card is kept only in this class and is not passed to the superclass.
        card = (MaterialCardView) bindings[0];
        card.setTag(null);
        useAsSourceButton.setTag(null);
        speakButton.setTag(null);
        favoriteButton.setTag(null);
        resultTextView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback5 = new ClickDispatcher(this, 5);
        clickCallback3 = new ClickDispatcher(this, 3);
        clickCallback4 = new ClickDispatcher(this, 4);
        clickCallback1 = new ClickDispatcher(this, 1);
        clickCallback2 = new ClickDispatcher(this, 2);
        // Replaces the -1 start value with 0x8, so the first pass binds both values and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, including right after invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces all pending bits with 0x8 instead of ORing. 0x8 matches every mask in executeBindings, so both
     * values are recomputed and the listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returning true is what lets the base class schedule a rebind; a slot other than 0 or 1
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingLiveData((MutableLiveData) variable, fieldId);
            case 1:
                return onChangeTextLiveData((MutableLiveData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingLiveData(MutableLiveData loadingLiveData, int fieldId) {
        // Only fieldId 0 marks progress dirty; any other field id leaves the flags unchanged and
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextLiveData(MutableLiveData textLiveData, int fieldId) {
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
            // 0x4 falls inside both 0xd and 0xe, so a new model re-registers and re-reads both
            // progress and text.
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
            // Taking and zeroing the bits under the lock lets a change that lands during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData progress = null;
        androidx.lifecycle.LiveData translatedText = null;
        Boolean progressValue = null;
        String translatedTextValue = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // Worked masks: a text change leaves 0x2. 0x2 & 0xd is 0, so progress is neither
            // refetched nor rebound, while 0x2 & 0xe is 2, so only the text is set. A progress
            // change (0x1) works the other way round.
            if ((dirtyFlags & 0xdL) != 0) {
                progress = viewModel != null ? viewModel.getShowProgress() : null;
                // Registering slot 0 replaces any LiveData observed from an earlier model. With a
                // null model, null is registered and progress stays null.
                updateLiveDataRegistration(0, progress);
                if (progress != null) progressValue = (Boolean) progress.getValue();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                translatedText = viewModel != null ? viewModel.getTranslatedText() : null;
                updateLiveDataRegistration(1, translatedText);
                if (translatedText != null) translatedTextValue = (String) translatedText.getValue();
            }
        }
        // bindings
        if ((dirtyFlags & 0xdL) != 0) {
            // bindVisibility receives the progress LiveData itself rather than its unwrapped
            // value, and it is not called on a text-only pass.
            ViewExtensionsKt.bindVisibility(favoriteTextView, progress);
        }
        // Listeners are attached only on the 0x8 pass because the dispatchers are fixed at
        // construction. For example, favoriteButton gets id 4, so a tap on it reaches case 4 and
        // calls requestFeedback.
        if ((dirtyFlags & 0x8L) != 0) {
            this.copyButton.setOnClickListener(clickCallback3);
            this.shareButton.setOnClickListener(clickCallback5);
            this.useAsSourceButton.setOnClickListener(clickCallback2);
            this.speakButton.setOnClickListener(clickCallback1);
            this.favoriteButton.setOnClickListener(clickCallback4);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.resultTextView, translatedTextValue);
        }
    }

    @Override
    public final void onClick(int caller, @Nullable View view) {
        // A caller with no matching case, or a null view model, makes the click a no-op.
        switch (caller) {
            case 0x1: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.speakTranslation();
                }
                return;
            }
            case 0x5: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.shareText();
                }
                return;
            }
            case 0x3: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.copyTranslation();
                }
                return;
            }
            case 0x2: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.retrySearchWithTranslation();
                }
                return;
            }
            case 0x4: {
                SearchViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestFeedback();
                }
                return;
            }
        }
    }
}
