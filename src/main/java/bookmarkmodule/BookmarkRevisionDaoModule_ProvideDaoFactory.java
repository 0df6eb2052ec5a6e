/*
 * Provides the bookmark revision DAO through the database's getRevisionNumberDao, whose name
 * differs from the provided type; a null result throws through checkNotNullFromProvides.
 */
package bookmarkmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bookmark.dao.BookmarkRevisionDao;
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;

/**
 * The server revision of each direction's bookmarks.
 */
public abstract class BookmarkRevisionDaoModule_ProvideDaoFactory implements Factory {
  public static BookmarkRevisionDao provideDao(BookmarkDatabase database) {
    return Preconditions.checkNotNullFromProvides(database.getRevisionNumberDao());
  }
}
