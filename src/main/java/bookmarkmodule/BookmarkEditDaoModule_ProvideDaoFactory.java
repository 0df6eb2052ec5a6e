/*
 * Provides the bookmark edit DAO, read from the database's getEditDao; checkNotNullFromProvides
 * throws rather than passing on a null result.
 */
package bookmarkmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bookmark.dao.BookmarkEditDao;
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;

/**
 * The queue of bookmark edits not yet pushed.
 */
public abstract class BookmarkEditDaoModule_ProvideDaoFactory implements Factory {
  public static BookmarkEditDao provideDao(BookmarkDatabase database) {
    return Preconditions.checkNotNullFromProvides(database.getEditDao());
  }
}
