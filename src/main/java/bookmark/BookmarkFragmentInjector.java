package bookmark;

/**
 * Setters called during injection; they write the fragment's fields directly.
 */
public abstract class BookmarkFragmentInjector {

  public static void injectViewModelFactory(
      BookmarkFragment fragment, BookmarkViewModelFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }

  public static void injectBookmarkInteractor(
      BookmarkFragment fragment, BookmarkInteractor interactor) {
    fragment.interactor = interactor;
  }
}
