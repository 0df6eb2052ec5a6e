package app.bookmark.dao;

import f2.e_2;

import w1.f_2;

import z7.BookmarkLatestRevisionNumber;

public final class BookmarkRevisionInsertAdapter extends f_2 {
  BookmarkRevisionInsertAdapter() {
  }

  @Override
  public void a(e_2 statement, Object entity) {
    bind(statement, (BookmarkLatestRevisionNumber) entity);
  }

  @Override
  protected String b() {
    // type is bound first and revisionNumber second, matching the column list. A conflicting row
    // makes the statement fail rather than be replaced.
    return "INSERT OR ABORT INTO `BookmarkLatestRevisionNumber` (`type`,`revisionNumber`) VALUES (?,?)";
  }

  protected void bind(e_2 statement, BookmarkLatestRevisionNumber entity) {
    statement.H(1, entity.b());
    statement.c(2, entity.a());
  }
}
