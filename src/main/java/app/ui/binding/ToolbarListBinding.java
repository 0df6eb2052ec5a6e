package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.search.SearchViewModel;

/**
 * Holds final references to the toolbar list layout's views and a protected SearchViewModel.
 * Unlike the other bases it declares no abstract setViewModel.
 */
public abstract class ToolbarListBinding extends ViewDataBinding {

    public final RecyclerView list;
    @NonNull
    public final TextView emptyText;
    public final ImageButton backButton;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageButton moveButton;
    public final ImageButton moreButton;
    /**
     * The title of the view.
     */
    public final MaterialTextView titleText;
    @NonNull
    public final LinearLayout rootLayout;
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
     * @param list             The list view.
     * @param emptyText        The empty text view.
     * @param backButton       The back button.
     * @param editButton       The edit button.
     * @param deleteButton     The delete button.
     * @param moveButton       The move button.
     * @param moreButton       The more button.
     * @param titleText        The title shown for the view.
     * @param rootLayout       The main layout.
     */
    protected ToolbarListBinding(Object bindingComponent, View root, int localFieldCount,
                                 RecyclerView list, TextView emptyText, ImageButton backButton,
                                 ImageButton editButton, ImageButton deleteButton,
                                 ImageButton moveButton, ImageButton moreButton,
                                 MaterialTextView titleText, LinearLayout rootLayout) {
        // localFieldCount is the number of LiveData fields a subclass observes. Each view
        // reference is assigned once here and cannot be replaced afterwards.
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.emptyText = emptyText;
        this.backButton = backButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.moveButton = moveButton;
        this.moreButton = moreButton;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}
