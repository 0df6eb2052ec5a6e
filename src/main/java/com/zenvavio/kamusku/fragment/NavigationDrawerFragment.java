/*
 * Supplies the list inside a navigation drawer and ties that drawer to the host activity's action
 * bar. onCreateView inflates a ListView and hooks a click listener to it. onStart tells
 * DictionaryRegistry which activity class is showing and rebinds the list to the registry's items.
 * After the view exists, the host calls setUp with the drawer layout and a view id. setUp creates
 * the toggle, makes it the drawer listener, and on first run opens the drawer once, remembering
 * that in default shared preferences. The home button opens or closes the drawer.
 */
package com.zenvavio.kamusku.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.zenvavio.kamusku.R;
import com.zenvavio.kamusku.adapter.NavigationAdapter;
import com.zenvavio.kamusku.data.DictionaryRegistry;

public class NavigationDrawerFragment extends SherlockFragment {
    /**
     * Debug log tag: the fully qualified class name.
     */
    private static String logTag = NavigationDrawerFragment.class.getName();

    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    View drawerAnchorView;

    /**
     * Package-private, so helper classes in this package that receive this fragment can read and
     * change them; selection starts at position 0.
     */
    int currentSelection = 0;
    boolean navigationPending = false;

    private boolean userLearnedDrawer;
    private ListView drawerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this the fragment is not offered menu events, so onOptionsItemSelected would
        // never see the home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself; the layout's root must be a ListView or the cast throws.
        drawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer,
                container, false);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        return drawerList;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(logTag, "UPDATE SELECTED " + getActivity().getClass());

        // Runs on every start, before the adapter is built, so the list is rebuilt after the
        // registry learns which activity class is in front.
        DictionaryRegistry.getInstance().updateSelected(getActivity().getClass());
        drawerList.setAdapter(new NavigationAdapter(getActivity(),
                DictionaryRegistry.getInstance().getItems()));
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // fragmentId names a view in the activity layout; that view is what gets opened on first
        // run.
        drawerAnchorView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        ActionBar actionBar = ((SherlockFragmentActivity) getActivity())
                .getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        drawerToggle = new DrawerToggle(this, getActivity(), this.drawerLayout,
                R.drawable.ic_navigation_drawer, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // Posted so the task runs only after work already queued on the UI thread, rather than
        // inside setUp.
        this.drawerLayout.post(new DrawerOpenTask(this));
        this.drawerLayout.setDrawerListener(drawerToggle);

        // Open the drawer once until the user has seen it
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(
                getActivity()).getBoolean("USER_LEARNED_DRAWER",
                false);
        // The flag defaults to false, so only the first setUp under these preferences opens the
        // drawer; apply writes the flag back asynchronously.
        if (!userLearnedDrawer) {
            this.drawerLayout.openDrawer(drawerAnchorView);
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                    .putBoolean("USER_LEARNED_DRAWER", true)
                    .apply();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is only created in setUp, so this relies on setUp having run before any
        // configuration change reaches the fragment.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button enabled in setUp; the drawer is toggled
        // at the start edge, and the item still goes to super, whose answer is returned.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else
                drawerLayout.openDrawer(GravityCompat.START);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared each time the fragment returns to the foreground.
        navigationPending = false;
    }
}
