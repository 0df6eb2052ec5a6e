/*
 * List row that inflates the more-results title layout through the empty-layout binding. bind
 * passes straight through to a bindContent that sets nothing, so every instance looks the same.
 */
package app.search;

import android.view.View;

import com.xwray.groupie.viewbinding.BindableItem;

import com.alrito.kamusku.R;

import app.ui.binding.EmptyLayoutBinding;

public final class MoreResultTitleItem extends BindableItem<EmptyLayoutBinding> {
    @Override
    public int getLayout() {
        return R.layout.item_more_result_title;
    }

    @Override
    public void bind(EmptyLayoutBinding binding, int position) {
        bindContent(binding, position);
    }

    // The title layout has nothing to bind.
    public void bindContent(EmptyLayoutBinding viewBinding, int position) {
    }

    @Override
    protected EmptyLayoutBinding initializeViewBinding(View view) {
        return EmptyLayoutBinding.bind(view);
    }
}
