package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.search.SearchViewModel;

/**
 * Base binding for the search editor card. Holds final references to the input, the card and five
 * image buttons, plus the SearchViewModel a subclass binds through setViewModel.
 */
public abstract class EditorCardBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    /**
     * The search input text box.
     */
    public final EditText searchEditText;
    public final ImageButton speakButton;
    public final ImageButton submitButton;
    public final ImageButton backButton;
    /**
     * The card view UI element.
     */
    public final MaterialCardView cardView;
    public final ImageButton menuButton;
    /**
     * The bindable view model.
     */
    protected SearchViewModel viewModel;

    /**
     * Initializes the binding.
     *
     * @param bindingComponent Local binding views.
     * @param root             The root of the view hierarchy.
     * @param localFieldCount  The number of observed fields of this layout.
     * @param closeButton      The close button.
     * @param searchInput      Holds the search query.
     * @param speakButton      The speak button.
     * @param submitButton     The submit button.
     * @param backButton       The back button.
     * @param cardView         The main card view.
     * @param menuButton       The menu button.
     */
    protected EditorCardBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageButton closeButton, EditText searchInput,
                                ImageButton speakButton, ImageButton submitButton,
                                ImageButton backButton, MaterialCardView cardView,
                                ImageButton menuButton) {
        // localFieldCount is the number of observed LiveData fields; EditorCardItemBinding passes
        // 6. Each view reference is assigned once here.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.searchEditText = searchInput;
        this.speakButton = speakButton;
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.cardView = cardView;
        this.menuButton = menuButton;
    }

    /**
     * Sets the bindable view model.
     *
     * @param viewModel The bindable view model.
     */
    public abstract void setViewModel(SearchViewModel viewModel);
}
