/*
 * View contract that receives the history records to display; HistoryPresenter implements it.
 */
package app.dictionary.history;

import java.util.List;

public interface HistoryListView {

  void showHistories(List histories);
}
