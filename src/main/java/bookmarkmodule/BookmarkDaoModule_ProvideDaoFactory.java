/*
 * Provides the bookmark DAO by asking the given BookmarkDatabase for it; checkNotNullFromProvides
 * throws if the database hands back null, so null is never injected.
 */
package bookmarkmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bookmark.dao.BookmarkDao;
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;

/**
 * The bookmarks of the bookmark database.
 */
public abstract class BookmarkDaoModule_ProvideDaoFactory implements Factory {
  public static BookmarkDao provideDao(BookmarkDatabase database) {
    return Preconditions.checkNotNullFromProvides(database.getBookmarkDao());
  }
}
