/*
 * Injection entry point that fills the dependencies of a WordDetailFragment.
 */
package app.dictionary.detail;

import com.zenvavio.kamusku.ui.worddetail.WordDetailFragment;

public interface WordDetailFragmentInjector {
  public abstract void injectWordDetailFragment(WordDetailFragment fragment);
}
