package app.dictionary.history;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

/**
 * Callbacks from the history screen: a history row's word was tapped, or the user asked to clear
 * history.
 */
public interface HistoryListener {
  void onClearHistoryRequested();
  void onHistoryItemSelected(int wordId);
  void onDictionaryTypeSelected(DictionaryType dictionaryType);
}
