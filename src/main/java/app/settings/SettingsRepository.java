/*
 * Reads user settings from the default shared preferences of the stored context. The theme getter
 * returns the stored "theme" string, or "system" when none has been saved.
 */
package app.settings;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.settings.source.SettingsSource;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class SettingsRepository implements SettingsSource {
    private final Context context;
    private final Mutex mutex;

    public SettingsRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The argument false creates the mutex unlocked.
        mutex = MutexKt.Mutex(false);
    }

    @Override
    public String getTheme() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "system");
    }

}
