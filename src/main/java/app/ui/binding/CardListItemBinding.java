/*
 * Keeps a card's recycler view and online-section label in step with two Boolean LiveData on a
 * SearchViewModel. One long of dirty bits records what changed: LiveData callbacks arrive through
 * onFieldChange, setViewModel marks the model bit, and invalidateAll marks everything, and each
 * path then asks for a rebind. executeBindings later takes and clears those bits under the lock,
 * re-reads and re-registers only the LiveData whose masks match, and hands each LiveData to
 * bindVisibility for its view. The lock on this guards the bits, which are set by observers and
 * setters and consumed by the rebind pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrito.kamusku.BR;
import com.google.android.material.card.MaterialCardView;

import app.search.SearchViewModel;
import app.ui.ViewExtensionsKt;

public class CardListItemBinding extends CardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Bits 0x1-0x2: observed LiveData fields, 0x4: view model, 0x8: full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Initializes the binding.
     *
     * @param bindingComponent Local binding views.
     * @param root             The root view hierarchy.
     */
    public CardListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects the three tagged views into an array indexed 0 card,
        // 1 label, 2 recycler view, which the private constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Initializes the binding.
     *
     * @param bindingComponent Local binding views.
     * @param root             The root of the view hierarchy.
     * @param bindings         The root level layout bindings.
     */
    private CardListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: executeBindings uses slot 0 for showOnlineResult
        // and slot 1 for onlineSectionVisible.
        super(bindingComponent, root, 2
                , (MaterialCardView) bindings[0]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags mapBindings used to find these views, now that each view is held in a
        // field.
        this.card.setTag(null);
        this.recyclerView.setTag(null);
        this.onlineSectionLabel.setTag(null);
        // setRootTag links this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Sets only the full-rebind bit 0x8, which every mask in executeBindings() includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit 0x8 alone already selects both
            // blocks of executeBindings, so any other pending bits would add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; any other slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeShowOnlineResult((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeOnlineSectionVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShowOnlineResult(MutableLiveData<Boolean> object, int fieldId) {
        // LiveData observers report fieldId 0, so only that id marks bit 0x1; returning true makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOnlineSectionVisible(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        Boolean androidMViewModelShowOnlineResultGetValue = null;
        LiveData<Boolean> androidMViewModelShowOnlineResult = null;
        Boolean androidMViewModelOnlineSectionVisibleGetValue = null;
        LiveData<Boolean> androidMViewModelOnlineSectionVisible = null;


        // 0xd is 0x1 | 0x4 | 0x8, so this block runs on a showOnlineResult change, a new view
        // model or a full rebind, but not on a bit 0x2 change alone. For example, setViewModel
        // sets 0x4, so both this block and the 0xe block run.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.getShowOnlineResult()
                androidMViewModelShowOnlineResult = viewModel.getShowOnlineResult();
            }
            // With a null view model this passes null, which drops slot 0's observer from any
            // earlier LiveData so an old model no longer triggers rebinds.
            updateLiveDataRegistration(0, androidMViewModelShowOnlineResult);


            if (androidMViewModelShowOnlineResult != null) {
                // read viewModel.getShowOnlineResult().getValue()
                androidMViewModelShowOnlineResultGetValue = androidMViewModelShowOnlineResult.getValue();
            }
        }
        // 0xe is 0x2 | 0x4 | 0x8, the matching set for onlineSectionVisible in slot 1.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
                // read viewModel.getOnlineSectionVisible()
                androidMViewModelOnlineSectionVisible = viewModel.getOnlineSectionVisible();
            }
            updateLiveDataRegistration(1, androidMViewModelOnlineSectionVisible);


            if (androidMViewModelOnlineSectionVisible != null) {
                // read viewModel.getOnlineSectionVisible().getValue()
                androidMViewModelOnlineSectionVisibleGetValue = androidMViewModelOnlineSectionVisible.getValue();
            }
        }

        // Views are updated only after both registrations, using the same masks, so a view changes
        // only when its own source, the model or everything is dirty.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewExtensionsKt.bindVisibility(this.recyclerView, androidMViewModelShowOnlineResult);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewExtensionsKt.bindVisibility(this.onlineSectionLabel, androidMViewModelOnlineSectionVisible);
        }
    }

    /**
     * Sets the bindable view model.
     */
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // The field is stored before the bit is set, so the rebind that the bit triggers sees the
        // new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed;
        // requestRebind then schedules executeBindings to handle bit 0x4.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
