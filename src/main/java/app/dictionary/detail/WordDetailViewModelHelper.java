package app.dictionary.detail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.kamusku.ui.worddetail.WordDetailFragment;

import fc.DefaultConstructorMarker;
import fc.Intrinsics;

public abstract class WordDetailViewModelHelper {
  public static final WordDetailViewModelHelperFactory Companion = new WordDetailViewModelHelperFactory(null);

  public static final class WordDetailViewModelHelperFactory {
    private WordDetailViewModelHelperFactory() {
    }

    /**
     * The view model is stored in this fragment's own store under its detail key. A fragment that
     * is not a WordDetailFragment throws ClassCastException.
     */
    public final WordDetailViewModel getViewModel(Fragment fragment) {
      Intrinsics.f(fragment, "fragment");
      WordDetailFragment detailFragment = (WordDetailFragment) fragment;
      return (WordDetailViewModel)(new ViewModelProvider(fragment)).get(detailFragment.getDetailKey(), WordDetailViewModel.class);
    }

    /**
     * Uses the same fragment store and the same detail key as getViewModel.
     */
    public final WordDetailSharedViewModel getSharedViewModel(Fragment fragment) {
      Intrinsics.f(fragment, "fragment");
      WordDetailFragment detailFragment = (WordDetailFragment) fragment;
      return (WordDetailSharedViewModel)(new ViewModelProvider(fragment)).get(detailFragment.getDetailKey(), WordDetailSharedViewModel.class);
    }

    /**
     * A fragment that does not implement WordDetailNavigator throws ClassCastException here.
     */
    public final WordDetailNavigator asNavigator(Fragment fragment) {
      Intrinsics.f(fragment, "fragment");
      return (WordDetailNavigator)fragment;
    }

    public WordDetailViewModelHelperFactory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
