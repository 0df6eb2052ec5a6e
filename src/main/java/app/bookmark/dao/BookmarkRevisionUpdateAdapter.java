/*
 * Updates a revision row keyed by type. The type is bound twice, at parameters 1 and 3, so the SET
 * writes back the same type and only revisionNumber changes. The WHERE on parameter 3 selects the
 * row.
 */
package app.bookmark.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;

import com.zenvavio.kamusku.module.bookmark.entity.BookmarkLatestRevisionNumber;
import androidx.sqlite.SQLiteStatement;

public final class BookmarkRevisionUpdateAdapter extends EntityDeleteOrUpdateAdapter {
  BookmarkRevisionUpdateAdapter() {
  }

  @Override
  public void bind(SQLiteStatement statement, Object entity) {
    bind(statement, (BookmarkLatestRevisionNumber) entity);
  }

  @Override
  protected String createQuery() {
    return "UPDATE OR ABORT `BookmarkLatestRevisionNumber` SET `type` = ?,`revisionNumber` = ? WHERE `type` = ?";
  }

  protected void bind(SQLiteStatement statement, BookmarkLatestRevisionNumber entity) {
    statement.bindText(1, entity.getType());
    statement.bindLong(2, entity.getRevisionNumber());
    statement.bindText(3, entity.getType());
  }
}
