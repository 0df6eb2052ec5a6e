/*
 * Looks up the detail screen's view models in the fragment's own ViewModel store, keyed by the
 * fragment's detail key, and exposes the fragment as its navigator. Each method casts the
 * fragment, so a fragment of another type fails with ClassCastException.
 */
package app.dictionary.detail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.kamusku.ui.worddetail.WordDetailFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class WordDetailViewModelHelper {
  public static final WordDetailViewModelHelperFactory Companion = new WordDetailViewModelHelperFactory(null);

  public static final class WordDetailViewModelHelperFactory {
    private WordDetailViewModelHelperFactory() {
    }

    public final WordDetailViewModel getViewModel(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      WordDetailFragment detailFragment = (WordDetailFragment) fragment;
      // Keying by the detail key gives each key its own view model. For example, a detail key of
      // "a" stores this model under "a" and the shared one under "a-shared".
      return (WordDetailViewModel)(new ViewModelProvider(fragment)).get(detailFragment.getDetailKey(), WordDetailViewModel.class);
    }

    /**
     * Uses the same fragment store as getViewModel, under its own key: a second class under the detail key would
     * replace (and clear) the view model stored there.
     */
    public final WordDetailSharedViewModel getSharedViewModel(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      WordDetailFragment detailFragment = (WordDetailFragment) fragment;
      return (WordDetailSharedViewModel)(new ViewModelProvider(fragment)).get(detailFragment.getDetailKey() + "-shared", WordDetailSharedViewModel.class);
    }

    public final WordDetailNavigator asNavigator(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // The cast fails unless the fragment implements WordDetailNavigator.
      return (WordDetailNavigator)fragment;
    }

    public WordDetailViewModelHelperFactory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
