package app.dictionary.detail;

import androidx.fragment.app.Fragment;

import app.ads.Factory;
import nb.Preconditions;

public abstract class WordDetailNavigatorProvider implements Factory {
  /**
   * Static entry point that delegates to WordDetailViewModelHelper.asNavigator.
   */
  public static WordDetailNavigator getNavigator(Fragment fragment) {
    return (WordDetailNavigator) Preconditions.c(WordDetailViewModelHelper.Companion.asNavigator(fragment));
  }
}
