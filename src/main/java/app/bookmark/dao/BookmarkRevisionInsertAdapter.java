/*
 * Binds a BookmarkLatestRevisionNumber into an INSERT OR ABORT, with the type text as parameter 1
 * and the revision number as parameter 2. A constraint conflict raises an error instead of
 * overwriting the stored row.
 */
package app.bookmark.dao;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityInsertAdapter;

import com.zenvavio.kamusku.module.bookmark.entity.BookmarkLatestRevisionNumber;

public final class BookmarkRevisionInsertAdapter extends EntityInsertAdapter {
  BookmarkRevisionInsertAdapter() {
  }

  @Override
  public void bind(SQLiteStatement statement, Object entity) {
    bind(statement, (BookmarkLatestRevisionNumber) entity);
  }

  @Override
  protected String createQuery() {
    return "INSERT OR ABORT INTO `BookmarkLatestRevisionNumber` (`type`,`revisionNumber`) VALUES (?,?)";
  }

  protected void bind(SQLiteStatement statement, BookmarkLatestRevisionNumber entity) {
    statement.bindText(1, entity.getType());
    statement.bindLong(2, entity.getRevisionNumber());
  }
}
