package app.dictionary.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class HistoryViewModel extends ViewModel {
   /**
    * Starts with no value until the presenter posts a list of rows.
    */
   private final MutableLiveData histories = new MutableLiveData();

   public final MutableLiveData getHistories() {
      return this.histories;
   }
}
