package app.bookmark.dao;

import w1.e_2;

import z7.BookmarkLatestRevisionNumber;

public final class BookmarkRevisionUpdateAdapter extends e_2 {
  BookmarkRevisionUpdateAdapter() {
  }

  @Override
  public void a(f2.e_2 statement, Object entity) {
    bind(statement, (BookmarkLatestRevisionNumber) entity);
  }

  @Override
  protected String b() {
    // The same type value is bound both as the new value and as the WHERE key. As a result, type
    // never changes and only revisionNumber is updated.
    return "UPDATE OR ABORT `BookmarkLatestRevisionNumber` SET `type` = ?,`revisionNumber` = ? WHERE `type` = ?";
  }

  protected void bind(f2.e_2 statement, BookmarkLatestRevisionNumber entity) {
    statement.H(1, entity.b());
    statement.c(2, entity.a());
    statement.H(3, entity.b());
  }
}
