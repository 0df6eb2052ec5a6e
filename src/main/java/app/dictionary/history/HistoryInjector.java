/*
 * Injection contract the fragment component implements to fill a HistoryFragment's members.
 */
package app.dictionary.history;

public interface HistoryInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
