/*
 * Shows search history in a two-page pager, one page per direction, linked to two action bar tabs.
 * Selecting a tab moves the pager to that position, and a page swipe selects the matching tab. It
 * reuses the bookmarks layout and its bookmarks_viewpager id, and installs a new
 * HistoryPagerAdapter in every onResume.
 */
package com.zenvavio.kamusku;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zenvavio.kamusku.adapter.HistoryPagerAdapter;
import com.zenvavio.kamusku.fragment.NavigationDrawerFragment;

public class HistoryActivity extends SherlockFragmentActivity {
    ViewPager viewPager; 
    
    @Override 
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_bookmarks);
        setTitle(R.string.history); 

        viewPager = (ViewPager) findViewById(R.id.bookmarks_viewpager);
        // pageListener is an instance field initialized at construction, so it is already set here
        // even though its declaration comes later.
        viewPager.setOnPageChangeListener(pageListener);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.addTab(actionBar.newTab().setText("ENG-IND").setTabListener(tabListener));
        // The tab order must match the adapter's page order, since a tab position is used directly
        // as a page index.
        actionBar.addTab(actionBar.newTab().setText("IND-ENG").setTabListener(tabListener));

        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(this, 
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Shows the selected tab's page at once, without a scroll animation, so returning to the
        // screen keeps the chosen direction.
        viewPager.setCurrentItem(getSupportActionBar().getSelectedNavigationIndex(), false);
        adapter.notifyDataSetChanged();
    }
    
    private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

        }
    }; 

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int page) {
            getSupportActionBar().setSelectedNavigationItem(page);
        }

    };

}
