package com.zenvavio.kamusku;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zenvavio.kamusku.fragment.NavigationDrawerFragment;

/**
 * About screen. It only sets its layout and title and wires up the shared navigation drawer.
 */
public class AboutActivity extends SherlockFragmentActivity {
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(Layouts.activity_about);
		
		setTitle(Strings.about_zenvavio); 
		
		// activity_about must contain the drawer fragment and the drawer layout under these ids.
		NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(Ids.navigation_drawer);
        navigationDrawerFragment.setUp(Ids.navigation_drawer, (DrawerLayout) findViewById(Ids.drawer_layout));
	}
}
