package navigation;

import com.zenvavio.kamusku.ui.settings.SettingsFragment;

/**
 * Injects SettingsFragment; BasePreferenceFragment casts the fragment component to it.
 */
public interface NavigationInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}
