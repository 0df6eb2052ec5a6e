/*
 * Keeps the dictionary screen in step with a SearchViewModel. setViewModel and the LiveData change
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings later reads those bits to
 * choose which values to fetch and which views to update. The three included layouts follow along:
 * invalidation, the lifecycle owner and pending checks are forwarded to them, and each pass ends
 * by running their own bindings. Every read and write of dirtyFlags happens under the object's
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrito.kamusku.BR;
import com.alrito.kamusku.R;

import app.search.SearchViewModel;
import app.ui.ViewExtensionsKt;

/**
 * Pending work lives in dirtyFlags: 0x1, 0x2, 0x4 for the three includes (local fields 0 to 2),
 * 0x8, 0x10, 0x20 for local fields 3 to 5, 0x40 for the view model, and 0x80 set by invalidateAll().
 */
public class FragmentDictionaryBindingImpl extends FragmentDictionaryBinding {

    /**
     * Declares three layouts included in the view at binding index 0, stored at indices 3, 4 and
     * 5. The 8 is the total slot count, matching the 8 given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0, new String[]{"toolbar_main", "include_text_input", "include_search_result"}, new int[]{
                3, 4, 5},
                new int[]{R.layout.toolbar_main, R.layout.include_text_input,
                        R.layout.include_search_result
                });
        viewsWithIds = new SparseIntArray();
        // These two views are found by ID and fill slots 6 and 7. The constructor passes them on
        // as adFrameLayout and the big banner frame.
        viewsWithIds.put(R.id.adFrameLayout, 6);
        viewsWithIds.put(R.id.bigBannerAdFrameLayout, 7);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor then calls invalidateAll(), which replaces it with 0x80.
     */
    private long dirtyFlags = -1;

