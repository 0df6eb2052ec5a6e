/*
 * Runs the main dictionary screen: a search field whose text drives a pager of result pages, two
 * action bar tabs that pick the search direction, and text-to-speech for words. onCreate loads the
 * word data and wires the views and listeners. It then posts DelayedInitRunnable to run two
 * seconds later and starts InitThread. refreshResults hands the current query and searchMode to
 * the pager adapter. speak either plays a word at once or starts an engine check, whose result
 * comes back in onActivityResult; subclasses add ads through setupAds.
 */
package com.zenvavio.kamusku;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.app.ActionBarImpl;
import com.actionbarsherlock.internal.app.ActionBarWrapper;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.zenvavio.kamusku.adapter.SearchResultPagerAdapter;
import com.zenvavio.kamusku.data.DataLoader;
import com.zenvavio.kamusku.fragment.NavigationDrawerFragment;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.model.WordDefinition;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class BaseDictionaryPage extends SherlockFragmentActivity implements WordSpeaker {
	
	SearchResultPagerAdapter pagerAdapter;
	
	EditText searchInput;
	
	private ImageButton clearButton; 
	
	private ImageButton speakButton; 
	
	ViewPager resultPager;
	
	public FrameLayout adFrame; 
	
	private DataLoader dataLoader; 
	
	/**
	 * The two request codes differ so that onActivityResult can tell a startup engine check from
	 * one started by speak.
	 */
	private final int ttsInitRequestCode = 14322;
	
	private final int ttsDataRequestCode = 14331;
	
	private TextToSpeech tts = null; 
	
	boolean ttsReady = false;
	
	SearchingMode searchMode = SearchingMode.ENG_TO_IND;
	
	public SearchingMode getSearchMode() {
		return searchMode; 
	}
	
	String query = "";
	
	private ActionBar.TabListener tabListener = new DictionaryTabListener(this); 	
	
	private ViewPager.OnPageChangeListener pageListener = new DictionaryPageChangeListener(this); 

	@Override
	public void onCreate(Bundle savedInstanceState) {			
		super.onCreate(savedInstanceState);
		Log.d("kamusku", "ON CREATE");
		dataLoader = DataLoader.getInstance(this);
		dataLoader.load();
		
		// Lets the volume keys adjust the music stream while this screen is in front;
		// text-to-speech uses that stream by default.
		setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
		
		setContentView(R.layout.main);
		
		setTitle("");
		
		Handler handler = new Handler(getMainLooper());
		// Runs DelayedInitRunnable on the main thread two seconds after creation, which is well
		// after onCreate has returned and the views below are set up.
		handler.postDelayed(new DelayedInitRunnable(this), 2000); 
		
		
		searchInput = (EditText) this.findViewById(R.id.wordTxt);
		clearButton = (ImageButton) this.findViewById(R.id.clearButton);
		speakButton = (ImageButton) this.findViewById(R.id.speakInputButton);
		resultPager = (ViewPager) this.findViewById(R.id.search_result_viewpager);
		
		adFrame = (FrameLayout) this.findViewById(R.id.adFrame);
		
		// Hook for subclasses, called after adFrame is found and before the pager has an adapter;
		// the base version does nothing.
		setupAds();
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The stored setting replaces the static WordDefinition.searchResultSetting only when the
		// key exists; otherwise that field keeps its current value.
		if (pref.contains("SEARCH_RESULT")) {
			WordDefinition.searchResultSetting = pref.getInt("SEARCH_RESULT", 0);
		}
		
		
		pagerAdapter = new SearchResultPagerAdapter(getSupportFragmentManager(), resultPager, this); 
		
		
		
		resultPager.setAdapter(pagerAdapter);
		resultPager.setOnPageChangeListener(pageListener); 
				
		
		//Initialize Actionbar
		enableEmbeddedTabs();
		// Embedded tabs are requested before any tab is added. Each tab carries its SearchingMode
		// as a tag, so the order of the addTab calls fixes which mode sits at position 0 and which
		// at position 1.
		ActionBar actionBar = getSupportActionBar(); 
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(getSupportActionBar().newTab().setText("Eng - Ind").setTabListener(tabListener).setTag(SearchingMode.ENG_TO_IND)); 
		actionBar.addTab(getSupportActionBar().newTab().setText("Ind - Eng").setTabListener(tabListener).setTag(SearchingMode.IND_TO_ENG)); 
		
		
		
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE); 
		
		new InitThread(this).start();;
		
		//Always show the keyboard
		getWindow().setSoftInputMode(
		      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		searchInput.requestFocus(); 
		
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
		
		speakButton.setOnClickListener(new SpeakButtonClickListener(this)); 
		
		NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
		
	}
	
	protected void setupAds() {
	}
	
		
	final void refreshResults() {		
		pagerAdapter.search(getQuery(), getSearchMode());		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this); 

		inflater.inflate(R.menu.main_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Uses reflection on ActionBarSherlock internals to call setHasEmbeddedTabs(true). A bar
	 * wrapped in ActionBarWrapper is unwrapped from its private mActionBar field, an ActionBarImpl
	 * is used as it is, and any other type becomes null. Every failure, including getClass on that
	 * null, ends in the final empty catch, so the method never throws and the bar is left
	 * unchanged.
	 */
	private void enableEmbeddedTabs() {
	    Object actionBar = getSupportActionBar();
	    if (!(actionBar instanceof ActionBarImpl)) {

	        if (actionBar instanceof ActionBarWrapper) {
	            try {
	                Field actionBarField = actionBar.getClass().getDeclaredField("mActionBar");
	                actionBarField.setAccessible(true);
	                actionBar = actionBarField.get(actionBar);
	            } catch (Exception e) {
	            	Log.d("kamusku", e.toString());
	                actionBar = null;
	            }

	        } else {
	            actionBar = null;
	        }
	    }

	    try {
	        Method method = actionBar.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
	        method.setAccessible(true);
	        method.invoke(actionBar, true);
	    } catch (Exception ex) {
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		searchInput.requestFocus(); 
	}
		
	
	@Override 
	protected void onDestroy() { 
		if (tts != null) tts.shutdown();
		super.onDestroy();
	}
	
	/**
	 * Returns false without calling super, so the search key opens no search UI and typing stays
	 * in the search field.
	 */
	@Override
	public boolean onSearchRequested() {		
		return false; 
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		
		
		// The rate item starts an ACTION_VIEW intent for a market URI; every other item goes to
		// the superclass.
		if (item.getItemId() == R.id.rateAppMenu) {
			ret = true;
			Uri uri = Uri.parse("market://details?id=com.zenvavio.kamusku");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} 
		
		else {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	
	/**
	 * When the engine is not ready, a call only starts the data check with ttsDataRequestCode and
	 * the word is not kept for later. If no activity handles the check, a dialog says the feature
	 * is unsupported.
	 */
	@Override
	public void speak(String word) {
		if (!ttsReady) {
			if (isTtsAvailable()) {
				Intent checkIntent = new Intent();
				checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				startActivityForResult(checkIntent, ttsDataRequestCode);
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Engine Not Available");
				alertDialog.setMessage("Sorry, your phone doesn't support this feature.");
				alertDialog.setButton("OK", new EngineUnavailableDialogListener(this));
				alertDialog.show();
			}
		} else {
			tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
			
			Log.d("kamusku", "Say " + word);
		}
	}
	
	final boolean isTtsAvailable() {		
		Intent checkTTSIntent = new Intent(); 
		checkTTSIntent.setAction(android.speech.tts.TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		PackageManager packManager = getApplicationContext().getPackageManager();
		List<ResolveInfo> list = packManager.queryIntentActivities(checkTTSIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0) return true; 				
		
		return false; 
	}
	
	final String getQuery() {
		return query;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A startup check builds an engine only on CHECK_VOICE_DATA_PASS. A passing check started
		// by speak first shuts down any earlier engine, so only one engine is held. A failing
		// check asks whether to install language data, with separate listeners for yes and no.
		if (requestCode == ttsInitRequestCode ) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				tts = new TextToSpeech(this, new TtsStartupInitListener(this));
			} 
		} else if (requestCode == ttsDataRequestCode) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				if (tts != null) tts.shutdown();
				tts = new TextToSpeech(this, new TtsRequestInitListener(this));
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle("Information");
				alertDialog.setMessage("Language data should be installed from Google Play. Continue?");
				alertDialog.setPositiveButton("Yes", new InstallTtsDataListener(this));
				alertDialog.setNegativeButton("No", new CancelTtsDataListener(this)); 
				alertDialog.create().show();
			}
		}
	}	
}
