/*
 * Shows saved bookmarks in a two-page pager, one page per direction, kept in step with two action
 * bar tabs. Selecting a tab moves the pager to the tab's position, and swiping to a page selects
 * the tab with the same index. A new pager adapter is built in every onResume, so its pages are
 * created afresh each time the screen comes back to the front, while the drawer is attached once
 * in onCreate.
 */
package com.zenvavio.kamusku;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zenvavio.kamusku.adapter.BookmarksPagerAdapter;
import com.zenvavio.kamusku.fragment.NavigationDrawerFragment;

public class BookmarksActivity extends  SherlockFragmentActivity {
    ViewPager viewPager; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        setTitle(R.string.bookmarks); 

        viewPager = (ViewPager) findViewById(R.id.bookmarks_viewpager);
        // pageListener is a field initialized when the object is constructed, so it already exists
        // here even though it is declared further down.
        viewPager.setOnPageChangeListener(pageListener);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The tab order must match the adapter's page order, because a tab's position is used
        // directly as a page index.
        actionBar.addTab(actionBar.newTab().setText("ENG-IND").setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setText("IND-ENG").setTabListener(tabListener));

        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        BookmarksPagerAdapter adapter = new BookmarksPagerAdapter(this, 
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Moves the new adapter to the page of the selected tab without animation, so a resumed
        // screen opens on the same direction.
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