    public FragmentDictionaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 8 views and bindings indexed as follows: 0 root, 1 list,
        // 2 scroll view, 3 to 5 includes, 6 and 7 ad frames.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private FragmentDictionaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (FrameLayout) bindings[6]
                , (ScrollView) bindings[2]
                , (FrameLayout) bindings[7]
                , (RecyclerView) bindings[1]
                , (CardListBinding) bindings[5]
                , (EditorCardBinding) bindings[4]
                , (ContentBaseBinding) bindings[3]
        );
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineTranslationResultRecyclerView.setTag(null);
        // Marks the included bindings as contained in this one, so their rebind requests go
        // through this parent.
        setContainedBinding(this.includeSearchResult);
        setContainedBinding(this.includeTextInput);
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first. The includes are then asked
        // in turn, and the first one with work ends the search.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeTextInput.hasPendingBindings()) {
            return true;
        }
        if (includeSearchResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is replaced rather than combined. 0x80 alone suffices because every mask
            // in executeBindings contains it.
            dirtyFlags = 128L;
        }
        includeToolbar.invalidateAll();
        includeTextInput.invalidateAll();
        includeSearchResult.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included layouts is observed with the same lifecycle
        // as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeTextInput.setLifecycleOwner(lifecycleOwner);
        includeSearchResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 2 are the included bindings and 3 to 5 are the view model's LiveData,
        // matching the indices given to updateLiveDataRegistration. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeSearchResult((CardListBinding) object, fieldId);
            case 1:
                return onChangeIncludeToolbar((ContentBaseBinding) object, fieldId);
            case 2:
                return onChangeIncludeTextInput((EditorCardBinding) object, fieldId);
            case 3:
                return onChangeViewModelAdContainerVisibility((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelBannerLayoutVisibility((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeSearchResult(CardListBinding includeSearchResult, int fieldId) {
        // Only fieldId 0 counts; any other field id returns false and leaves the flags untouched.
        // The same rule holds in each handler below.
        if (fieldId == 0) {
            synchronized (this) {
                // Bits 0x1, 0x2 and 0x4 are not among the masks tested in executeBindings. They
                // mark the binding as pending for hasPendingBindings.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(ContentBaseBinding includeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeTextInput(EditorCardBinding includeTextInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdContainerVisibility(MutableLiveData viewModelAdContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBannerLayoutVisibility(MutableLiveData viewModelBannerLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SearchViewModel ViewModel) {
        // The field is written before the flag, so the pass that follows reads the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of all four masks in executeBindings(), so a new view model makes every value be read
            // again.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout. Any other id returns false so the caller can
        // tell the variable was not taken.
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
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and leads to another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelAdContainerGetValueInt = 0;
        int viewModelBannerLayoutVisibilityGetValueInt = 0;
        SearchViewModel viewModel = mViewModel;
        LiveData viewModelAdContainer = null;
        Integer viewModelAdContainerGetValue = null;
        LiveData viewModelBannerLayoutVisibility = null;
        Integer viewModelBannerLayoutVisibilityGetValue = null;
        LiveData viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;

        // 0xc8 is 0x80 | 0x40 | 0x08: a full refresh, a new view model, or a change on local field
        // 3. The index passed to updateLiveDataRegistration below is that same 3.
        if ((dirtyFlags & 0xc8L) != 0) {
            // read viewModel.adContainer
            viewModelAdContainer = (viewModel != null) ? viewModel.getAdContainerVisibility() : null;
            // Index 3 ties this LiveData to local field 3, so its later changes reach
            // onFieldChange case 3 and set 0x8. When there is no view model, null is passed and
            // nothing is observed on that index.
            updateLiveDataRegistration(3, viewModelAdContainer);

            viewModelAdContainerGetValue = (viewModelAdContainer != null) ? (Integer) viewModelAdContainer.getValue() : null;

            // safeUnbox turns null into 0, which is View.VISIBLE. So with no view model, or no
            // value yet, the scroll view is shown.
            viewModelAdContainerGetValueInt = safeUnbox(viewModelAdContainerGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // read viewModel.bannerLayoutVisibility
            viewModelBannerLayoutVisibility = (viewModel != null) ? viewModel.getBannerLayoutVisibility() : null;
            updateLiveDataRegistration(4, viewModelBannerLayoutVisibility);

            viewModelBannerLayoutVisibilityGetValue = (viewModelBannerLayoutVisibility != null) ? (Integer) viewModelBannerLayoutVisibility.getValue() : null;

            viewModelBannerLayoutVisibilityGetValueInt = safeUnbox(viewModelBannerLayoutVisibilityGetValue);
        }
        // 0xe0 is 0x80 | 0x40 | 0x20, and 0xd0 above follows the same pattern for field 4. If only
        // loading changed, dirtyFlags is 0x20. Then 0x20 & 0xc8 and 0x20 & 0xd0 are 0, so only
        // this branch and the bindVisibility call run.
        if ((dirtyFlags & 0xe0L) != 0) {
            // read viewModel.loading
            viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
            updateLiveDataRegistration(5, viewModelLoading);

            viewModelLoadingGetValue = (viewModelLoading != null) ? (Boolean) viewModelLoading.getValue() : null;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.scrollView.setVisibility(viewModelAdContainerGetValueInt);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.onlineTranslationResultRecyclerView.setVisibility(viewModelBannerLayoutVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The LiveData itself is handed over, not the value read above, and it is null when
            // there is no view model.
            ViewExtensionsKt.bindVisibility(this.includeSearchResult.getRoot(), viewModelLoading);
        }
        // 0xc0 is 0x80 | 0x40, so the includes receive the view model only on a full refresh or a
        // new model, not on a LiveData change.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.includeSearchResult.setViewModel(viewModel);
            this.includeTextInput.setViewModel(viewModel);
            this.includeToolbar.setViewModel(viewModel);
        }
        // The includes run after they have been given the view model, so they bind with the
        // current model in this same pass.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeTextInput);
        executeBindingsOn(includeSearchResult);
    }

}
