/*
 * Implements the word detail banner contract by turning each request into a change on
 * WordDetailViewModel. Banner items are built with the context and added to or removed from the
 * view model's banner list. Texts are resolved from string resources and pushed into its LiveData
 * or one-shot events. Only the banner made by the factory is remembered, so removeBanner can
 * affect only that one.
 */
package app.dictionary.detail;

import android.content.Context;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.ads.BannerAdItem;
import app.ads.RelatedWordsItem;
import app.ads.WordDefinitionItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WordDetailBannerPresenter implements WordDetailBannerView {
  private final WordDetailViewModel viewModel;

  private final Context context;

  private final BannerAdItem.Factory bannerFactory;
  /**
   * Holds the latest banner from the factory. It is null until addBannerFromFactory runs, and
   * removeBanner does not clear it.
   */
  private BannerAdItem currentBanner;

  public WordDetailBannerPresenter(final WordDetailViewModel viewModel,
      final Context context, final BannerAdItem.Factory wordDetailBannerItemFactory) {
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(wordDetailBannerItemFactory, "wordDetailBannerItemFactory");
    this.viewModel = viewModel;
    this.context = context;
    this.bannerFactory = wordDetailBannerItemFactory;
  }

  @Override
  public void setupAskToLoginPrompt() {
    viewModel.setAskToLoginMessage(this.context.getString(R.string.ask_to_login_bookmark_sync));
    viewModel.setAskToLoginOk(this.context.getString(R.string.ask_to_login_ok));
    viewModel.setAskToLoginLater(this.context.getString(R.string.later));
    // The three texts are set before the event fires, because the view model's getters throw while
    // any of them is unset. The event carries no payload.
    viewModel.getAskToLoginPrompt().setValue(null);
  }

  @Override
  public void removeBanner() {
    BannerAdItem currentBanner = this.currentBanner;
    // Without an earlier addBannerFromFactory call there is nothing to remove, and the call does
    // nothing.
    if (currentBanner != null) {
      viewModel.removeBanner(currentBanner);
    }
  }

  @Override
  public void addWordBanner(final String word, final List definitionElements, final DictionaryType dictionaryType) {
    Intrinsics.checkNotNullParameter(word, "word");
    Intrinsics.checkNotNullParameter(definitionElements, "definitionElements");
    Intrinsics.checkNotNullParameter(dictionaryType, "dictionaryType");
    WordDefinitionItem wordDetailBanner = new WordDefinitionItem(this.context, word, definitionElements, dictionaryType);
    viewModel.addBanner(wordDetailBanner);
  }

  @Override
  public void setBookmarked(final boolean isBookmarked) {
    viewModel.getBookmarkLiveData().setValue(Boolean.valueOf(isBookmarked));
  }

  @Override
  public void addBannerFromFactory() {
    BannerAdItem banner = this.bannerFactory.create();
    // The banner is stored before the null check, so currentBanner is updated even when the
    // factory returns null and the check then throws.
    this.currentBanner = banner;
    Intrinsics.checkNotNull(banner);
    viewModel.addBanner(banner);
  }

  @Override
  public void addRelatedWordsBanner(final List relatedDictItems) {
    Intrinsics.checkNotNullParameter(relatedDictItems, "relatedDictItems");
    RelatedWordsItem relatedWordsBanner = new RelatedWordsItem(this.context, relatedDictItems);
    viewModel.addBanner(relatedWordsBanner);
  }

  @Override
  public void showWordNotFound(final String word) {
    Intrinsics.checkNotNullParameter(word, "word");
    // The word fills the format argument of the not-found string resource.
    viewModel.getWordNotFound().setValue(this.context.getString(R.string.word_doesnt_exist, word));
  }
}
