/*
 * Stores, lists and removes BookmarkEdit rows in a Room database. Every public method runs its SQL
 * through DBUtil.performSuspending with the caller's Continuation, so each call can suspend.
 * Writes pass readOnly false and inTransaction true; the read passes true and false. One
 * BookmarkConverters instance turns dictionary types and edit actions into text for the insert
 * binder and the type query, and back again when rows are read. Deletion goes through a
 * BookmarkEditDeleteAdapter, which matches rows by id alone.
 */
package app.bookmark.dao;

import androidx.room.util.SQLiteStatementUtil;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.converters.BookmarkConverters;

import com.zenvavio.kamusku.module.bookmark.entity.BookmarkEdit;
import com.zenvavio.kamusku.module.bookmark.entity.EditAction;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.reflect.KClass;

public final class BookmarkEditDaoImpl implements BookmarkEditDao {
  public static final Companion Companion = new Companion();

  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfBookmarkEdit;

  private final EntityDeleteOrUpdateAdapter __deleteAdapterOfBookmarkEdit;

  /**
   * Shared by the insert binder and the query, so a type or action is written and read back with
   * the same text mapping.
   */
  private final BookmarkConverters converters = new BookmarkConverters();

  public BookmarkEditDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built in place because its bind step reads this DAO's converters field.
    this.__insertAdapterOfBookmarkEdit = new EntityInsertAdapter() {
      @Override
      public void bind(SQLiteStatement statement, Object entity) {
        // The untyped bind from the base adapter casts to BookmarkEdit and delegates; any other
        // entity type fails with ClassCastException.
        bind(statement, (BookmarkEdit) entity);
      }

      @Override
      protected String createQuery() {
        // OR ABORT: a constraint conflict rolls back this statement and raises an error instead of
        // replacing an existing row.
        return "INSERT OR ABORT INTO `BookmarkEdit` (`id`,`wordId`,`dictionaryType`,`action`) VALUES (?,?,?,?)";
      }

      protected void bind(SQLiteStatement statement, BookmarkEdit entity) {
        // A null id is bound as SQL NULL; a non-null one is unboxed to a long.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getWordId());
        // Parameters 3 and 4 hold converter text; a null result from either converter is bound as
        // NULL.
        String _tmp = converters.fromDictionaryType(entity.getDictionaryType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        String _tmp_1 = converters.fromEditAction(entity.getEditAction());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfBookmarkEdit = new BookmarkEditDeleteAdapter();
  }

  @Override
  public Object insert(final BookmarkEdit edit, Continuation $completion) {
    // Arguments false, true mean a write run inside a transaction; the lambda returns Unit because
    // callers only wait for completion.
    final Object _outcome = DBUtil.performSuspending(__db, false, true, (given) -> {
      __insertAdapterOfBookmarkEdit.insert((SQLiteConnection) given, edit);
      return Unit.INSTANCE;
    }
  , $completion);
    // still suspended: hand the marker back to the caller
    if (_outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object delete(final BookmarkEdit edit, Continuation $completion) {
    final Object _outcome = DBUtil.performSuspending(__db, false, true, (given) -> {
      // Removes the row whose id equals the edit's id; with a null id the WHERE compares against
      // NULL and no row is removed.
      __deleteAdapterOfBookmarkEdit.handle((SQLiteConnection) given, edit);
      return Unit.INSTANCE;
    }
  , $completion);
    // still suspended: hand the marker back to the caller
    if (_outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object getEditsByType(final DictionaryType type, Continuation $completion) {
    final String _sql = "SELECT * FROM BookmarkEdit WHERE dictionaryType = ? ORDER BY id";
    // Arguments true, false mean a read-only call without a transaction; the lambda's List is
    // returned directly, or the suspension marker while it waits.
    return DBUtil.performSuspending(__db, true, false, (given) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = converters.fromDictionaryType(type);
        // A null converter result binds NULL, and since `= NULL` is never true in SQL the query
        // then yields an empty list.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // Column positions are looked up by name once, before stepping; getColumnIndexOrThrow
        // fails if a column is missing from the result.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordId");
        final int _columnIndexOfDictionaryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dictionaryType");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final List<BookmarkEdit> _result = new ArrayList<BookmarkEdit>();
        while (_stmt.step()) {
          final BookmarkEdit _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpWordId;
          // wordId is read as a long and narrowed to int, so a stored value outside the int range
          // would wrap.
          _tmpWordId = (int) (_stmt.getLong(_columnIndexOfWordId));
          final DictionaryType _tmpDictionaryType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDictionaryType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDictionaryType);
          }
          // The stored text, possibly null, is converted back; a null result means the row cannot
          // form a BookmarkEdit, so the whole read fails with IllegalStateException.
          final DictionaryType _tmp_2 = converters.toDictionaryType(_tmp_1);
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
            _tmp_3 = _stmt.getText(_columnIndexOfAction);
          }
          // The action column follows the same rule: a null conversion aborts the read rather than
          // skipping the row.
          final EditAction _tmp_4 = converters.toEditAction(_tmp_3);
          if (_tmp_4 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.zenvavio.kamusku.module.bookmark.entity.EditAction', but it was NULL.");
          } else {
            _tmpAction = _tmp_4;
          }
          _item = new BookmarkEdit(_tmpId,_tmpWordId,_tmpDictionaryType,_tmpAction);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a conversion throws partway
        // through the loop.
        _stmt.close();
      }
    }
    , $completion);
  }

  @Override
  public Object deleteAll(Continuation $completion) {
    final String _sql = "DELETE FROM BookmarkEdit";
    final Object _outcome = DBUtil.performSuspending(__db, false, true, (given) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }
  , $completion);
    // still suspended: hand the marker back to the caller
    if (_outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _outcome;
    }
    return Unit.INSTANCE;
  }

  /**
   * The provided type converters this DAO needs: none, as its converters are built in place.
   */
  public static List<KClass<?>> getRequiredConverters() {
    return Companion.emptyList();
  }

  /**
   * Its constructor is private, so the static Companion field is the only instance that serves
   * emptyList to getRequiredConverters.
   */
  public static final class Companion {
    private Companion() {
    }

    public final List emptyList() {
      return CollectionsKt.emptyList();
    }
  }
}
