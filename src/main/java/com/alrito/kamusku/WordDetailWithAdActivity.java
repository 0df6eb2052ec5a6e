/*
 * Extends the word detail screen with a banner ad that is shown only on small screens, and reports
 * visits through EasyTracker. The base onCreate looks up adFrame and then calls setupAds, so
 * adFrame is already set when this override runs. The AdView it may create is then paused, resumed
 * and destroyed along with the activity.
 */
package com.alrito.kamusku;

import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alrito.kamusku.ads.AdLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.zenvavio.kamusku.WordDetailActivity;

public class WordDetailWithAdActivity extends WordDetailActivity {
	
	protected TextView textView;
	
	private AdView adView;
	
	private Handler handler = new AdHandler(this);
	
	@Override
	protected void setupAds() {
        // The ad banner is only loaded on small screens
        boolean isSmallScreen = 
                (getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_SMALL;
        
        Log.d("kamusku", "SMALL SCREEN " + isSmallScreen);
        // For example, a phone that reports SCREENLAYOUT_SIZE_NORMAL fails this test: the frame is
        // hidden and adView stays null.
        if (isSmallScreen) {
        	Log.d("kamusku", "LOADING AD");
        	adFrame.setVisibility(View.VISIBLE); 
        	adView = AdLoader.load(this, "ca-app-pub-0000000000000000/0000000000", adFrame);
        } else {
        	adFrame.setVisibility(View.GONE); 
        }
        
		
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }
 
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // adView is null whenever no ad was loaded, so each lifecycle forward checks it first.
        if (adView!= null) adView.resume();
    }
    
 
    @Override
    protected void onPause() {
        super.onPause();

        if (adView != null) adView.pause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	if (adView != null) adView.destroy();
    }
}
