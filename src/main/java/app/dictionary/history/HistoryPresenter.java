/*
 * Presents one dictionary type's history: the constructor obtains a view model keyed by that type
 * from the factory, and showHistories turns History records into HistoryItem rows and publishes
 * them through the view model's LiveData. Observers receive a full replacement list on each call.
 */
package app.dictionary.history;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import com.zenvavio.kamusku.module.history.entity.History;
import item.HistoryItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HistoryPresenter implements HistoryListView {
   private final DictionaryType dictionaryType;
   private final HistoryViewModel viewModel;

   public HistoryPresenter(DictionaryType dictionaryType, HistoryViewModelFactory viewModelFactory) {
      super();
      Intrinsics.checkNotNullParameter(dictionaryType, "dictionaryType");
      Intrinsics.checkNotNullParameter(viewModelFactory, "viewModelFactory");
      this.dictionaryType = dictionaryType;
      this.viewModel = viewModelFactory.create(this.dictionaryType);
   }

   @Override
   public void showHistories(List histories) {
      Intrinsics.checkNotNullParameter(histories, "histories");
      // Presizes to the input's size when it is a collection, else 10; an empty input publishes an
      // empty list.
      List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(histories, 10));
      Iterator iterator = histories.iterator();

      while(iterator.hasNext()) {
         // Each element must be a History, or the cast throws ClassCastException.
         History history = (History)iterator.next();
         items.add(new HistoryItem(history.getWordId(), history.getWord()));
      }

      // LiveData setValue must run on the main thread, so callers have to deliver histories there.
      this.viewModel.getHistories().setValue(items);
   }

   public interface HistoryPresenterFactory {
      HistoryPresenter create(DictionaryType dictionaryType);
   }
}
