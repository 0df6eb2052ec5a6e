/*
 * Contract between the word detail logic and its banner presenter: adding or removing banner
 * items, setting the bookmark state, and raising the login prompt and word-not-found messages.
 */
package app.dictionary.detail;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import java.util.List;

public interface WordDetailBannerView {
  public abstract void addBannerFromFactory();

  public abstract void addRelatedWordsBanner(List relatedDictItems);

  public abstract void addWordBanner(String word, List definitionElements,
      DictionaryType dictionaryType);

  public abstract void removeBanner();

  public abstract void setBookmarked(boolean isBookmarked);

  public abstract void setupAskToLoginPrompt();

  public abstract void showWordNotFound(String word);
}
