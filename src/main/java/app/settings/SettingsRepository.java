package app.settings;

import android.content.Context;

import app.settings.source.SettingsSource;

import df.c_2;

import fc.s_2;

public final class SettingsRepository implements SettingsSource {
    /**
     * Kept for the whole life of this repository.
     */
    private final Context context;
    private final df.a_2 preferenceStore;

    public SettingsRepository(Context context) {
        s_2.f(context, "context");
        this.context = context;
        preferenceStore = c_2.b(false, 1, null);
    }

}
