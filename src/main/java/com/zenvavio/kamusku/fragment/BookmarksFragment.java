/*
 * Builds a bookmarks screen with a tab strip over paged content. onCreateView inflates the layout,
 * binds the pager and tab views with ButterKnife, and gives the pager a BookmarksPagerAdapter
 * built from p() and n(). It then links the tabs to the pager. The other overrides only call
 * through to the superclass.
 */
package com.zenvavio.kamusku.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.google.android.material.tabs.TabLayout;
import com.zenvavio.kamusku.adapter.BookmarksPagerAdapter;

public class BookmarksFragment extends Fragment {

    @BindView(R.id.bookmarks_viewpager)
    ViewPager viewpagerBookmarks;
    @BindView(R.id.bookmarks_tablayout)
    TabLayout tablayoutBookmarks;

    private BookmarksPagerAdapter pagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static BookmarksFragment newInstance() {
        return new BookmarksFragment();
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
    }

    @Override
    public void d(Bundle bundle) {
        super.d(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark_menu, container, false);
        // Binding must run before the fields are used; until then viewpagerBookmarks and
        // tablayoutBookmarks are null.
        ButterKnife.bind(this, view);

        // Each view creation makes a new adapter, replacing any earlier one in pagerAdapter.
        pagerAdapter = new BookmarksPagerAdapter(p(), n());

        viewpagerBookmarks.setAdapter(pagerAdapter);
        // The tabs are filled from the adapter set just above, one tab per page.
        tablayoutBookmarks.setupWithViewPager(viewpagerBookmarks);
        n().setTitle(R.string.bookmarks);
        n().c();

        return view;
    }

    @Override
    public void d() {
        super.d();
    }
}
