package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.p_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.alrito.kamusku.R;

import app.search.SearchViewModel;
import app.ui.ViewExtensionsKt;

/**
 * Pending work lives in dirtyFlags: 0x1, 0x2, 0x4 for the three includes (local fields 0 to 2),
 * 0x8, 0x10, 0x20 for local fields 3 to 5, 0x40 for the view model, and 0x80 set by y().
 */
public class FragmentDictionaryBindingImpl extends FragmentDictionaryBinding {

    private static final p_2.i_2 includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots of the bindings array: 0 root, 1 recyclerView, 2 scrollView, 3 to 5 the included
        // toolbar, text input and search result, 6 and 7 the two ad frames. The casts in the
        // private constructor rely on this numbering.
        includes = new p_2.i_2(8);
        includes.a(0, new String[]{"toolbar_main", "include_text_input", "include_search_result"}, new int[]{
                3, 4, 5},
                new int[]{R.layout.toolbar_main, R.layout.include_text_input,
                        R.layout.include_search_result
                });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.adFrameLayout, 6);
        viewsWithIds.put(R.id.bigBannerAdFrameLayout, 7);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor then calls y(), which replaces it with 0x80.
     */
    private long dirtyFlags = -1;

    public FragmentDictionaryBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, C(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private FragmentDictionaryBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, matching cases 0 to 5 in D.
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
        this.recyclerView.setTag(null);
        K(this.includeSearchResult);
        K(this.includeTextInput);
        K(this.includeToolbar);
        M(root);
        y();
    }

    @Override
    public boolean v() {
        // The own flags are read under the lock, the included bindings only after it is released.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.v()) {
            return true;
        }
        if (includeTextInput.v()) {
            return true;
        }
        if (includeSearchResult.v()) {
            return true;
        }
        return false;
    }

    @Override
    public void y() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        includeToolbar.y();
        includeTextInput.y();
        includeSearchResult.y();
        I();
    }

    @Override
    public void L(androidx.lifecycle.p_2 lifecycleOwner) {
        super.L(lifecycleOwner);
        includeToolbar.L(lifecycleOwner);
        includeTextInput.L(lifecycleOwner);
        includeSearchResult.L(lifecycleOwner);
    }

    @Override
    protected boolean D(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeSearchResult((CardListBinding) object, fieldId);
            case 1:
                return onChangeIncludeToolbar((ContentBaseBinding) object, fieldId);
            case 2:
                return onChangeIncludeTextInput((EditorCardBinding) object, fieldId);
            case 3:
                return onChangeViewModelWordSize((x_2) object, fieldId);
            case 4:
                return onChangeViewModelSearchCount((x_2) object, fieldId);
            case 5:
                return onChangeViewModelSearchQuery((x_2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeSearchResult(CardListBinding includeSearchResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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

    private boolean onChangeViewModelWordSize(x_2 viewModelWordSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchCount(x_2 viewModelSearchCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchQuery(x_2 viewModelSearchQuery, int fieldId) {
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
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of all four masks in l(), so a new view model makes every value be read
            // again.
            dirtyFlags |= 0x40L;
        }
        d(1);
        super.I();
    }

    @Override
    protected void l() {
        // Copy and clear under the lock, so a change arriving during this pass sets fresh bits for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelAdContainerGetValueInt = 0;
        int viewModelBannerLayoutVisibilityGetValueInt = 0;
        SearchViewModel viewModel = mViewModel;
        u_2 viewModelAdContainer = null;
        Integer viewModelAdContainerGetValue = null;
        u_2 viewModelBannerLayoutVisibility = null;
        Integer viewModelBannerLayoutVisibilityGetValue = null;
        u_2 viewModelSearchQuery = null;
        Boolean viewModelSearchQueryGetValue = null;

        // 0xc8 is 0x80 | 0x40 | 0x08: a full refresh, a new view model, or a change on local field
        // 3. The index passed to R below is that same 3.
        if ((dirtyFlags & 0xc8L) != 0) {
            // read viewModel.adContainer
            viewModelAdContainer = (viewModel != null) ? viewModel.getAdContainer() : null;
            R(3, viewModelAdContainer);

            viewModelAdContainerGetValue = (viewModelAdContainer != null) ? (Integer) viewModelAdContainer.f() : null;

            viewModelAdContainerGetValueInt = J(viewModelAdContainerGetValue);
        }
        // 0xd0 is 0x80 | 0x40 | 0x10, paired with local field 4.
        if ((dirtyFlags & 0xd0L) != 0) {
            // read viewModel.bannerLayoutVisibility
            viewModelBannerLayoutVisibility = (viewModel != null) ? viewModel.getBannerLayoutVisibility() : null;
            R(4, viewModelBannerLayoutVisibility);

            viewModelBannerLayoutVisibilityGetValue = (viewModelBannerLayoutVisibility != null) ? (Integer) viewModelBannerLayoutVisibility.f() : null;

            viewModelBannerLayoutVisibilityGetValueInt = J(viewModelBannerLayoutVisibilityGetValue);
        }
        // 0xe0 is 0x80 | 0x40 | 0x20, paired with local field 5. With a null view model each read
        // here falls back to null.
        if ((dirtyFlags & 0xe0L) != 0) {
            // read viewModel.searchQuery
            viewModelSearchQuery = (viewModel != null) ? viewModel.getSearchQuery() : null;
            R(5, viewModelSearchQuery);

            viewModelSearchQueryGetValue = (viewModelSearchQuery != null) ? (Boolean) viewModelSearchQuery.f() : null;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.scrollView.setVisibility(viewModelAdContainerGetValueInt);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.recyclerView.setVisibility(viewModelBannerLayoutVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewExtensionsKt.bindVisibility(this.includeSearchResult.getRoot(), viewModelSearchQuery);
        }
        // 0xc0 is 0x80 | 0x40, so the includes receive the view model only on a full refresh or
        // after setViewModel.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.includeSearchResult.setViewModel(viewModel);
            this.includeTextInput.setViewModel(viewModel);
            this.includeToolbar.setViewModel(viewModel);
        }
        p_2.o(includeToolbar);
        p_2.o(includeTextInput);
        p_2.o(includeSearchResult);
    }

}
