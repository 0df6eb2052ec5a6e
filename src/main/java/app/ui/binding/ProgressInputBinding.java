/*
 * Binds a feedback form to a FeedbackViewModel in both directions: five LiveData values set the
 * tint of two image buttons, the visibility of the primary button and the progress bar, and the
 * text of the feedback box, while edits to that box are written back into the model's
 * feedbackText. Dirty bits, one per observed slot from 0x1 to 0x10 plus 0x20 for a new model and
 * 0x40 for a full rebind, are set by onFieldChange, setViewModel and invalidateAll, and each of
 * these requests a rebind. executeBindings takes the bits, re-reads and re-registers the matching
 * LiveData, unboxes integers and updates the matching views; on a full rebind it also attaches
 * four click listeners and the text watcher.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrito.kamusku.BR;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickDispatcher;
import app.search.ViewUtils;
import app.translation.FeedbackViewModel;

/**
 * Extends FragmentTranslationFeedbackBinding, which supplies primaryButton, secondaryButton,
 * progressBar, feedbackEditText and mViewModel; this class adds the root layout and two image
 * buttons that it reads itself.
 */
public class ProgressInputBinding extends FragmentTranslationFeedbackBinding implements ClickDispatcher.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These three views are not passed to the superclass, so the constructor takes them straight
     * from the bindings array.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageButton firstButton;
    @NonNull
    private final AppCompatImageButton secondButton;
    // Writes the edited feedback text back into the view model.
    @NonNull
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        @SuppressWarnings("synthetic-access")
        public void onChange() {
            // Reads the current box text as a String; the write-back is skipped when the view
            // model or its feedbackText is null.
            String feedbackTextJava = TextViewBindingAdapter.getTextString(feedbackEditText);
            FeedbackViewModel viewModel = ProgressInputBinding.this.mViewModel;
            MutableLiveData<String> androidMViewModelFeedbackText = null;
            boolean viewModelJavaLangObjectNull = false;
            String feedbackTextJava1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidMViewModelFeedbackText = viewModel.getFeedbackText();

                if (androidMViewModelFeedbackText != null) {
                    feedbackTextJava1 = feedbackTextJava;
                    // setValue fires slot 2's observer, which sets bit 0x4 and a rebind that
                    // passes the same text to setText; setText leaves a matching box untouched, so
                    // typing does not loop.
                    androidMViewModelFeedbackText.setValue(feedbackTextJava1);
                }
            }
        }
    };
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback5;
    // Bits 0x1-0x10: observed LiveData fields, 0x20: view model, 0x40: full rebind.
    private long mDirtyFlags = -1L;

    public ProgressInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings gathers seven tagged views, indexed 0 root layout, 1 first image button, 2
		// second image button, 3 feedback box, 4 and 6 the two MaterialButtons, 5 progress bar.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProgressInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed slots, 0 to 4; the four views passed up are cast by index, and their field
        // names come from the superclass constructor.
        super(bindingComponent, root, 5
            , (MaterialButton) bindings[6]
            , (ProgressBar) bindings[5]
            , (MaterialButton) bindings[4]
            , (AppCompatEditText) bindings[3]
            );
        // Each captured view has its tag cleared once it is stored.
        this.primaryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (AppCompatImageButton) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (AppCompatImageButton) bindings[2];
        this.secondButton.setTag(null);
        this.progressBar.setTag(null);
        this.feedbackEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 4);
        // The ids given to ClickDispatcher here and above select a case in onClick: 4
        // activateSecondaryTab, 2 activatePrimaryTab, 3 sendFeedback, 1 signalFeedbackSent.
        mCallback4 = new ClickDispatcher(this, 2);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback5 = new ClickDispatcher(this, 1);
        // Must run after the listeners are assigned, because the full-rebind bit it sets is what
        // attaches them in executeBindings().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is needed because every mask in executeBindings includes it, so a full
                // rebind re-reads all five sources and reattaches the listeners and the text
                // watcher.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has consumed every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n matches the nth updateLiveDataRegistration in executeBindings and sets bit 1 <<
        // n; for example, slot 3, getPrimaryTextColor, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading(((MutableLiveData<Integer>) object), fieldId);
            case 1 :
                return onChangeTitle(((MutableLiveData<Integer>) object), fieldId);
            case 2 :
                return onChangeLabel(((MutableLiveData<String>) object), fieldId);
            case 3 :
                return onChangeEnabled(((MutableLiveData<Integer>) object), fieldId);
            case 4 :
                return onChangeButtonState(((MutableLiveData<Integer>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Integer> object, int fieldId) {
        // Bit 0x1 belongs to slot 0, the getSendButtonVisibility LiveData, so it re-runs that read
        // and primaryButton's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData<Integer> object, int fieldId) {
        // Bit 0x2 belongs to slot 1, getSecondaryTextColor, which tints secondButton.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(MutableLiveData<String> object, int fieldId) {
        // Bit 0x4 belongs to slot 2, getFeedbackText; the writes from textCallback land here too.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(MutableLiveData<Integer> object, int fieldId) {
        // Bit 0x8 belongs to slot 3, getPrimaryTextColor, which tints firstButton.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonState(MutableLiveData<Integer> object, int fieldId) {
        // Bit 0x10 belongs to slot 4, getLoadingVisibility, which sets the progress bar's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller learns the layout does not use it.
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed in one locked step, so a change during this pass sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = mViewModel;
        Integer androidMViewModelSearchButtonVisibilityGetValue = null;
        LiveData<Integer> androidMViewModelSearchButtonVisibility = null;
        int androidMViewModelSearchButtonVisibilityBind = 0;
        Integer androidMViewModelRequestBadgeVisibilityGetValue = null;
        LiveData<Integer> androidMViewModelRequestBadgeVisibility = null;
        int androidMViewModelRequestBadgeVisibilityBind = 0;
        LiveData<String> androidMViewModelFeedbackText = null;
        String androidMViewModelFeedbackTextJavaLangString = null;
        Integer androidMViewModelSearchButtonColorGetValue = null;
        LiveData<Integer> androidMViewModelSearchButtonColor = null;
        int androidMViewModelSearchButtonColorBind = 0;
        Integer androidMViewModelProgressVisibilityGetValue = null;
        LiveData<Integer> androidMViewModelProgressVisibility = null;
        int androidMViewModelProgressVisibilityBind = 0;

        // 0x7f covers all bits, so when none are set no LiveData is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1; the other blocks swap in their own slot bit, for example
            // 0x70 for slot 4.
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getSendButtonVisibility()
                        androidMViewModelSearchButtonVisibility = viewModel.getSendButtonVisibility();
                    }
                    // A null LiveData here clears slot 0's registration, which detaches a replaced
                    // view model.
                    updateLiveDataRegistration(0, androidMViewModelSearchButtonVisibility);


                    if (androidMViewModelSearchButtonVisibility != null) {
                        // read viewModel.getSendButtonVisibility().getValue()
                        androidMViewModelSearchButtonVisibilityGetValue = androidMViewModelSearchButtonVisibility.getValue();
                    }


                    // safeUnbox turns a null Integer into 0, so a missing model or unset value
                    // gives 0, which for primaryButton and progressBar is View.VISIBLE.
                    androidMViewModelSearchButtonVisibilityBind = ViewDataBinding.safeUnbox(androidMViewModelSearchButtonVisibilityGetValue);
            }
            if (((dirtyFlags & 0x62L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getSecondaryTextColor()
                        androidMViewModelRequestBadgeVisibility = viewModel.getSecondaryTextColor();
                    }
                    updateLiveDataRegistration(1, androidMViewModelRequestBadgeVisibility);


                    if (androidMViewModelRequestBadgeVisibility != null) {
                        // read viewModel.getSecondaryTextColor().getValue()
                        androidMViewModelRequestBadgeVisibilityGetValue = androidMViewModelRequestBadgeVisibility.getValue();
                    }


                    androidMViewModelRequestBadgeVisibilityBind = ViewDataBinding.safeUnbox(androidMViewModelRequestBadgeVisibilityGetValue);
            }
            if (((dirtyFlags & 0x64L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getFeedbackText()
                        androidMViewModelFeedbackText = viewModel.getFeedbackText();
                    }
                    updateLiveDataRegistration(2, androidMViewModelFeedbackText);


                    if (androidMViewModelFeedbackText != null) {
                        // read viewModel.getFeedbackText().getValue()
                        androidMViewModelFeedbackTextJavaLangString = androidMViewModelFeedbackText.getValue();
                    }
            }
            if (((dirtyFlags & 0x68L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getPrimaryTextColor()
                        androidMViewModelSearchButtonColor = viewModel.getPrimaryTextColor();
                    }
                    updateLiveDataRegistration(3, androidMViewModelSearchButtonColor);


                    if (androidMViewModelSearchButtonColor != null) {
                        // read viewModel.getPrimaryTextColor().getValue()
                        androidMViewModelSearchButtonColorGetValue = androidMViewModelSearchButtonColor.getValue();
                    }


                    // A null color likewise reaches tintButton as 0.
                    androidMViewModelSearchButtonColorBind = ViewDataBinding.safeUnbox(androidMViewModelSearchButtonColorGetValue);
            }
            if (((dirtyFlags & 0x70L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getLoadingVisibility()
                        androidMViewModelProgressVisibility = viewModel.getLoadingVisibility();
                    }
                    updateLiveDataRegistration(4, androidMViewModelProgressVisibility);


                    if (androidMViewModelProgressVisibility != null) {
                        // read viewModel.getLoadingVisibility().getValue()
                        androidMViewModelProgressVisibilityGetValue = androidMViewModelProgressVisibility.getValue();
                    }


                    androidMViewModelProgressVisibilityBind = ViewDataBinding.safeUnbox(androidMViewModelProgressVisibilityGetValue);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // firstButton takes its tint from getPrimaryTextColor under mask 0x68; secondButton
            // below takes getSecondaryTextColor under 0x62.
            ViewUtils.tintButton(this.firstButton, androidMViewModelSearchButtonColorBind);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ViewUtils.tintButton(this.secondButton, androidMViewModelRequestBadgeVisibilityBind);
        }
        // On a full rebind only: secondaryButton gets id 1, firstButton id 2, secondButton id 4
        // and primaryButton id 3; mCallback2 and mCallback4 carry ids 4 and 2, so the digits in
        // the field names are not the ids.
        if ((dirtyFlags & 0x40L) != 0) {

            this.secondaryButton.setOnClickListener(mCallback5);
            this.firstButton.setOnClickListener(mCallback4);
            this.secondButton.setOnClickListener(mCallback2);
            this.primaryButton.setOnClickListener(mCallback3);
            // Attaches textCallback as the after-change hook with no before or during callbacks;
            // setTextWatcher replaces a watcher it set earlier, so repeated full rebinds do not
            // stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.feedbackEditText, null, null, null, textCallback);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.progressBar.setVisibility(androidMViewModelProgressVisibilityBind);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.primaryButton.setVisibility(androidMViewModelSearchButtonVisibilityBind);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs after the watcher is attached, so when this changes the box text, textCallback
            // writes the same value back, and the follow-up rebind finds the text unchanged.
            TextViewBindingAdapter.setText(this.feedbackEditText, androidMViewModelFeedbackTextJavaLangString);
        }
    }
    @Override
	public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        // The model is stored before bit 0x20 is set, so the requested rebind reads it;
        // textCallback and onClick also read this field when they are called.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int __internalMethodId, View callbackArg_0) {
        // localize variables for thread safety
        FeedbackViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Unknown ids and a null view model both fall through with no effect.
        switch(__internalMethodId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.activateSecondaryTab();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.activatePrimaryTab();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.sendFeedback();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.signalFeedbackSent();
                }
                break;
            }
        }
    }
}
