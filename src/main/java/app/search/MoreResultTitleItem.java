package app.search;

import android.view.View;

import cb.a_2;

import com.alrito.kamusku.R;

import app.ui.binding.EmptyLayoutBinding;

/**
 * List item for the more-result title layout; its binding carries no data to fill.
 */
public final class MoreResultTitleItem extends a_2 {
    @Override
    public int i() {
        return R.layout.item_more_result_title;
    }

    @Override
    public void u(m2.a_2 binding, int position) {
        bindContent((EmptyLayoutBinding) binding, position);
    }

    // The title layout has nothing to bind.
    public void bindContent(EmptyLayoutBinding viewBinding, int position) {
    }

    @Override
    protected EmptyLayoutBinding x(View view) {
        return EmptyLayoutBinding.bind(view);
    }
}
