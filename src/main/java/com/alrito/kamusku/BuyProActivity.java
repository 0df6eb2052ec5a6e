/*
 * Shows the pro-version purchase screen: it inflates its layout and sets the title. It hands the
 * buy button to a BuyButtonClickListener built with this activity, then attaches the navigation
 * drawer fragment to the layout's drawer.
 */
package com.alrito.kamusku;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zenvavio.kamusku.Ids;
import com.zenvavio.kamusku.fragment.NavigationDrawerFragment;

public class BuyProActivity extends SherlockFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);			
        setContentView(R.layout.activity_buy_pro);        
        
        setTitle(R.string.buy_pro_version);
        
        // The cast assumes the layout's buy_button view is a Button; if the view is missing, this
        // gives null and the next call throws.
        Button buy_button = (Button) findViewById(R.id.buy_button);
        buy_button.setOnClickListener(new BuyButtonClickListener(this));
        
        // The layout must hold a drawer fragment under R.id.navigation_drawer, or findFragmentById
        // returns null and setUp fails.
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        
	}
}
