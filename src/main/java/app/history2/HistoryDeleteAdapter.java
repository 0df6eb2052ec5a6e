package app.history2;

import app.history3.History;

import w1.e_2;

/**
 * Deletes by the id key alone; the entity's wordId, type and word play no part in matching.
 */
final class HistoryDeleteAdapter extends e_2 {
  @Override
  public void a(final f2.e_2 statement, final Object entity) {
    bindDeleteStatement(statement, (History) entity);
  }

  @Override
  protected String b() {
    return "DELETE FROM `History` WHERE `id` = ?";
  }

  protected void bindDeleteStatement(final f2.e_2 statement,
      final History entity) {
    if (entity.getId() == null) {
      statement.d(1);
    } else {
      statement.c(1, entity.getId());
    }
  }
}
