package app.dictionary.detail;

import android.content.Context;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import app.ads.BannerAdItem;
import app.ads.RelatedWordsItem;
import app.ads.WordDefinitionItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Builds banner items and publishes them through the view model. Only the factory banner is
 * tracked, so only it can be removed.
 */
public final class WordDetailBannerPresenter implements WordDetailBannerView {
  private final WordDetailViewModel viewModel;

  private final Context context;

  private final BannerAdItem.Factory bannerFactory;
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
    WordDetailViewModel viewModel = this.viewModel;
    String askToLoginMessage = this.context.getString(R.string.ask_to_login_bookmark_sync);
    Intrinsics.checkNotNullExpressionValue(askToLoginMessage, "getString(...)");
    viewModel.setAskToLoginMessage(askToLoginMessage);
    String askToLoginOk = this.context.getString(R.string.ask_to_login_ok);
    Intrinsics.checkNotNullExpressionValue(askToLoginOk, "getString(...)");
    viewModel.setAskToLoginOk(askToLoginOk);
    String askToLoginLater = this.context.getString(R.string.later);
    Intrinsics.checkNotNullExpressionValue(askToLoginLater, "getString(...)");
    viewModel.setAskToLoginLater(askToLoginLater);
    viewModel.getAudioPlayer().setValue(null);
  }

  @Override
  public void removeBanner() {
    // Removes only the banner from the latest addBannerFromFactory call. currentBanner is not
    // cleared, so repeated calls reach the same item again.
    BannerAdItem currentBanner = this.currentBanner;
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
  public void setBookmarkSyncing(final boolean isSyncing) {
    viewModel.getBookmarkLiveData().setValue(Boolean.valueOf(isSyncing));
  }

  @Override
  public void addBannerFromFactory() {
    // Replaces the tracked banner. An earlier factory banner stays in the list but can no longer
    // be reached through removeBanner.
    BannerAdItem banner = this.bannerFactory.create();
    this.currentBanner = banner;
    WordDetailViewModel viewModel = this.viewModel;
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
    // The word_doesnt_exist resource is formatted with the word as its argument.
    viewModel.getWordNotFound().setValue(this.context.getString(R.string.word_doesnt_exist, word));
  }
}
