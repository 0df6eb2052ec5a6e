package settings;

import com.zenvavio.kamusku.ui.settings.SettingsFragment;

/**
 * Injects SettingsFragment; BasePreferenceFragment casts the fragment component to it.
 */
public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}
