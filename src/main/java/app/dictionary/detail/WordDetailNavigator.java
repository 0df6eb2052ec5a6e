/*
 * The navigation the word detail screen can request: going back, opening another entry, or opening
 * login.
 */
package app.dictionary.detail;

import app.dictionary.model.DictionaryEntry;

public interface WordDetailNavigator {
  public abstract void navigateBack();

  public abstract void navigateToWord(DictionaryEntry entry);

  public abstract void openLogin();
}
