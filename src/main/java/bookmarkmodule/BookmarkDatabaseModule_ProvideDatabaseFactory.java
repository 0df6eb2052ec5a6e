/*
 * Provides the bookmark database from BookmarkDatabase.Companion.getDatabase with the given
 * context; a null result throws through checkNotNullFromProvides instead of being injected.
 */
package bookmarkmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;

/**
 * The bookmark database (one per process).
 */
public abstract class BookmarkDatabaseModule_ProvideDatabaseFactory implements Factory {
  public static BookmarkDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(BookmarkDatabase.Companion.getDatabase(context));
  }
}
