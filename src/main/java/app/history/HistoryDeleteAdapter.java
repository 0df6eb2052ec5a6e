/*
 * Room adapter that deletes one History row by its id, binding the entity's id as the only
 * parameter.
 */
package app.history;

import com.zenvavio.kamusku.module.history.entity.History;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

final class HistoryDeleteAdapter extends EntityDeleteOrUpdateAdapter {
  @Override
  public void bind(final SQLiteStatement statement, final Object entity) {
    bindDeleteStatement(statement, (History) entity);
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM `History` WHERE `id` = ?";
  }

  protected void bindDeleteStatement(final SQLiteStatement statement,
      final History entity) {
    // An entity with a null id binds NULL, which matches no row, so nothing is deleted.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getId());
    }
  }
}
