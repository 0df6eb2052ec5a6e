/*
 * Abstract data-binding base for the language-swap header. It holds six views from its layout and
 * a search view model. Subclasses fill the model in through setViewModel and read it when binding
 * label values and handling the swap click.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.search.SearchViewModel;

public abstract class ContentBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton swapImageButton;
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final ConstraintLayout layoutLangSwap;
    @NonNull
    public final TextView sourceLanguageTextView;
    @NonNull
    public final TextView targetLanguageTextView;
    @NonNull
    public final MaterialToolbar toolbarMain;

    // variable
    protected SearchViewModel viewModel;

    /**
     * localFieldCount goes straight to the base binding and sets how many observed-value slots it
     * keeps; LanguageSwapBindingImpl passes 2, one per label LiveData. The toolbar argument is
     * stored as toolbarMain.
     */
    protected ContentBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                 @NonNull ImageButton swapImageButton, @NonNull Guideline centerGuideline,
                                 @NonNull ConstraintLayout layoutLangSwap, @NonNull TextView sourceLanguageTextView,
                                 @NonNull TextView targetLanguageTextView, @NonNull MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.swapImageButton = swapImageButton;
        this.centerGuideline = centerGuideline;
        this.layoutLangSwap = layoutLangSwap;
        this.sourceLanguageTextView = sourceLanguageTextView;
        this.targetLanguageTextView = targetLanguageTextView;
        this.toolbarMain = toolbar;
    }

    /**
     * LanguageSwapBindingImpl stores the model, marks it dirty and requests a rebind. Null is
     * accepted; it leaves both labels without a value and makes swap clicks do nothing.
     */
    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
