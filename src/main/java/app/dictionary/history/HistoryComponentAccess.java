/*
 * Static accessor that gets the history listener from a fragment through the companion cast,
 * failing through checkNotNullFromProvides if the result is null.
 */
package app.dictionary.history;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HistoryComponentAccess implements Factory {
  public static HistoryItemListener getHistoryComponent(Fragment fragment) {
    return Preconditions.<HistoryItemListener>checkNotNullFromProvides(
        FragmentEntryPoints.Companion.getHistoryComponent(fragment));
  }
}
