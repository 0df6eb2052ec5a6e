package bookmark;

/**
 * BaseFragment casts its generated component to this interface to inject itself.
 */
public interface BookmarkInjector {
  void injectBookmarkFragment(BookmarkFragment bookmarkFragment);
}
