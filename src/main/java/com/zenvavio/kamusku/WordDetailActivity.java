/*
 * Shows one dictionary entry passed in through the intent: the word and its result are wrapped in
 * a WordDefinition, rendered to HTML and loaded into a WebView. The action bar menu copies the
 * entry, speaks the word, or toggles a bookmark through background threads that use
 * BookmarkManager. onCreate starts text-to-speech with an engine check, and speak runs a second
 * check when the engine is not ready; both results return to onActivityResult. Subclasses add ads
 * by overriding setupAds.
 */
package com.zenvavio.kamusku;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.zenvavio.kamusku.bookmark.BookmarkManager;
import com.zenvavio.kamusku.model.SearchingMode;
import com.zenvavio.kamusku.model.WordDefinition;

import java.util.List;

public class WordDetailActivity extends SherlockActivity {

	protected String word;
	protected String result;
	protected SearchingMode searchingMode;
	protected boolean ttsReady = false;
	
	protected WebView webView; 
	
	public FrameLayout adFrame; 
	
	/**
	 * Tracks the bookmark toggle made on this screen only. It is false on each new creation, and
	 * onCreateOptionsMenu uses it to pick the menu icon.
	 */
	boolean bookmarked = false;
	
	private TextToSpeech tts = null;

	private final int ttsInitRequestCode = 14322;

	private final int ttsDataRequestCode = 14331;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.word_detail);
		
		adFrame = (FrameLayout) this.findViewById(R.id.detailAdFrame);
		
		// Called after adFrame is found, so overrides can fill or hide it; the base version does
		// nothing.
		setupAds();
		
		// The intent must carry extras with word, result and searching_mode; with no extras,
		// getExtras returns null and the next line throws.
		Bundle extras = getIntent().getExtras();
		
		word = extras.getString("word");
		result = extras.getString("result");
		
		searchingMode = (SearchingMode) extras.getSerializable("searching_mode");
		
		WordDefinition sb = new WordDefinition(); 
		
		sb.setWord(word);
		sb.setResult(result);	
		
		setTitle(" " + word);
		
		webView = (WebView) findViewById(R.id.detailWebView);		
		
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null); 
		}
		
		webView.loadDataWithBaseURL(null, sb.toHtml(), "text/html", "utf-8", null);  
								
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			
		}						
		
		// The startup check uses ttsInitRequestCode, so a passing result builds the engine with
		// DetailTtsStartupInitListener rather than the listener used after speak.
		if (isTtsAvailable()) {
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, ttsInitRequestCode);
		}				
		
		
		new DetailInitThread(this).start();
	}
	
	protected void setupAds() {
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false; 
		
		// Up finishes the activity and, on API 14 and later, plays the same scale_in and slide_out
		// animation as the back key.
		if (item.getItemId() == android.R.id.home) {
			ret = true; 
			this.finish(); 
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				overridePendingTransition(R.anim.scale_in, R.anim.slide_out);
			}
		} 
		
		else if (item.getItemId() == R.id.copy_menu) {
			ret = true; 
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			// The copied text is the word, two spaces and the result, set through the older
			// text-only ClipboardManager.
			cm.setText(word + "  " + result);
			Toast.makeText(this, "Word has been copied", Toast.LENGTH_SHORT).show();
			
		} 
		
		else if (item.getItemId() == R.id.speak_word_menu) {
			ret = true; 
			speak(word); 
		} else if (item.getItemId() == R.id.bookmark_menu) {
		  		
		  ret = true;
		  // The flag flips before the thread starts, so the menu redrawn by
		  // supportInvalidateOptionsMenu shows the new state at once, while the add or remove
		  // finishes later on its own thread.
		  bookmarked  = !bookmarked; 
		  
		  BookmarkManager bm = new BookmarkManager(this); 
		  
		  if (bookmarked) {
				  new AddBookmarkThread(this, bm).start();
		  } else {
			  new RemoveBookmarkThread(this, bm).start();
		  }
		  
		  supportInvalidateOptionsMenu();
		  
		} 
		
		else {
			ret = super.onOptionsItemSelected(item);
		}
		
		return ret; 
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			overridePendingTransition(R.anim.scale_in, R.anim.slide_out);
		}
	} 
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		new MenuInflater(this).inflate(R.menu.word_detail, menu);				
		MenuItem it = menu.findItem(R.id.bookmark_menu); 
		
		// The menu is inflated fresh on each invalidation, so when bookmarked is false the icon
		// stays as word_detail defines it.
		if (bookmarked) {
			it.setIcon(R.drawable.ic_action_bookmarked);
		}	
		
		return super.onCreateOptionsMenu(menu);
	}
	
	private boolean isTtsAvailable() {
		Intent checkTTSIntent = new Intent(); 
		checkTTSIntent.setAction(android.speech.tts.TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		PackageManager packManager = getApplicationContext().getPackageManager();
		List<ResolveInfo> list = packManager.queryIntentActivities(checkTTSIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0) {
			return true; 
		} 

		return false; 
	}

	
	/**
	 * If the engine is not ready, this starts a data check with ttsDataRequestCode and does not
	 * keep the word; if no activity handles the check, it shows the unsupported dialog.
	 */
	private void speak(String word) {
		if (!ttsReady) {
			if (isTtsAvailable()) {
				Intent checkIntent = new Intent();
				checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				startActivityForResult(checkIntent, ttsDataRequestCode);
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Engine Not Available");
				alertDialog.setMessage("Sorry, your phone doesn't support this feature.");
				alertDialog.setButton("OK", new DetailEngineUnavailableListener(this));
				alertDialog.show();
			}
		} else {			
			tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A startup result builds an engine only on CHECK_VOICE_DATA_PASS; a failing request check
		// instead asks whether to install language data.
		if (requestCode == ttsInitRequestCode ) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				tts = new TextToSpeech(this, new DetailTtsStartupInitListener(this));
			} 
		} else if (requestCode == ttsDataRequestCode) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// An engine from the startup check that is not ready yet is replaced: shut it down.
				if (tts != null) tts.shutdown();
				tts = new TextToSpeech(this, new DetailTtsRequestInitListener(this));
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle("Information");
				alertDialog.setMessage("Language data should be installed from Google Play. Continue?");
				alertDialog.setPositiveButton("Yes", new DetailInstallTtsDataListener(this));
				alertDialog.setNegativeButton("No", new DetailCancelTtsDataListener(this)); 
				alertDialog.create().show();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The engine is shut down after the superclass teardown; tts is still null if no check
		// ever passed.
		super.onDestroy(); 
		if (tts != null) tts.shutdown();
	}
	
}
