package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.search.SearchViewModel;

/**
 * Base binding for the card list layout. Holds final view references set once by the subclass
 * constructor, and the SearchViewModel the subclass binds.
 */
public abstract class CardListBinding extends ViewDataBinding {

    /**
     * The card view element.
     */
    public final MaterialCardView card;
    /**
     * The recycler view element.
     */
    public final RecyclerView recyclerView;
    public final TextView onlineSectionLabel;
    /**
     * The bindable view model.
     */
    protected SearchViewModel viewModel;

    /**
     * Initializes the binding.
     *
     * @param dataBindingComponent Local binding views.
     * @param root                 The root of the view hierarchy.
     * @param localFieldCount      The number of observed fields of this layout.
     * @param card                 The card view.
     * @param recyclerView         The recycler view.
     * @param onlineSectionLabel   The label for the online section.
     */
    protected CardListBinding(Object dataBindingComponent, View root, int localFieldCount,
                              MaterialCardView card, RecyclerView recyclerView,
                              TextView onlineSectionLabel) {
        // localFieldCount is the number of LiveData fields the subclass observes;
        // CardListItemBinding passes 2.
        super(dataBindingComponent, root, localFieldCount);
        this.card = card;
        this.recyclerView = recyclerView;
        this.onlineSectionLabel = onlineSectionLabel;
    }

    /**
     * Sets the bindable view model.
     *
     * @param viewModel The bindable view model.
     */
    public abstract void setViewModel(SearchViewModel viewModel);
}
