/*
 * Reads and updates the latest revision number kept for each dictionary type in
 * BookmarkLatestRevisionNumber. Both methods run through DBUtil.performSuspending with the
 * caller's Continuation. The update runs as a write inside a transaction, and the lookup runs as a
 * read-only call without one. The lookup's type argument is turned into text with
 * BookmarkConverters, while the update binds the entity's own type string.
 */
package app.bookmark.dao;

import androidx.room.util.SQLiteStatementUtil;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.converters.BookmarkConverters;

import com.zenvavio.kamusku.module.bookmark.entity.BookmarkLatestRevisionNumber;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.sqlite.SQLiteStatement;
import kotlin.reflect.KClass;

public final class BookmarkRevisionDaoImpl implements BookmarkRevisionDao {
  public static final Companion Companion = new Companion();

  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfBookmarkLatestRevisionNumber;

  private final EntityDeleteOrUpdateAdapter __updateAdapterOfBookmarkLatestRevisionNumber;

  private final BookmarkConverters converters = new BookmarkConverters();

  public BookmarkRevisionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmarkLatestRevisionNumber = new BookmarkRevisionInsertAdapter();
    this.__updateAdapterOfBookmarkLatestRevisionNumber = new BookmarkRevisionUpdateAdapter();
  }

  @Override
  public Object updateRevision(final BookmarkLatestRevisionNumber revision,
      Continuation $completion) {
    final Object _outcome = DBUtil.performSuspending(__db, false, true, (given) -> {
      // Rewrites the row whose type equals the revision's type; if no such row exists, the UPDATE
      // changes nothing and raises no error.
      __updateAdapterOfBookmarkLatestRevisionNumber.handle((SQLiteConnection) given, revision);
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
  public Object getRevisionByType(final DictionaryType type,
      Continuation $completion) {
    final String _sql = "SELECT * FROM BookmarkLatestRevisionNumber WHERE type = ?";
    return DBUtil.performSuspending(__db, true, false, (given) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = converters.fromDictionaryType(type);
        // A null converter result binds NULL, which no type value equals, so the lookup then finds
        // no row and throws.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRevisionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revisionNumber");
        final BookmarkLatestRevisionNumber _result;
        // Only the first row is read; any further rows with the same type are ignored.
        if (_stmt.step()) {
          final String _tmpType;
          // The type is kept as the stored text, not converted back to DictionaryType.
          _tmpType = _stmt.getText(_columnIndexOfType);
          final long _tmpRevisionNumber;
          _tmpRevisionNumber = _stmt.getLong(_columnIndexOfRevisionNumber);
          _result = new BookmarkLatestRevisionNumber(_tmpType,_tmpRevisionNumber);
        } else {
          // A missing row is an error, not a null result, so a row must exist for each type
          // queried.
          throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.zenvavio.kamusku.module.bookmark.entity.BookmarkLatestRevisionNumber>.");
        }
        return _result;
      } finally {
        // Runs on both the found path and the throwing path.
        _stmt.close();
      }
    }
    , $completion);
  }

  /**
   * The provided type converters this DAO needs: none, as its converters are built in place.
   */
  public static List<KClass<?>> getRequiredConverters() {
    return Companion.emptyList();
  }

  /**
   * Single instance holding the emptyList helper used by getRequiredConverters.
   */
  public static final class Companion {
    private Companion() {
    }

    public final List emptyList() {
      return CollectionsKt.emptyList();
    }
  }
}
