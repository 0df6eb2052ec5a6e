/*
 * Holds the history rows in a LiveData that stays unset until a list is first published.
 */
package app.dictionary.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import items.BaseItem;

import java.util.List;

public final class HistoryViewModel extends ViewModel {
   private final MutableLiveData<List<BaseItem>> histories = new MutableLiveData<>();

   public final MutableLiveData<List<BaseItem>> getHistories() {
      return this.histories;
   }
}
