package app.dictionary.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x_2;

import app.events.SingleLiveEvent;
import app.items.ListItem;
import app.livedata.LiveEvent;

import fc.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner list lives here, and every add or remove passes the whole list to bannerLiveData
 * again.
 */
public final class WordDetailViewModel extends ViewModel {
  private final x_2 loadingLiveData = new x_2();

  private final x_2 bookmarkLiveData = new x_2();

  private final SingleLiveEvent audioPlayer = new SingleLiveEvent();

  private final LiveEvent wordNotFound = new LiveEvent(null, 1, null);

  private final x_2 bannerLiveData = new x_2();

  /**
   * Items keep insertion order, so banners appear in the order they were added.
   */
  private final List<ListItem> bannerItems = new ArrayList<>();

  public String askToLoginMessage;

  public String askToLoginOk;

  public String askToLoginLater;

  public final void addBanner(ListItem item) {
    Intrinsics.f(item, "item");
    this.bannerItems.add(item);
    bannerLiveData.l(this.bannerItems);
  }

  public final SingleLiveEvent getAudioPlayer() {
    return this.audioPlayer;
  }

  /**
   * The three prompt strings start unset. The getters treat null as unset, and
   * setupAskToLoginPrompt in the banner presenter fills all three.
   */
  public final String getAskToLoginLater() {
    final String askToLoginLater = this.askToLoginLater;
    if (askToLoginLater != null) {
      return askToLoginLater;
    } else {
      Intrinsics.w("askToLoginLater");
      return null;
    }
  }

  public final String getAskToLoginMessage() {
    final String askToLoginMessage = this.askToLoginMessage;
    if (askToLoginMessage != null) {
      return askToLoginMessage;
    } else {
      Intrinsics.w("askToLoginMessage");
      return null;
    }
  }

  public final String getAskToLoginOk() {
    final String askToLoginOk = this.askToLoginOk;
    if (askToLoginOk != null) {
      return askToLoginOk;
    } else {
      Intrinsics.w("askToLoginOk");
      return null;
    }
  }

  public final x_2 getBookmarkLiveData() {
    return this.bookmarkLiveData;
  }

  public final LiveEvent getWordNotFound() {
    return this.wordNotFound;
  }

  public final x_2 getBannerLiveData() {
    return this.bannerLiveData;
  }

  /**
   * List.remove drops only the first equal item. The list is passed on again even when nothing was
   * removed.
   */
  public final void removeBanner(ListItem item) {
    Intrinsics.f(item, "item");
    this.bannerItems.remove(item);
    bannerLiveData.l(this.bannerItems);
  }

  public final void setAskToLoginLater(String str) {
    Intrinsics.f(str, "<set-?>");
    this.askToLoginLater = str;
  }

  public final void setAskToLoginMessage(String str) {
    Intrinsics.f(str, "<set-?>");
    this.askToLoginMessage = str;
  }

  public final void setAskToLoginOk(String str) {
    Intrinsics.f(str, "<set-?>");
    this.askToLoginOk = str;
  }
}
