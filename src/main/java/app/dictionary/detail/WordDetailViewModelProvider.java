package app.dictionary.detail;

import androidx.fragment.app.Fragment;

import app.ads.Factory;
import nb.Preconditions;

public abstract class WordDetailViewModelProvider implements Factory {
  /**
   * Returns the instance scoped to this fragment and keyed by its detail key.
   */
  public static WordDetailViewModel getWordDetailViewModel(Fragment fragment) {
    return (WordDetailViewModel) Preconditions.c(WordDetailViewModelHelper.Companion.getViewModel(fragment));
  }
}
