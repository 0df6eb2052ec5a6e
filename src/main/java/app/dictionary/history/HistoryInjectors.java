/*
 * Static setters that assign a HistoryFragment's interactor and view-model factory fields
 * directly, overwriting any earlier value.
 */
package app.dictionary.history;

public abstract class HistoryInjectors {

  public static void injectHistoryInteractor(
      HistoryFragment fragment, HistoryListener historyListener) {
    fragment.interactor = historyListener;
  }

  public static void injectViewModelFactory(
      HistoryFragment fragment, HistoryViewModelFactory historyViewModelFactory) {
    fragment.viewModelFactory = historyViewModelFactory;
  }
}
