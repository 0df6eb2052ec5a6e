/*
 * Builds the navigation drawer's entries once per process in Application.onCreate, which runs
 * before any activity, and stores them with the static NavigationDrawerItems.setItems so the
 * drawer fragments can read them. Each entry pairs an activity class with a title string resource,
 * and the list keeps the order in which the entries are added.
 */
package com.alrito.kamusku;

import android.app.Application;

import com.zenvavio.kamusku.BookmarksActivity;
import com.zenvavio.kamusku.HistoryActivity;
import com.zenvavio.kamusku.Strings;
import com.zenvavio.kamusku.model.NavigationDrawerItem;
import com.zenvavio.kamusku.model.NavigationDrawerItems;

import java.util.ArrayList;
import java.util.List;

public class KamuskuApplication extends Application {
	
	@Override 
	public void onCreate() { 
		super.onCreate();
		
		
		//Set Navigative drawer items 
		List<NavigationDrawerItem> drawerItems = new ArrayList<NavigationDrawerItem>(); 
		
		NavigationDrawerItem dictionary = new NavigationDrawerItem(); 
		dictionary.setActivityClass(DictionaryPage.class);
		dictionary.setTitleResId(R.string.dictionary);
		drawerItems.add(dictionary);
		
		NavigationDrawerItem bookmarks = new NavigationDrawerItem(); 
		bookmarks.setActivityClass(BookmarksActivity.class);
		bookmarks.setTitleResId(R.string.bookmarks);
		drawerItems.add(bookmarks);
		
		NavigationDrawerItem history = new NavigationDrawerItem(); 
		history.setActivityClass(HistoryActivity.class);
		history.setTitleResId(R.string.history);
		drawerItems.add(history);
		
		// The tracked subclasses are registered rather than their bases, so opening these two
		// screens from the drawer reports them through EasyTracker.
		NavigationDrawerItem zenvaVioApps = new NavigationDrawerItem(); 
		zenvaVioApps.setActivityClass(TrackedOtherAppsActivity.class);
		zenvaVioApps.setTitleResId(R.string.zenvavio_apps);
		drawerItems.add(zenvaVioApps);
		
		NavigationDrawerItem aboutZenvaVio = new NavigationDrawerItem(); 
		aboutZenvaVio.setActivityClass(TrackedAboutActivity.class);
		aboutZenvaVio.setTitleResId(R.string.about_zenvavio);
		drawerItems.add(aboutZenvaVio);
		
		NavigationDrawerItems.setItems(drawerItems);
		
	}
}
