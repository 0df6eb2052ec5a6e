/*
 * Fetches HistoryViewModel instances scoped to the fragment given at construction, one per
 * dictionary type.
 */
package app.dictionary.history;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryViewModelFactory {
  private final Fragment fragment;

  public HistoryViewModelFactory(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    this.fragment = fragment;
  }

  public final HistoryViewModel create(DictionaryType dictionaryType) {
    Intrinsics.checkNotNullParameter(dictionaryType, "dictionaryType");
    // The type's value is the store key, so repeated calls with one type return the same view
    // model while other types get separate ones.
    return new ViewModelProvider(fragment).get(dictionaryType.getValue(), HistoryViewModel.class);
  }
}
