package app.bookmark.dao;

import c2.j_2;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import java.util.ArrayList;
import java.util.List;

import qb.g0_2;

import rb.s_2;

import w1.e_2;
import w1.f_2;
import w1.u_2;

import y7.BookmarkConverters;

import z7.BookmarkEdit;
import z7.EditAction;

/**
 * Maps BookmarkEdit rows to and from the BookmarkEdit table. The enum-valued dictionaryType and
 * action columns are stored as text through BookmarkConverters.
 */
public final class BookmarkEditDaoImpl implements BookmarkEditDao {
  public static final Companion Companion = new Companion();

  private final u_2 __db;

  private final f_2 __insertAdapterOfBookmarkEdit;

  private final e_2 __deleteAdapterOfBookmarkEdit;

  private final BookmarkConverters converters = new BookmarkConverters();

  public BookmarkEditDaoImpl(u_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmarkEdit = new f_2() {
      @Override
      public void a(f2.e_2 statement, Object entity) {
        bind(statement, (BookmarkEdit) entity);
      }

      @Override
      protected String b() {
        // INSERT OR ABORT makes a row that clashes with an existing key fail the statement instead
        // of replacing that row.
        return "INSERT OR ABORT INTO `BookmarkEdit` (`id`,`wordId`,`dictionaryType`,`action`) VALUES (?,?,?,?)";
      }

      // Parameter positions 1 to 4 follow the column list in the INSERT text above. Changing the
      // order in one place means changing it in the other.
      protected void bind(f2.e_2 statement, BookmarkEdit entity) {
        if (entity.c() == null) {
          statement.d(1);
        } else {
          statement.c(1, entity.c());
        }
        // wordId has no null branch, so it is always bound as a number.
        statement.c(2, entity.d());
        String _tmp = converters.a(entity.b());
        if (_tmp == null) {
          statement.d(3);
        } else {
          statement.H(3, _tmp);
        }
        String _tmp_1 = converters.b(entity.a());
        if (_tmp_1 == null) {
          statement.d(4);
        } else {
          statement.H(4, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfBookmarkEdit = new BookmarkEditDeleteAdapter();
  }

  @Override
  public Object insert(final BookmarkEdit edit, ub.e_2 $completion) {
    final Object _outcome = c2.b_2.d(__db, false, true, (given) -> {
      __insertAdapterOfBookmarkEdit.c((f2.b_2) given, edit);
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
  public Object delete(final BookmarkEdit edit, ub.e_2 $completion) {
    final Object _outcome = c2.b_2.d(__db, false, true, (given) -> {
      __deleteAdapterOfBookmarkEdit.c((f2.b_2) given, edit);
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
  public Object getEditsByType(final DictionaryType type, ub.e_2 $completion) {
    // Rows come back in id order. If the type converts to null, the parameter binds NULL, and
    // since "= NULL" is never true the result is an empty list.
    final String _sql = "SELECT * FROM BookmarkEdit WHERE dictionaryType = ? ORDER BY id";
    return c2.b_2.d(__db, true, false, (given) -> {
      final f2.e_2 _stmt = ((f2.b_2) given).F0(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = converters.a(type);
        if (_tmp == null) {
          _stmt.d(_argIndex);
        } else {
          _stmt.H(_argIndex, _tmp);
        }
        // Columns are found by name, so the column order of SELECT * does not matter here.
        final int _columnIndexOfId = j_2.c(_stmt, "id");
        final int _columnIndexOfWordId = j_2.c(_stmt, "wordId");
        final int _columnIndexOfDictionaryType = j_2.c(_stmt, "dictionaryType");
        final int _columnIndexOfAction = j_2.c(_stmt, "action");
        final List<BookmarkEdit> _result = new ArrayList<BookmarkEdit>();
        while (_stmt.A0()) {
          final BookmarkEdit _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpWordId;
          // wordId is read as a long and narrowed to int, so values outside the int range wrap.
          _tmpWordId = (int) (_stmt.getLong(_columnIndexOfWordId));
          final DictionaryType _tmpDictionaryType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDictionaryType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.b0(_columnIndexOfDictionaryType);
          }
          // If the converter returns null for the stored text, the whole read fails with
          // IllegalStateException rather than skipping the row.
          final DictionaryType _tmp_2 = converters.c(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.zenvavio.kamusku.module.dictionary.entity.DictionaryType', but it was NULL.");
          } else {
            _tmpDictionaryType = _tmp_2;
          }
          final EditAction _tmpAction;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.b0(_columnIndexOfAction);
          }
          final EditAction _tmp_4 = converters.d(_tmp_3);
          if (_tmp_4 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.zenvavio.kamusku.module.bookmark.entity.EditAction', but it was NULL.");
          } else {
            _tmpAction = _tmp_4;
          }
          _item = new BookmarkEdit(_tmpId,_tmpWordId,_tmpDictionaryType,_tmpAction);
          _result.add(_item);
        }
        // An empty table or no matching rows gives an empty list, never null.
        return _result;
      } finally {
        _stmt.close();
      }
    }
    , $completion);
  }

  @Override
  public Object deleteAll(ub.e_2 $completion) {
    // Removes the rows of every dictionary type, not just one.
    final String _sql = "DELETE FROM BookmarkEdit";
    final Object _outcome = c2.b_2.d(__db, false, true, (given) -> {
      final f2.e_2 _stmt = ((f2.b_2) given).F0(_sql);
      try {
        _stmt.A0();
      } finally {
        _stmt.close();
      }
      return g0_2.a;
    }
  , $completion);
    // still suspended: hand the marker back to the caller
    if (_outcome == vb.b_2.d()) {
      return _outcome;
    }
    return g0_2.a;
  }

  public static final class Companion {
    private Companion() {
    }

    public final List emptyList() {
      return s_2.k();
    }
  }
}
