/*
 * Binds the translation result card to a SearchViewModel: the constructor gathers the views from
 * the tree, wires five click dispatchers and marks everything dirty. setVariable and two LiveData
 * registrations each set a bit in dirtyFlags, and executeBindings() reads and clears those bits to
 * decide what to refresh. The parts it can refresh are the visibility of emptyText from the
 * progress LiveData, the title text from the translated text, and the button listeners. Clicks
 * reach onClick with the dispatcher's id and are forwarded to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewExtensionsKt;
import callback.ClickDispatcher;

public class OnlineTranslationResultBindingImpl extends ToolbarListBinding implements ClickDispatcher.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to indices 8 and 9 of the bindings array; mapBindings fills the remaining
     * indices without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final MaterialCardView rootCard;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    /**
     * Bits are 0x1 for a progress LiveData change, 0x2 for a translated-text change, 0x4 for a
     * replaced view model and 0x8 for a full rebind. The initial -1 keeps hasPendingBindings()
     * true until the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.alrito.kamusku.R.id.translationResultWrapper, 8);
        sViewsWithIds.put(com.alrito.kamusku.R.id.alternativesRecyclerView, 9);
    }

    public OnlineTranslationResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 10 sizes the bindings array; index 0 is the root card, and the private constructor
        // casts each other index to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
            includes, sViewsWithIds));
    }

    private OnlineTranslationResultBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // 2 is the number of observation slots. executeBindings() registers slots 0 and 1, so observing another
        // value means raising this count.
        super(bindingComponent, root0, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[9], (android.widget.TextView) bindings[7], (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6], (android.widget.ImageButton) bindings[3], (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[2], (android.widget.LinearLayout) bindings[8]);
        // Clears the tag of each bound view and of the root card; setRootTag afterwards attaches
        // this binding to root0.
        this.emptyText.setTag((String) null);
        this.backButton.setTag((String) null);
        this.editButton.setTag((String) null);
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag((String) null);
        this.deleteButton.setTag((String) null);
        this.moveButton.setTag((String) null);
        this.moreButton.setTag((String) null);
        this.titleText.setTag((String) null);
        setRootTag(root0);
        // Each ClickDispatcher id is the sourceId that onClick switches on. Changing an id
        // here without changing the switch reroutes the button.
        this.clickListener5 = new ClickDispatcher(this, 5);
        this.clickListener3 = new ClickDispatcher(this, 3);
        this.clickListener4 = new ClickDispatcher(this, 4);
        this.clickListener1 = new ClickDispatcher(this, 1);
        this.clickListener2 = new ClickDispatcher(this, 2);
        // Marks the whole layout dirty so the first executeBindings() pass sets the listeners and the
        // registrations.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask executeBindings() tests (0xd, 0xe, 0xf), so this one bit rebinds everything,
            // listeners included. It replaces the initial -1.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the live data from getShowProgress() and slot 1 the one from
        // getTranslatedText(), as registered in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTextLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Called for slot 0. Only field id 0 sets bit 0x1 and returns true, which tells the base class
     * a rebind is needed; any other field id returns false and is ignored.
     */
    private boolean onChangeProgressLiveData(androidx.lifecycle.MutableLiveData progressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: bit 0x2 passes only the 0xe test, so only the title text is
     * rebound.
     */
    private boolean onChangeTextLiveData(androidx.lifecycle.MutableLiveData textLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false without touching
        // state.
        if (com.alrito.kamusku.BR.viewModel != variableId) {
            return false;
        }
        this.viewModel = (app.search.SearchViewModel) variable;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe but not in 0x8, so a new view model refetches and
            // re-registers both LiveData values without resetting the listeners.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.alrito.kamusku.BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing under the lock means a change that arrives during this pass
        // sets a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean progressLiveDataGet = null;
        app.search.SearchViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData progressLiveData = null;
        java.lang.String textLiveDataGet = null;
        androidx.lifecycle.LiveData textLiveData = null;

        // Worked case: a progress change alone leaves 0x1. Then 0x1 & 0xd is nonzero, but 0x1 &
        // 0xe and 0x1 & 0x8 are zero, so only emptyText's visibility is rebound.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    progressLiveData = viewModel.getShowProgress();
                }
                // With no view model, progressLiveData stays null, and registering null in slot 0
                // drops any earlier observation, so a replaced model's LiveData no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, progressLiveData);
                if (progressLiveData != null) {
                    progressLiveDataGet = (Boolean) progressLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    textLiveData = viewModel.getTranslatedText();
                }
                updateLiveDataRegistration(1, textLiveData);
                if (textLiveData != null) {
                    // textLiveDataGet stays null when there is no view model or no value yet, and
                    // that null is what reaches setText below.
                    textLiveDataGet = (String) textLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // bindVisibility receives the LiveData itself, which is null when the view model is
            // absent.
            ViewExtensionsKt.bindVisibility(this.emptyText, progressLiveData);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are set only on a full rebind. They read viewModel at click time, so a
            // new view model needs no rebinding here.
            this.backButton.setOnClickListener(this.clickListener3);
            this.editButton.setOnClickListener(this.clickListener5);
            this.deleteButton.setOnClickListener(this.clickListener2);
            this.moveButton.setOnClickListener(this.clickListener1);
            this.moreButton.setOnClickListener(this.clickListener4);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, textLiveDataGet);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids map as 1 moveButton, 2 deleteButton, 3 backButton, 4 moreButton and 5 editButton.
        // With no view model a click does nothing.
        switch(sourceId) {
            case 1: {
                // Copying the field into a local means the null check and the call use the same
                // reference.
                app.search.SearchViewModel viewModel1 = viewModel;
                if (viewModel1 != null) {
                    viewModel1.speakTranslation();
                }
                break;
            }
            case 2: {
                app.search.SearchViewModel viewModel2 = viewModel;
                if (viewModel2 != null) {
                    viewModel2.retrySearchWithTranslation();
                }
                break;
            }
            case 3: {
                app.search.SearchViewModel viewModel3 = viewModel;
                if (viewModel3 != null) {
                    viewModel3.copyTranslation();
                }
                break;
            }
            case 4: {
                app.search.SearchViewModel viewModel4 = viewModel;
                if (viewModel4 != null) {
                    viewModel4.requestFeedback();
                }
                break;
            }
            case 5: {
                app.search.SearchViewModel viewModel5 = viewModel;
                if (viewModel5 != null) {
                    viewModel5.shareText();
                }
                break;
            }
        }
    }
}
