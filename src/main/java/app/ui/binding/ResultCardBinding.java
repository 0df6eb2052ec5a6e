/*
 * Binds a result card whose root must be a MaterialCardView. It offers only bind, so the card is
 * inflated elsewhere and its root is handed in. bind looks up twelve required child views in a
 * fixed order: the alternatives list and its title, the source and result texts, and the copy,
 * share, speak and use-as-source buttons for each side. The holder stores them in final fields,
 * and bind throws naming the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrito.kamusku.R;
import com.google.android.material.card.MaterialCardView;

public final class ResultCardBinding implements ViewBinding {

    @NonNull
    public final RecyclerView alternativesRecyclerView;
    @NonNull
    public final TextView alternativesTitleTextView;
    @NonNull
    public final ImageButton copyResultImageButton;
    @NonNull
    public final ImageButton copySourceImageButton;
    @NonNull
    public final TextView resultTextView;
    @NonNull
    public final ImageButton shareResultImageButton;
    @NonNull
    public final ImageButton shareSourceImageButton;
    @NonNull
    public final TextView sourceTextView;
    @NonNull
    public final ImageButton speakResultImageButton;
    @NonNull
    public final ImageButton speakSourceImageButton;
    @NonNull
    public final ImageButton useResultAsSourceImageButton;
    @NonNull
    public final ImageButton useSourceAsSourceImageButton;

    /**
     * The card itself, returned by getRoot; it is the same view that was passed to bind, cast to
     * MaterialCardView.
     */
    private final MaterialCardView root;

    private ResultCardBinding(@NonNull MaterialCardView root, @NonNull RecyclerView alternativesRecyclerView,
                              @NonNull TextView alternativesTitleTextView,
                              @NonNull ImageButton copyResultImageButton,
                              @NonNull ImageButton copySourceImageButton, @NonNull TextView resultTextView,
                              @NonNull ImageButton shareResultImageButton,
                              @NonNull ImageButton shareSourceImageButton, @NonNull TextView sourceTextView,
                              @NonNull ImageButton speakResultImageButton,
                              @NonNull ImageButton speakSourceImageButton,
                              @NonNull ImageButton useResultAsSourceImageButton,
                              @NonNull ImageButton useSourceAsSourceImageButton) {
        // Every argument is stored as given; bind reaches this constructor only after all twelve
        // lookups returned non-null.
        this.root = root;
        this.alternativesRecyclerView = alternativesRecyclerView;
        this.alternativesTitleTextView = alternativesTitleTextView;
        this.copyResultImageButton = copyResultImageButton;
        this.copySourceImageButton = copySourceImageButton;
        this.resultTextView = resultTextView;
        this.shareResultImageButton = shareResultImageButton;
        this.shareSourceImageButton = shareSourceImageButton;
        this.sourceTextView = sourceTextView;
        this.speakResultImageButton = speakResultImageButton;
        this.speakSourceImageButton = speakSourceImageButton;
        this.useResultAsSourceImageButton = useResultAsSourceImageButton;
        this.useSourceAsSourceImageButton = useSourceAsSourceImageButton;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.root;
    }

    @NonNull
    public static ResultCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its resource id into id before searching, so breaking out of this
        // block leaves id on the view that failed, and the throw below names it. With several
        // views missing, only the first in this order is reported.
        missingId:
        {
            id = R.id.alternativesRecyclerView;
            // findChildViewById searches below rootView instead of matching rootView itself. Its
            // result is cast to the declared type, so a view with this id but another class throws
            // ClassCastException instead of reaching the null check.
            RecyclerView alternativesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (alternativesRecyclerView == null) {
                break missingId;
            }

            id = R.id.alternativesTitleTextView;
            TextView alternativesTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (alternativesTitleTextView == null) {
                break missingId;
            }

            id = R.id.copyResultImageButton;
            ImageButton copyResultImageButton = ViewBindings.findChildViewById(rootView, id);
            if (copyResultImageButton == null) {
                break missingId;
            }

            id = R.id.copySourceImageButton;
            ImageButton copySourceImageButton = ViewBindings.findChildViewById(rootView, id);
            if (copySourceImageButton == null) {
                break missingId;
            }

            id = R.id.resultTextView;
            TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
            if (resultTextView == null) {
                break missingId;
            }

            id = R.id.shareResultImageButton;
            ImageButton shareResultImageButton = ViewBindings.findChildViewById(rootView, id);
            if (shareResultImageButton == null) {
                break missingId;
            }

            id = R.id.shareSourceImageButton;
            ImageButton shareSourceImageButton = ViewBindings.findChildViewById(rootView, id);
            if (shareSourceImageButton == null) {
                break missingId;
            }

            id = R.id.sourceTextView;
            TextView sourceTextView = ViewBindings.findChildViewById(rootView, id);
            if (sourceTextView == null) {
                break missingId;
            }

            id = R.id.speakResultImageButton;
            ImageButton speakResultImageButton = ViewBindings.findChildViewById(rootView, id);
            if (speakResultImageButton == null) {
                break missingId;
            }

            id = R.id.speakSourceImageButton;
            ImageButton speakSourceImageButton = ViewBindings.findChildViewById(rootView, id);
            if (speakSourceImageButton == null) {
                break missingId;
            }

            id = R.id.useResultAsSourceImageButton;
            ImageButton useResultAsSourceImageButton = ViewBindings.findChildViewById(rootView, id);
            if (useResultAsSourceImageButton == null) {
                break missingId;
            }

            // The last check; control reaches the constructor call only when all twelve lookups
            // have succeeded.
            id = R.id.useSourceAsSourceImageButton;
            ImageButton useSourceAsSourceImageButton = ViewBindings.findChildViewById(rootView, id);
            if (useSourceAsSourceImageButton == null) {
                break missingId;
            }

            // The root cast happens after all lookups. A card whose children are all present but
            // whose root is another type fails here with ClassCastException rather than with the
            // missing-view error.
            return new ResultCardBinding((MaterialCardView) rootView, alternativesRecyclerView,
                    alternativesTitleTextView, copyResultImageButton, copySourceImageButton, resultTextView,
                    shareResultImageButton, shareSourceImageButton, sourceTextView, speakResultImageButton,
                    speakSourceImageButton, useResultAsSourceImageButton, useSourceAsSourceImageButton);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
