/*
 * Dagger provision of the word detail view model, looked up by the fragment's detail key through
 * WordDetailViewModelHelper and checked non-null.
 */
package app.dictionary.detail;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WordDetailViewModelProvider implements Factory {
  public static WordDetailViewModel getWordDetailViewModel(Fragment fragment) {
    return (WordDetailViewModel) Preconditions.checkNotNullFromProvides(WordDetailViewModelHelper.Companion.getViewModel(fragment));
  }
}
