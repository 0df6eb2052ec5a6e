/*
 * Hosts the history screen: a view pager filled by HistoryPagerAdapter with a tab layout linked to
 * it, plus an options menu whose selection wipes the stored history. onCreateView inflates the
 * layout, binds both views, sets up the pager and tabs, and sets the history title.
 * onCreateOptionsMenu supplies the menu items. a deletes every entry through HistoryRepository and
 * installs a fresh adapter, so the pages are rebuilt after the wipe.
 */
package com.zenvavio.kamusku.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrito.kamusku.R;
import com.google.android.material.tabs.TabLayout;
import com.zenvavio.kamusku.adapter.HistoryPagerAdapter;
import com.zenvavio.kamusku.repository.HistoryRepository;

public class HistoryFragment extends Fragment {

    @BindView(R.id.history_tablayout)
    TabLayout tablayoutHistory;

    @BindView(R.id.history_viewpager)
    ViewPager viewpagerHistory;



    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){

        View rootView = inflater.inflate(R.layout.fragment_history_menu, container, false);

        ButterKnife.bind(this, rootView);

        d(true);

        HistoryPagerAdapter adapter = new HistoryPagerAdapter(p(),n());
        viewpagerHistory.setAdapter(adapter);

        // setupWithViewPager builds the tabs from the pager's adapter, which is why it comes after
        // setAdapter.
        tablayoutHistory.setupWithViewPager(viewpagerHistory);

        e.a.a_2.a("onCreateView");

        n().setTitle(R.string.history);
        n().c();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu is cleared before inflating history_activity_menu so only this screen's items
        // remain.
        menu.clear();
        inflater.inflate(R.menu.history_activity_menu, menu);
        n().c();
    }

    /**
     * The item is never examined, so any selection clears all history; the pager then gets a new
     * adapter and the tabs are relinked to it.
     */
    @Override
    public boolean a(MenuItem item) {

        Log.d("kamusku", "HistoryFragment onOptionsItemselec");

        HistoryRepository historyRepository= new HistoryRepository(n());
        historyRepository.deleteAll();
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(p(),n());
        viewpagerHistory.setAdapter(adapter);

        tablayoutHistory.setupWithViewPager(viewpagerHistory);
        return true;
    }

    @Override
    public void d() {
        super.d();
    }
}
