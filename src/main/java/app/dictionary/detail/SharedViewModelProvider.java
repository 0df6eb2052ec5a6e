/*
 * Dagger provision of the word detail screen's shared view model, fetched from the fragment's
 * ViewModel store through WordDetailViewModelHelper and checked non-null.
 */
package app.dictionary.detail;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SharedViewModelProvider implements Factory {
  public static WordDetailSharedViewModel getSharedViewModel(Fragment fragment) {
    return (WordDetailSharedViewModel) Preconditions.checkNotNullFromProvides(WordDetailViewModelHelper.Companion.getSharedViewModel(fragment));
  }
}
