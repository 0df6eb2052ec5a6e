package app.dictionary.history;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

/**
 * Callbacks from the history screen; onHistoryCleared reports the history size after clearing.
 */
public interface HistoryListener {
  void onHistoryLoaded();
  void onHistoryCleared(int newHistorySize);
  void onDictionaryTypeSelected(DictionaryType dictionaryType);
}
