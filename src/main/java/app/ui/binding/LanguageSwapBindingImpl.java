package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.f_2;
import androidx.databinding.p_2;
import androidx.lifecycle.x_2;

import com.alrito.kamusku.R;
import com.google.android.material.appbar.MaterialToolbar;

import callback.ClickDispatcher;
import app.search.SearchViewModel;
import app.search.ViewUtils;

/**
 * Binds the source and target language labels of a SearchViewModel and sends swap clicks to it.
 */
public class LanguageSwapBindingImpl extends ContentBaseBinding implements ClickDispatcher.ClickCallbackListener {

    private static final p_2.i_2 INCLUDES = null;
    /**
     * layout_lang_swap and centerGuideline have no layout tag. They fill slots 4 and 5 and are
     * never bound to data.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.ViewIds.layout_lang_swap, 4);
        VIEWS_WITH_IDS.put(R.ViewIds.centerGuideline, 5);
    }

    // listeners
    @Nullable
    private final View.OnClickListener clickCallback1;

    // dirty flags: 0x1 target label, 0x2 source label, 0x4 view model, 0x8 everything (initial bind)
    private long mDirtyFlags = -1L;

    public LanguageSwapBindingImpl(@NonNull f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, p_2.C(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private LanguageSwapBindingImpl(@NonNull f_2 bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two LiveData slots: id 0 is the target label and id 1 is the source label, matching D
        // and the R calls in l.
        super(bindingComponent, root, 2, (ImageButton) bindings[1], (Guideline) bindings[5],
                (ConstraintLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3],
                (MaterialToolbar) bindings[0]);
        swapImageButton.setTag(null);
        sourceLanguageTextView.setTag(null);
        targetLanguageTextView.setTag(null);
        toolbar.setTag(null);
        M(root);
        // listeners
        clickCallback1 = new ClickDispatcher(this, 1);
        // Runs after the listener exists, so the full rebind (0x8) attaches it.
        y();
    }

    @Override
    public boolean v() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces pending bits with 0x8, which matches both label masks and the listener branch.
     */
    @Override
    public void y() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        I();
    }

    @Override
    protected boolean D(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTargetLiveData((x_2) variable, fieldId);
            case 1:
                return onChangeSourceLiveData((x_2) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeTargetLiveData(x_2 targetLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSourceLiveData(x_2 sourceLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 matches 0xd and 0xe, so both labels are fetched again. A null model sets both labels
     * from null values.
     */
    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        d(1);
        super.I();
    }

    @Override
    protected void l() {
        long dirtyFlags;
        // Cleared under the lock, so label changes during this pass are kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        androidx.lifecycle.u_2 targetLangLabel = null;
        androidx.lifecycle.u_2 sourceLangLabel = null;
        String targetLangLabelValue = null;
        String sourceLangLabelValue = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = target 0x1 | model 0x4 | initial 0x8, and 0xe = source 0x2 | model 0x4 |
            // initial 0x8. Flags 0x1 update only the target label.
            if ((dirtyFlags & 0xdL) != 0) {
                targetLangLabel = viewModel != null ? viewModel.getTargetLangLabel() : null;
                R(0, targetLangLabel);
                if (targetLangLabel != null) targetLangLabelValue = (String) targetLangLabel.f();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                sourceLangLabel = viewModel != null ? viewModel.getSourceLangLabel() : null;
                R(1, sourceLangLabel);
                if (sourceLangLabel != null) sourceLangLabelValue = (String) sourceLangLabel.f();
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
        // Only one dispatcher (id 1) exists, so caller is not checked. Nothing happens while
        // viewModel is null.
        SearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSwapLanguagesClicked();
        }
    }
}
