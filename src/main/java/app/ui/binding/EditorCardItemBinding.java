/*
 * Binds a search editor card to a SearchViewModel: six LiveData fields drive the visibility of
 * five buttons and the text of the search box, and five button clicks are routed back to view
 * model methods. Changes are recorded as bits in mDirtyFlags (one per observed slot from 0x1 to
 * 0x20, 0x40 for a new view model, 0x80 for a full rebind) by onFieldChange, setViewModel and
 * invalidateAll, and each of these then requests a rebind. executeBindings consumes the bits,
 * re-reads and re-registers the matching LiveData, then updates only the views whose masks match.
 * Clicks go through ClickDispatcher instances, which call onClick with an id that selects the
 * method.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrito.kamusku.BR;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickDispatcher;
import app.search.SearchViewModel;
import app.ui.ViewExtensionsKt;

/**
 * Acts as the click target of its own ClickDispatcher listeners, so every button click ends in
 * onClick below.
 */
public class EditorCardItemBinding extends EditorCardBinding implements ClickDispatcher.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each listener is built once in the constructor and attached only on a full rebind; the digit
     * in each field name matches the id it gives ClickDispatcher.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback3;
    // Bits 0x1-0x20: observed LiveData fields, 0x40: view model, 0x80: full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Initializes the binding.
     *
     * @param bindingComponent Local binding views.
     * @param root             The root of the view hierarchy.
     */
    public EditorCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the seven tagged views, indexed 0 card, 1 back, 2 close, 3 search
        // text, 4 speak, 5 menu, 6 submit, which the private constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Initializes the binding.
     *
     * @param bindingComponent Local binding views.
     * @param root             The root of the view hierarchy.
     * @param bindings         The root level layout bindings.
     */
    private EditorCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots, numbered 0 to 5 in the order executeBindings registers them.
        super(bindingComponent, root, 6
                , (ImageButton) bindings[2]
                , (EditText) bindings[3]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[1]
                , (MaterialCardView) bindings[0]
                , (ImageButton) bindings[5]
        );
        // Clears the tags mapBindings used to locate each view, now that all seven are held in
        // fields.
        this.closeButton.setTag(null);
        this.searchEditText.setTag(null);
        this.speakButton.setTag(null);
        this.submitButton.setTag(null);
        this.backButton.setTag(null);
        this.cardView.setTag(null);
        this.menuButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        // Ids select the onClick case: close 2 clearSearch, speak 3 speakQuery, submit 5
        // speakQuery, back 1 requestVoiceSearch, menu 4 translateOnline.
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback3 = new ClickDispatcher(this, 3);
        // Must follow the listener assignments, because the full-rebind bit 0x80 set here is what
        // attaches them in executeBindings().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x80 is enough because every mask in executeBindings contains it, so
            // all six LiveData are re-read and the listeners are reattached.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, that is, until executeBindings has taken them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings, and slot n
        // sets bit 1 << n; for example, slot 4, searchQuery, sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowSuggestionPanel((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelShowEmptyHint((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelShowSearchPanel((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelShowDictionaryHint((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelSearchQuery((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelShowTranslationCard((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowSuggestionPanel(MutableLiveData<Boolean> object, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, counts; returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowEmptyHint(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowSearchPanel(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowDictionaryHint(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchQuery(MutableLiveData<String> object, int fieldId) {
        // Marks 0x10, which makes the next pass re-read getSearchQuery and rewrite the search box
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowTranslationCard(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, meaning the layout does not use it.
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
            // The bits are copied and cleared in one locked step, so a LiveData change during this
            // pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        Boolean androidMViewModelShowTranslationCardGetValue = null;
        LiveData<Boolean> androidMViewModelShowEmptyHint = null;
        LiveData<Boolean> androidMViewModelShowSearchPanel = null;
        Boolean androidMViewModelShowSuggestionPanelGetValue1 = null;
        LiveData<Boolean> androidMViewModelShowSuggestionPanel = null;
        Boolean androidMViewModelShowEmptyHintGetValue = null;
        String androidMViewModelSearchQueryGetValue = null;
        Boolean androidMViewModelShowDictionaryHintGetValue1 = null;
        LiveData<String> androidMViewModelSearchQuery = null;
        LiveData<Boolean> androidMViewModelShowTranslationCard = null;
        Boolean androidMViewModelShowSearchPanelGetValue = null;
        LiveData<Boolean> androidMViewModelShowDictionaryHint = null;


        // 0xff covers every bit, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: a full rebind, a new view model or a showSuggestionPanel
            // change. Each later block keeps the two high bits and swaps in its own slot bit; for
            // example, 0xd0 adds 0x10 for searchQuery.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShowSuggestionPanel()
                    androidMViewModelShowSuggestionPanel = viewModel.getShowSuggestionPanel();
                }
                // Registering null when the view model is null drops the old observer in slot 0,
                // so a replaced model stops driving this binding.
                updateLiveDataRegistration(0, androidMViewModelShowSuggestionPanel);


                if (androidMViewModelShowSuggestionPanel != null) {
                    // read viewModel.getShowSuggestionPanel().getValue()
                    androidMViewModelShowSuggestionPanelGetValue1 = androidMViewModelShowSuggestionPanel.getValue();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShowEmptyHint()
                    androidMViewModelShowEmptyHint = viewModel.getShowEmptyHint();
                }
                updateLiveDataRegistration(1, androidMViewModelShowEmptyHint);


                if (androidMViewModelShowEmptyHint != null) {
                    // read viewModel.getShowEmptyHint().getValue()
                    androidMViewModelShowEmptyHintGetValue = androidMViewModelShowEmptyHint.getValue();
                }
            }

            // 0xc4 pairs with slot 2, showSearchPanel, which later drives menuButton.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShowSearchPanel()
                    androidMViewModelShowSearchPanel = viewModel.getShowSearchPanel();
                }
                updateLiveDataRegistration(2, androidMViewModelShowSearchPanel);


                if (androidMViewModelShowSearchPanel != null) {
                    // read viewModel.getShowSearchPanel().getValue()
                    androidMViewModelShowSearchPanelGetValue = androidMViewModelShowSearchPanel.getValue();
                }
            }

            // 0xc8 pairs with slot 3, showDictionaryHint, which later drives closeButton.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShowDictionaryHint()
                    androidMViewModelShowDictionaryHint = viewModel.getShowDictionaryHint();
                }
                updateLiveDataRegistration(3, androidMViewModelShowDictionaryHint);


                if (androidMViewModelShowDictionaryHint != null) {
                    // read viewModel.getShowDictionaryHint().getValue()
                    androidMViewModelShowDictionaryHintGetValue1 = androidMViewModelShowDictionaryHint.getValue();
                }
            }

            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSearchQuery()
                    androidMViewModelSearchQuery = viewModel.getSearchQuery();
                }
                // Slot 4 is the only String LiveData; its value, which may be null, goes to
                // setText below.
                updateLiveDataRegistration(4, androidMViewModelSearchQuery);


                if (androidMViewModelSearchQuery != null) {
                    // read viewModel.getSearchQuery().getValue()
                    androidMViewModelSearchQueryGetValue = androidMViewModelSearchQuery.getValue();
                }
            }

            // 0xe0 pairs with slot 5, showTranslationCard, the source for speakButton.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShowTranslationCard()
                    androidMViewModelShowTranslationCard = viewModel.getShowTranslationCard();
                }
                updateLiveDataRegistration(5, androidMViewModelShowTranslationCard);


                if (androidMViewModelShowTranslationCard != null) {
                    // read viewModel.getShowTranslationCard().getValue()
                    androidMViewModelShowTranslationCardGetValue = androidMViewModelShowTranslationCard.getValue();
                }
            }
        }

        // Each view update reuses the mask of the block that read its LiveData: closeButton
        // follows showDictionaryHint, speak follows showTranslationCard, submit follows
        // showEmptyHint, back follows showSuggestionPanel and menu follows showSearchPanel.
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewExtensionsKt.bindVisibility(this.closeButton, androidMViewModelShowDictionaryHint);
        }
        // Listeners are attached only on a full rebind, not on a plain view model change; they
        // need no refresh because onClick reads the current viewModel on every click.
        if ((dirtyFlags & 0x80L) != 0) {

            this.closeButton.setOnClickListener(mCallback2);
            this.speakButton.setOnClickListener(mCallback3);
            this.submitButton.setOnClickListener(mCallback5);
            this.backButton.setOnClickListener(mCallback1);
            this.menuButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // This adapter leaves the view alone when the new text matches the current text, and
            // treats null as matching an empty box, so rewriting on bit 0x10 does not disturb an
            // unchanged query.
            TextViewBindingAdapter.setText(this.searchEditText, androidMViewModelSearchQueryGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            ViewExtensionsKt.bindVisibility(this.speakButton, androidMViewModelShowTranslationCard);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewExtensionsKt.bindVisibility(this.submitButton, androidMViewModelShowEmptyHint);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewExtensionsKt.bindVisibility(this.backButton, androidMViewModelShowSuggestionPanel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewExtensionsKt.bindVisibility(this.menuButton, androidMViewModelShowSearchPanel);
        }
    }

    /**
     * Sets the bindable view model.
     */
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // The model is stored before bit 0x40 is set, so the requested rebind reads it; a null
        // model makes every read yield null and every click do nothing.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Reports the change to observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int __internalMethodId, View callbackArg_0) {
        // localize variables for thread safety
        SearchViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // An id with no case, or a null view model, does nothing.
        switch (__internalMethodId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearSearch();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.translateOnline();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.speakQuery();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestVoiceSearch();
                }
                break;
            }
            // Ids 3 and 5 both reach speakQuery, so the speak and submit buttons act alike.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.speakQuery();
                }
                break;
            }
        }
    }
}
