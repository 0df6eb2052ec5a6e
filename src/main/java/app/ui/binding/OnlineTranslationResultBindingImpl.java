package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import adapters.TextBindingAdapter;
import app.ui.ViewExtensionsKt;
import callback.ClickDispatcher;

/**
 * Binds a SearchViewModel's progress and translated text to this card and routes five buttons
 * through ClickDispatcher ids back to view-model actions.
 */
public class OnlineTranslationResultBindingImpl extends ToolbarListBinding implements ClickDispatcher.ClickCallbackListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have ids but no binding tag. The value is their slot in the bindings array, so 8
     * and 9 must stay below the 10 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final MaterialCardView rootCard;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.alrito.kamusku.R.ViewIds.translationResultWrapper, 8);
        sViewsWithIds.put(com.alrito.kamusku.R.ViewIds.alternativesRecyclerView, 9);
    }

    public OnlineTranslationResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
            includes, sViewsWithIds));
    }

    private OnlineTranslationResultBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // 2 is the number of observation slots. l() registers slots 0 and 1, so observing another
        // value means raising this count.
        super(bindingComponent, root0, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[9], (android.widget.TextView) bindings[7], (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6], (android.widget.ImageButton) bindings[3], (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[2], (android.widget.LinearLayout) bindings[8]);
        // Clears the binding tags that mapBindings read, so the views are left untagged once
        // wired.
        this.emptyText.setTag((String) null);
        this.copyButton.setTag((String) null);
        this.editButton.setTag((String) null);
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag((String) null);
        this.deleteButton.setTag((String) null);
        this.moveButton.setTag((String) null);
        this.moreButton.setTag((String) null);
        this.titleText.setTag((String) null);
        setRootTag(root0);
        // Each ClickDispatcher id is the sourceId that handleClick switches on. Changing an id
        // here without changing the switch reroutes the button.
        this.clickListener5 = new ClickDispatcher(this, 5);
        this.clickListener3 = new ClickDispatcher(this, 3);
        this.clickListener4 = new ClickDispatcher(this, 4);
        this.clickListener1 = new ClickDispatcher(this, 1);
        this.clickListener2 = new ClickDispatcher(this, 2);
        // Marks the whole layout dirty so the first l() pass sets the listeners and the
        // registrations.
        y();
    }

    @Override
    public boolean v() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void y() {
        synchronized (this) {
            // 0x8 is in every mask l() tests (0xd, 0xe, 0xf), so this one bit rebinds everything,
            // listeners included. It replaces the initial -1.
            dirtyFlags = 8;
        }
        I();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the live data from getProgress() and slot 1 the one from
        // getTranslatedText(), as registered in l().
        switch (localFieldId) {
            case 0 :
                return onChangeFavoriteLiveData((androidx.lifecycle.x_2) object, fieldId);
            case 1 :
                return onChangeTextLiveData((androidx.lifecycle.x_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavoriteLiveData(androidx.lifecycle.x_2 FavoriteLiveData, int fieldId) {
        // Only fieldId 0 sets a dirty bit. Any other id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextLiveData(androidx.lifecycle.x_2 TextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void l() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean progressLiveDataGet = null;
        app.search.SearchViewModel viewModel = this.mViewModel;
        androidx.lifecycle.x_2 progressLiveData = null;
        java.lang.String textLiveDataGet = null;
        androidx.lifecycle.u_2 textLiveData = null;

        // Bits: 0x1 is a progress change, 0x2 is a text change, 0x4 feeds both branches and 0x8 is
        // a full rebind. A text-only change (0x2) passes 0xe but not 0xd, so visibility is left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    progressLiveData = viewModel.getProgress();
                }
                // Called even when the view model is null. Passing null drops the earlier
                // observation, so a stale live data stops triggering rebinds.
                updateLiveDataRegistration(0, progressLiveData);
                if (progressLiveData != null) {
                    progressLiveDataGet = (Boolean) progressLiveData.f();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    textLiveData = viewModel.getTranslatedText();
                }
                updateLiveDataRegistration(1, textLiveData);
                if (textLiveData != null) {
                    textLiveDataGet = (String) textLiveData.f();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives the live data object itself, not its unwrapped value.
            ViewExtensionsKt.bindVisibility(this.emptyText, progressLiveData);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are set only on a full rebind. They read mViewModel at click time, so a
            // new view model needs no rebinding here.
            this.copyButton.setOnClickListener(this.clickListener3);
            this.editButton.setOnClickListener(this.clickListener5);
            this.deleteButton.setOnClickListener(this.clickListener2);
            this.moveButton.setOnClickListener(this.clickListener1);
            this.moreButton.setOnClickListener(this.clickListener4);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapter.setText(this.titleText, textLiveDataGet);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Ids map as 1 moveButton, 2 deleteButton, 3 copyButton, 4 moreButton and 5 editButton.
        // With no view model a click does nothing.
        switch(sourceId) {
            case 1: {
                app.search.SearchViewModel viewModel1 = mViewModel;
                if (viewModel1 != null) {
                    viewModel1.speakTranslation();
                }
                break;
            }
            case 2: {
                app.search.SearchViewModel viewModel2 = mViewModel;
                if (viewModel2 != null) {
                    viewModel2.shareText();
                }
                break;
            }
            case 3: {
                app.search.SearchViewModel viewModel3 = mViewModel;
                if (viewModel3 != null) {
                    viewModel3.copyTranslation();
                }
                break;
            }
            case 4: {
                app.search.SearchViewModel viewModel4 = mViewModel;
                if (viewModel4 != null) {
                    viewModel4.retrySearchWithTranslation();
                }
                break;
            }
            case 5: {
                app.search.SearchViewModel viewModel5 = mViewModel;
                if (viewModel5 != null) {
                    viewModel5.triggerReload();
                }
                break;
            }
        }
    }
}
