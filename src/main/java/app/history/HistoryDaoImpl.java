/*
 * Room data access for the History table: it inserts entries and deletes or selects them by
 * dictionary type, word id or an id bound. Each method runs its work through
 * DBUtil.performSuspending on the database and returns either the result or the coroutine
 * suspension marker. Dictionary types are stored as text through BookmarkConverters, both when
 * parameters are bound and when rows are read back.
 */
package app.history;

import com.zenvavio.kamusku.module.history.entity.History;

import androidx.room.util.SQLiteStatementUtil;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.converters.BookmarkConverters;
import androidx.room.util.DBUtil;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.sqlite.SQLiteStatement;
import kotlin.reflect.KClass;

public final class HistoryDaoImpl implements HistoryDao {
  public static final HistoryDaoCompanion Companion = new HistoryDaoCompanion(null);

  private final RoomDatabase __db;

  /**
   * Converts between DictionaryType and its stored text, and is shared by every statement here.
   */
  private final BookmarkConverters __typeConverter = new BookmarkConverters();

  private final EntityInsertAdapter __insertionAdapter;

  private final EntityDeleteOrUpdateAdapter __deletionAdapter;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement aborts on a constraint clash, such as a duplicate id, instead of
    // replacing the existing row.
    this.__insertionAdapter = new EntityInsertAdapter() {
      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        bindValues(statement, (History) entity);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `History` (`id`,`wordId`,`dictionaryType`,`word`) VALUES (?,?,?,?)";
      }

      protected void bindValues(final SQLiteStatement statement, final History entity) {
        // Values are bound in the column order of the INSERT, id through word at indexes 1 to 4. A
        // null id is bound as NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getWordId());
        final String _tmp = __typeConverter.fromDictionaryType(entity.getDictionaryType());
        // A type that the converter maps to null is stored as NULL.
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        statement.bindText(4, entity.getWord());
      }
    };
    this.__deletionAdapter = new HistoryDeleteAdapter();
  }

  /**
   * Runs as a write (read-only flag false) inside a transaction (third flag true).
   */
  @Override
  public Object insert(final History history, final Continuation $completion) {
    // Resolves to the row id of the inserted entry
    return DBUtil.performSuspending(__db, false, true,
        (_connection) -> __insertionAdapter.insertAndReturnId((SQLiteConnection) _connection, history), $completion);
  }

  @Override
  public Object deleteUpTo(final long upToId, final Continuation $completion) {
    // Removes every row whose id is at most upToId. For example, with ids 3, 7 and 9 and upToId 7,
    // rows 3 and 7 go and row 9 stays.
    final String _sql = "DELETE FROM History WHERE id <= ?";
    final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, upToId);
        // One step runs the delete. The number of rows removed is not returned.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
    // Hand the suspension marker back to the caller unchanged
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _result;
    }
    // Otherwise the block has finished, and the caller gets Unit.
    return Unit.INSTANCE;
  }

  @Override
  public Object deleteByWordIdAndType(final int wordId, final DictionaryType type,
      final Continuation $completion) {
    // Removes the rows for one word in one dictionary. Both conditions must match.
    final String _sql = "DELETE FROM History WHERE wordId = ? AND dictionaryType = ?";
    final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, wordId);
        _argIndex = 2;
        final String _tmp = __typeConverter.fromDictionaryType(type);
        // A type the converter maps to null binds NULL. Since a comparison with NULL is never true
        // in SQL, no row is deleted.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object deleteByType(final DictionaryType type, final Continuation $completion) {
    // Clears the whole history of one dictionary type.
    final String _sql = "DELETE FROM History WHERE dictionaryType = ?";
    final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __typeConverter.fromDictionaryType(type);
        // As with the word delete, a NULL binding here matches no row.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object selectByType(final DictionaryType type,
      final Continuation $completion) {
    // Rows are ordered by id, highest first.
    final String _sql = "SELECT * FROM History WHERE dictionaryType = ? ORDER BY id DESC";
    // Runs read-only and outside a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __typeConverter.fromDictionaryType(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        // Column indexes are resolved by name once, before the loop. A missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordId");
        final int _columnIndexOfDictionaryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dictionaryType");
        final int _columnIndexOfWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word");
        final List<History> _result = new ArrayList<History>();
        while (_stmt.step()) {
          final History _item;
          final Long _tmpId;
          // A NULL id in a row becomes a null Long.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final int _tmpWordId;
          // The word id is read as a long and narrowed to int, so stored values outside the int
          // range wrap around.
          _tmpWordId = (int) (_stmt.getLong(_columnIndexOfWordId));
          final DictionaryType _tmpDictionaryType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfDictionaryType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDictionaryType);
          }
          final DictionaryType _tmp_2 = __typeConverter.toDictionaryType(_tmp_1);
          // A stored type that the converter cannot map back aborts the whole read with an
          // exception.
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.zenvavio.kamusku.module.dictionary.entity.DictionaryType', but it was NULL.");
          } else {
            _tmpDictionaryType = _tmp_2;
          }
          final String _tmpWord;
          _tmpWord = _stmt.getText(_columnIndexOfWord);
          _item = new History(_tmpId,_tmpWordId,_tmpDictionaryType,_tmpWord);
          _result.add(_item);
        }
        // No matching rows give an empty list, not null.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * The provided type converters this DAO needs: none, as its converters are built in place.
   */
  public static List<KClass<?>> getRequiredConverters() {
    return Companion.emptyList();
  }

  public static final class HistoryDaoCompanion {
    private HistoryDaoCompanion() {
    }

    public HistoryDaoCompanion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public final List emptyList() {
      return CollectionsKt.emptyList();
    }
  }
}
