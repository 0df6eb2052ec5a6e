package app.dictionary.history;

/**
 * Setters called during injection; the target fields must stay reachable from this package.
 */
public abstract class HistoryInjectors {

  public static void setHistoryListener(
      HistoryFragment fragment, HistoryListener historyListener) {
    fragment.interactor = historyListener;
  }

  public static void setViewModelFactory(
      HistoryFragment fragment, HistoryViewModelFactory historyViewModelFactory) {
    fragment.viewModelFactory = historyViewModelFactory;
  }
}
