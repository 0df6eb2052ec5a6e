/*
 * Implements BookmarkDao on Room's SQLiteConnection API. Each suspend method runs through
 * DBUtil.performSuspending: reads are read-only, and writes run in a transaction. Every statement
 * is closed in finally. The two reads share readBookmarks for mapping rows, the two deletes share
 * execute, and insert reuses one EntityInsertAdapter.
 */
package app.bookmark.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.converters.BookmarkConverters;

import com.zenvavio.kamusku.module.bookmark.entity.Bookmark;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Maps Bookmark rows to and from the Bookmark table; entryId is the wordId column and type the
 * dictionaryType column, stored as text through BookmarkConverters.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertAdapter<Bookmark> __insertAdapterOfBookmark;

  /**
   * Shared by binds and reads, so a type is written and read back in the same text form.
   */
  private final BookmarkConverters converters = new BookmarkConverters();

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBookmark = new EntityInsertAdapter<Bookmark>() {
      @Override
      protected String createQuery() {
        // With OR ABORT, a row that clashes with the primary key or a unique constraint makes the
        // insert throw instead of replacing the stored row.
        return "INSERT OR ABORT INTO `Bookmark` (`id`,`wordId`,`dictionaryType`,`word`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, Bookmark entity) {
        // Bind indexes follow the column order in createQuery: 1 id, 2 wordId, 3 dictionaryType, 4
        // word.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getEntryId());
        statement.bindText(3, converters.fromDictionaryType(entity.getType()));
        if (entity.getWord() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getWord());
        }
      }
    };
  }

  @Override
  public Object getBookmark(final int entryId, final DictionaryType type, Continuation $completion) {
    final String _sql = "SELECT * FROM Bookmark WHERE wordId = ? AND dictionaryType = ?";
    // The flags passed are read-only and not in a transaction.
    return DBUtil.performSuspending(__db, true, false, (given) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        _stmt.bindLong(1, entryId);
        _stmt.bindText(2, converters.fromDictionaryType(type));
        final List<Bookmark> _result = readBookmarks(_stmt);
        // Only the first matching row is returned, and no match gives null.
        return _result.isEmpty() ? null : _result.get(0);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getBookmarksByType(final DictionaryType type, Continuation $completion) {
    // Alphabetical by word, which the word index serves.
    final String _sql = "SELECT * FROM Bookmark WHERE dictionaryType = ? ORDER BY word";
    return DBUtil.performSuspending(__db, true, false, (given) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        _stmt.bindText(1, converters.fromDictionaryType(type));
        return readBookmarks(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final Bookmark bookmark, Continuation $completion) {
    // The flags passed are writable and in a transaction.
    return DBUtil.performSuspending(__db, false, true, (given) -> {
      __insertAdapterOfBookmark.insert((SQLiteConnection) given, bookmark);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final int entryId, final DictionaryType type, Continuation $completion) {
    // execute binds entryId to the first placeholder and type to the second.
    return execute("DELETE FROM Bookmark WHERE wordId = ? AND dictionaryType = ?", entryId, type, $completion);
  }

  @Override
  public Object clearBookmarks(Continuation $completion) {
    // A null entryId makes execute bind nothing, which matches this statement with no
    // placeholders.
    return execute("DELETE FROM Bookmark", null, null, $completion);
  }

  // Runs one write statement; the entry id and type are bound when given.
  private Object execute(final String _sql, final Integer entryId, final DictionaryType type,
      Continuation $completion) {
    return DBUtil.performSuspending(__db, false, true, (given) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) given).prepare(_sql);
      try {
        // A non-null entryId makes execute bind both parameters, so any statement passed with an
        // id needs exactly these two placeholders.
        if (entryId != null) {
          _stmt.bindLong(1, entryId);
          _stmt.bindText(2, converters.fromDictionaryType(type));
        }
        // A single step runs the write, and its boolean result is not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  private List<Bookmark> readBookmarks(SQLiteStatement _stmt) {
    // Columns are looked up by name once per statement, so the order of SELECT * doesn't matter,
    // and a missing column throws.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfWordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordId");
    final int _columnIndexOfDictionaryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dictionaryType");
    final int _columnIndexOfWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word");
    final List<Bookmark> _result = new ArrayList<Bookmark>();
    // step is true while a row is available, so a query with no matches gives an empty list.
    while (_stmt.step()) {
      // Nullable columns are checked first, so a NULL id or word comes back as null rather than 0
      // or empty text.
      final Long _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getLong(_columnIndexOfId);
      final String _tmpWord = _stmt.isNull(_columnIndexOfWord) ? null : _stmt.getText(_columnIndexOfWord);
      // wordId is read as a long and narrowed to int, the type of entryId, so a value outside the
      // Int range would wrap.
      _result.add(new Bookmark(_tmpId, (int) _stmt.getLong(_columnIndexOfWordId),
          converters.toDictionaryType(_stmt.getText(_columnIndexOfDictionaryType)), _tmpWord));
    }
    return _result;
  }

  /**
   * The database supplies no converters here, since this class creates its own BookmarkConverters.
   */
  public static List<KClass<?>> getRequiredConverters() {
    return CollectionsKt.emptyList();
  }
}
