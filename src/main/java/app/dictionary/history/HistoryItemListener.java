/*
 * Callback for a tapped history row, carrying the word id and its dictionary type.
 */
package app.dictionary.history;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

public interface HistoryItemListener {
  void onHistoryItemClicked(int wordId, DictionaryType dictionaryType);
}
