/*
 * Shows the about screen: it inflates its layout and sets the title. It then attaches the fragment
 * found under R.id.navigation_drawer to drawer_layout; both must exist in the layout for setUp to
 * run.
 */
package com.zenvavio.kamusku;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zenvavio.kamusku.fragment.NavigationDrawerFragment;

public class AboutActivity extends SherlockFragmentActivity {
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		
		setTitle(R.string.about_zenvavio); 
		
		NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
	}
}
