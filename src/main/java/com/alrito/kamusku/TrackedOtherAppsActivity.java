/*
 * Adds EasyTracker reporting to the other-apps screen: onStart and onStop each run the superclass
 * step first, then report the activity's start or stop.
 */
package com.alrito.kamusku;

import com.google.analytics.tracking.android.EasyTracker;
import com.zenvavio.kamusku.OtherAppsActivity;

public class TrackedOtherAppsActivity extends OtherAppsActivity {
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
}
