/*
 * Implements the history DAO on Room. Inserts go through an insert adapter that binds each entity
 * field to a prepared INSERT, and reads step a SELECT over every row. Both methods hand their work
 * to DBUtil.performSuspending, so the caller's coroutine suspends until the connection work
 * finishes. The dictionary type is written as text through one shared BookmarkConverters instance,
 * and the same instance turns it back on read.
 */
package translation;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.BookmarkConverters;
import app.history.OnlineTranslationHistory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Maps OnlineTranslationHistory rows; the alternatives are kept as the entity's JSON array text.
 */
public final class TranslationHistoryDaoImpl implements TranslationHistoryDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertAdapter<OnlineTranslationHistory> __insertAdapterOfOnlineTranslationHistory;

  /**
   * Shared by the binder and the reader, so a dictionary type goes out and comes back through the
   * same mapping.
   */
  private final BookmarkConverters converters = new BookmarkConverters();

  public TranslationHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOnlineTranslationHistory = new EntityInsertAdapter<OnlineTranslationHistory>() {
      @Override
      protected String createQuery() {
        // An id of 0 is bound as NULL, so the row gets the next generated id.
        return "INSERT OR ABORT INTO `OnlineTranslationHistory` (`id`,`dictionaryType`,`sourceText`,`resultText`,`altResults`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, OnlineTranslationHistory entity) {
        // Any id other than 0 is written as given, and under OR ABORT a constraint violation fails
        // the insert instead of replacing a row.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, converters.fromDictionaryType(entity.getDictionaryType()));
        statement.bindText(3, entity.getSourceText());
        statement.bindText(4, entity.getResultText());
        statement.bindText(5, entity.getAltResults());
      }
    };
  }

  @Override
  public Object insert(final OnlineTranslationHistory history, Continuation $completion) {
    // The two flags ask for a writable connection that runs inside a transaction.
    return DBUtil.performSuspending(__db, false, true, (given) -> {
      __insertAdapterOfOnlineTranslationHistory.insert((SQLiteConnection) given, history);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAll(Continuation $completion) {
    // Rows come back in ascending id order, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM OnlineTranslationHistory ORDER BY id";
    return DBUtil.performSuspending(__db, true, false, (given) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        // Each column's position is looked up by name once, before stepping; a missing column
        // throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDictionaryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dictionaryType");
        final int _columnIndexOfSourceText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceText");
        final int _columnIndexOfResultText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultText");
        final int _columnIndexOfAltResults = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "altResults");
        final List<OnlineTranslationHistory> _result = new ArrayList<OnlineTranslationHistory>();
        // Each step yields one row, mapped to a new entity with the columns passed in constructor
        // order.
        while (_stmt.step()) {
          _result.add(new OnlineTranslationHistory(_stmt.getLong(_columnIndexOfId),
              converters.toDictionaryType(_stmt.getText(_columnIndexOfDictionaryType)),
              _stmt.getText(_columnIndexOfSourceText), _stmt.getText(_columnIndexOfResultText),
              _stmt.getText(_columnIndexOfAltResults)));
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a lookup or conversion throws.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Empty, because converters is created by this class itself.
   */
  public static List<KClass<?>> getRequiredConverters() {
    return CollectionsKt.emptyList();
  }
}
