package app.dictionary.detail;

import com.zenvavio.kamusku.model.Language;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.dictionary.model.DictionaryEntry;

/**
 * Actions the word detail screen exposes. showWordDetail(int, DictionaryType) identifies an entry by word id and
 * dictionary type together, not by either alone.
 */
public interface WordDetailViewActions {
  public abstract void toggleBookmark();

  public abstract void copyWord();

  public abstract void removeBanner();

  public abstract void showWordDetail(int wordId, DictionaryType dictionaryType);

  public abstract void openWord(DictionaryEntry word);

  public abstract void openLogin();

  public abstract void speak(String text, Language language);

  public abstract void speakWord();

  public abstract void showWordDetail(String word, DictionaryType dictionaryType);
}
