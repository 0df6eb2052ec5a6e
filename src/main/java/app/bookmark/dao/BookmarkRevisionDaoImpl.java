package app.bookmark.dao;

import c2.j_2;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import f2.b_2;

import java.util.List;

import qb.g0_2;

import rb.s_2;

import w1.e_2;
import w1.f_2;
import w1.u_2;

import y7.BookmarkConverters;

import z7.BookmarkLatestRevisionNumber;

public final class BookmarkRevisionDaoImpl implements BookmarkRevisionDao {
  public static final Companion Companion = new Companion();

  private final u_2 __db;

  private final f_2 __insertAdapterOfBookmarkLatestRevisionNumber;

  private final e_2 __updateAdapterOfBookmarkLatestRevisionNumber;

  private final BookmarkConverters converters = new BookmarkConverters();

  public BookmarkRevisionDaoImpl(u_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmarkLatestRevisionNumber = new BookmarkRevisionInsertAdapter();
    this.__updateAdapterOfBookmarkLatestRevisionNumber = new BookmarkRevisionUpdateAdapter();
  }

  @Override
  public Object updateRevision(final BookmarkLatestRevisionNumber revision,
      ub.e_2 $completion) {
    // The update matches on type. When no row for that type exists, nothing is written, so this
    // method never creates the first row.
    final Object _outcome = c2.b_2.d(__db, false, true, (given) -> {
      __updateAdapterOfBookmarkLatestRevisionNumber.c((b_2) given, revision);
      return g0_2.a;
    }
  , $completion);
    // still suspended: hand the marker back to the caller
    if (_outcome == vb.b_2.d()) {
      return _outcome;
    }
    return g0_2.a;
  }

  @Override
  public Object getRevisionByType(final DictionaryType type,
      ub.e_2 $completion) {
    // Only the first matching row is read. No matching row throws IllegalStateException, so a row
    // for the type must exist before this is called.
    final String _sql = "SELECT * FROM BookmarkLatestRevisionNumber WHERE type = ?";
    return c2.b_2.d(__db, true, false, (given) -> {
      final f2.e_2 _stmt = ((b_2) given).F0(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = converters.a(type);
        if (_tmp == null) {
          _stmt.d(_argIndex);
        } else {
          _stmt.H(_argIndex, _tmp);
        }
        final int _columnIndexOfType = j_2.c(_stmt, "type");
        final int _columnIndexOfRevisionNumber = j_2.c(_stmt, "revisionNumber");
        final BookmarkLatestRevisionNumber _result;
        if (_stmt.A0()) {
          final String _tmpType;
          // type is read without a null check and passed to the constructor as it is.
          _tmpType = _stmt.b0(_columnIndexOfType);
          final long _tmpRevisionNumber;
          _tmpRevisionNumber = _stmt.getLong(_columnIndexOfRevisionNumber);
          _result = new BookmarkLatestRevisionNumber(_tmpType,_tmpRevisionNumber);
        } else {
          throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.zenvavio.kamusku.module.bookmark.entity.BookmarkLatestRevisionNumber>.");
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }
    , $completion);
  }

  public static final class Companion {
    private Companion() {
    }

    public final List emptyList() {
      return s_2.k();
    }
  }
}
