package app.dictionary.detail;

import com.zenvavio.kamusku.model.Language;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.dictionary.model.DictionaryEntry;

/**
 * Actions the word detail screen exposes. removeHistoryItem identifies an entry by word id and
 * dictionary type together, not by either alone.
 */
public interface WordDetailViewActions {
  public abstract void clearDetailState();

  public abstract void hideLoading();

  public abstract void refreshBookmark();

  public abstract void removeHistoryItem(int wordId, DictionaryType dictionaryType);

  public abstract void setBookmarkedWord(DictionaryEntry word);

  public abstract void showBookmarkError();

  public abstract void showDefinition(String keyword, Language language);

  public abstract void showEmptyState();

  public abstract void showWordDetail(String word, DictionaryType dictionaryType);
}
