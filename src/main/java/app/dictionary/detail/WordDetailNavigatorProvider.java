/*
 * Provides the fragment itself as the WordDetailNavigator. The cast fails unless the fragment
 * implements that interface.
 */
package app.dictionary.detail;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WordDetailNavigatorProvider implements Factory {
  public static WordDetailNavigator getNavigator(Fragment fragment) {
    return (WordDetailNavigator) Preconditions.checkNotNullFromProvides(WordDetailViewModelHelper.Companion.asNavigator(fragment));
  }
}
