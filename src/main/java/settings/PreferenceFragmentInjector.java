package settings;

import app.settings.SettingsRepository;

import com.zenvavio.kamusku.ui.settings.SettingsFragment;

/**
 * Writes SettingsFragment's injected field directly, so that field cannot be private.
 */
public abstract class PreferenceFragmentInjector {

  public static void injectSettingsRepository(SettingsFragment receiver, SettingsRepository injectedSettingsRepository) {
    receiver.settingsRepository = injectedSettingsRepository;
  }
}
