/*
 * Member injectors that assign the view actions and the view model straight into a
 * WordDetailFragment's fields, with no null check on either value.
 */
package app.dictionary.detail;

import com.zenvavio.kamusku.ui.worddetail.WordDetailFragment;

public abstract class WordDetailInjection {
  public static void injectViewActions(WordDetailFragment wordDetailFragment,
      WordDetailViewActions wordDetailViewActions) {
    wordDetailFragment.interactor = wordDetailViewActions;
  }

  public static void injectViewModel(WordDetailFragment wordDetailFragment,
      WordDetailViewModel wordDetailViewModel) {
    wordDetailFragment.viewModel = wordDetailViewModel;
  }
}
