package app.settings.source;

/**
 * The app's settings, as the settings screen (xml/preferences) stores them.
 */
public interface SettingsSource {
    /** "light", "dark" or "system". */
    String getTheme();
}
