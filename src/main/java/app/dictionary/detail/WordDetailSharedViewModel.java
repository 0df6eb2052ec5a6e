/*
 * Plain view model holding the selected dictionary entry and its bookmark flag. The entry starts
 * as null and the flag as false, and no LiveData notifies observers when either one changes.
 */
package app.dictionary.detail;

import androidx.lifecycle.ViewModel;

import app.dictionary.model.DictionaryEntry;

public final class WordDetailSharedViewModel extends ViewModel {
  private DictionaryEntry selectedWord;

  private boolean isBookmarked;

  public final DictionaryEntry getSelectedWord() {
    return this.selectedWord;
  }

  public final void setSelectedWord(DictionaryEntry value) {
    this.selectedWord = value;
  }

  public final boolean isBookmarked() {
    return this.isBookmarked;
  }

  public final void setBookmarked(boolean value) {
    this.isBookmarked = value;
  }
}
