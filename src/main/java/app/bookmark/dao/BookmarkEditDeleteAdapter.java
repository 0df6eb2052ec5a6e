/*
 * Deletes one BookmarkEdit by id. The untyped bind casts the entity and binds its id as the only
 * parameter. A null id is bound as SQL NULL, which matches no row.
 */
package app.bookmark.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;

import com.zenvavio.kamusku.module.bookmark.entity.BookmarkEdit;
import androidx.sqlite.SQLiteStatement;

public final class BookmarkEditDeleteAdapter extends EntityDeleteOrUpdateAdapter {
  BookmarkEditDeleteAdapter() {
  }

  @Override
  public void bind(SQLiteStatement statement, Object entity) {
    bind(statement, (BookmarkEdit) entity);
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM `BookmarkEdit` WHERE `id` = ?";
  }

  protected void bind(SQLiteStatement statement, BookmarkEdit entity) {
  if (entity.getId() == null) {
    statement.bindNull(1);
  } else {
    statement.bindLong(1, entity.getId());
  }
  }
}
