package app.dictionary.detail;

import androidx.fragment.app.Fragment;

import app.ads.Factory;
import nb.Preconditions;

public abstract class SharedViewModelProvider implements Factory {
  /**
   * Returns the instance scoped to this fragment and keyed by its detail key.
   */
  public static WordDetailSharedViewModel getSharedViewModel(Fragment fragment) {
    return (WordDetailSharedViewModel) Preconditions.c(WordDetailViewModelHelper.Companion.getSharedViewModel(fragment));
  }
}
