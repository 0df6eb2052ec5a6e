package bookmark;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BookmarkNavigatorProvider implements Factory {
  /**
   * Supplies the fragment itself as the navigator; one that is not a BookmarkFragment throws ClassCastException.
   */
  public static BookmarkNavigator provideNavigator(Fragment fragment) {
    return Preconditions.<BookmarkNavigator>checkNotNullFromProvides((BookmarkFragment) fragment);
  }
}
