/*
 * Holds the word detail screen's state: observable loading and bookmark values, one-shot events
 * for the login prompt and a missing word, and an ordered list of banner items. addBanner and
 * removeBanner edit the list and then publish it. The three login prompt texts must be set before
 * their getters are read.
 */
package app.dictionary.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.LiveEvent;
import items.BaseItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WordDetailViewModel extends ViewModel {
  private final MutableLiveData loadingLiveData = new MutableLiveData();

  private final MutableLiveData<Boolean> bookmarkLiveData = new MutableLiveData<>();

  private final LiveEvent<Object> askToLoginPrompt = new LiveEvent<>();

  private final LiveEvent<String> wordNotFound = new LiveEvent<>();

  private final MutableLiveData<List<BaseItem>> bannerLiveData = new MutableLiveData<>();

  /**
   * Banner items in insertion order. This list object itself is published each time, not a new
   * list, so observers see later edits to it.
   */
  private final List<BaseItem> bannerItems = new ArrayList<>();

  public String askToLoginMessage;

  public String askToLoginOk;

  public String askToLoginLater;

  public final void addBanner(BaseItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    this.bannerItems.add(item);
    // LiveData.setValue must run on the main thread, so banners can only be added from there.
    bannerLiveData.setValue(this.bannerItems);
  }

  public final LiveEvent<Object> getAskToLoginPrompt() {
    return this.askToLoginPrompt;
  }

  public final String getAskToLoginLater() {
    final String askToLoginLater = this.askToLoginLater;
    if (askToLoginLater != null) {
      return askToLoginLater;
    } else {
      // Throws when the text was never set. The null return after it is never reached, because the
      // call throws.
      Intrinsics.throwUninitializedPropertyAccessException("askToLoginLater");
      return null;
    }
  }

  public final String getAskToLoginMessage() {
    final String askToLoginMessage = this.askToLoginMessage;
    if (askToLoginMessage != null) {
      return askToLoginMessage;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("askToLoginMessage");
      return null;
    }
  }

  public final String getAskToLoginOk() {
    final String askToLoginOk = this.askToLoginOk;
    if (askToLoginOk != null) {
      return askToLoginOk;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("askToLoginOk");
      return null;
    }
  }

  public final MutableLiveData<Boolean> getBookmarkLiveData() {
    return this.bookmarkLiveData;
  }

  public final LiveEvent<String> getWordNotFound() {
    return this.wordNotFound;
  }

  public final MutableLiveData<List<BaseItem>> getBannerLiveData() {
    return this.bannerLiveData;
  }

  public final void removeBanner(BaseItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Removes the first item equal to the given one. If the item is not in the list, the list is
    // unchanged but is still published.
    this.bannerItems.remove(item);
    bannerLiveData.setValue(this.bannerItems);
  }

  public final void setAskToLoginLater(String str) {
    // Null texts are rejected, so any value set here satisfies the getter.
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.askToLoginLater = str;
  }

  public final void setAskToLoginMessage(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.askToLoginMessage = str;
  }

  public final void setAskToLoginOk(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.askToLoginOk = str;
  }
}
