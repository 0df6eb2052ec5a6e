package app.bookmark.dao;

import w1.e_2;

import z7.BookmarkEdit;

public final class BookmarkEditDeleteAdapter extends e_2 {
  BookmarkEditDeleteAdapter() {
  }

  @Override
  public void a(f2.e_2 statement, Object entity) {
    bind(statement, (BookmarkEdit) entity);
  }

  @Override
  protected String b() {
    // Matches on id only. An entity with a null id binds NULL, and since id = NULL never matches,
    // nothing is deleted.
    return "DELETE FROM `BookmarkEdit` WHERE `id` = ?";
  }

  protected void bind(f2.e_2 statement, BookmarkEdit entity) {
  if (entity.c() == null) {
    statement.d(1);
  } else {
    statement.c(1, entity.c());
  }
  }
}
