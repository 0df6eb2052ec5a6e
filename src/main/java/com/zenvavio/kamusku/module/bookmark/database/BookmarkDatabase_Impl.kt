/*
 * Implements BookmarkDatabase for Room by defining the version-1 schema of three tables (Bookmark,
 * BookmarkLatestRevisionNumber and BookmarkEdit) and checking an existing file against that schema
 * on open. Room calls createOpenDelegate to create, drop or validate the tables. It calls
 * createInvalidationTracker so that observers hear about changes to the three tables, and it
 * queries the converter and auto-migration hooks, which report converters per DAO and no
 * auto-migrations. The DAO getters hand out lazily built implementations bound to this database.
 * The same three table names appear in createAllTables, dropAllTables, the tracker and
 * clearAllTables, and they must stay in step.
 */
package com.zenvavio.kamusku.module.bookmark.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import app.bookmark.dao.BookmarkDao
import app.bookmark.dao.BookmarkDao_Impl
import app.bookmark.dao.BookmarkEditDao
import app.bookmark.dao.BookmarkEditDaoImpl
import app.bookmark.dao.BookmarkRevisionDao
import app.bookmark.dao.BookmarkRevisionDaoImpl

import kotlin.reflect.KClass

public class BookmarkDatabase_Impl : BookmarkDatabase() {
  /**
   * Each DAO is built on its first access through Kotlin's lazy, which synchronizes by default, so
   * one instance exists per database object.
   */
  private val bookmarkDaoLazy: Lazy<BookmarkDao> = lazy {
    BookmarkDao_Impl(this)
  }

  private val editDaoLazy: Lazy<BookmarkEditDao> = lazy {
    BookmarkEditDaoImpl(this)
  }

  private val revisionNumberDaoLazy: Lazy<BookmarkRevisionDao> = lazy {
    BookmarkRevisionDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string is the same value that createAllTables writes into room_master_table,
    // so changing one without the other puts the schema identity out of step.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "86c9371009ad48fa0044c28080a3c999", "0e4ad329a81fd9c79ff1d45538d37c6e") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wordId` INTEGER NOT NULL, `dictionaryType` TEXT NOT NULL, `word` TEXT)")
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_Bookmark_word` ON `Bookmark` (`word`)")
        // This unique index allows one bookmark per word per dictionary direction. A second row
        // with the same wordId and dictionaryType pair breaks the constraint.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_Bookmark_wordId_dictionaryType` ON `Bookmark` (`wordId`, `dictionaryType`)")
        // With type as the primary key, the table holds one revision number per direction;
        // RevisionSeedCallback in BookmarkDatabase inserts both rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkLatestRevisionNumber` (`type` TEXT NOT NULL, `revisionNumber` INTEGER NOT NULL, PRIMARY KEY(`type`))")
        // This table has no unique index, so repeated edits to the same word stay as separate
        // rows, in the order given by the autoincrement id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkEdit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wordId` INTEGER NOT NULL, `dictionaryType` TEXT NOT NULL, `action` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id together with INSERT OR REPLACE keeps room_master_table at a single row
        // holding the current identity hash.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86c9371009ad48fa0044c28080a3c999')")
      }

      // Drops only the three entity tables and leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Bookmark`")
        connection.execSQL("DROP TABLE IF EXISTS `BookmarkLatestRevisionNumber`")
        connection.execSQL("DROP TABLE IF EXISTS `BookmarkEdit`")
      }

      // Left empty here; seeding of the revision rows happens in RevisionSeedCallback in
      // BookmarkDatabase.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker must be set up on each open, or change notifications for the
        // three tables would not reach observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, it builds the expected TableInfo, reads the actual table with
      // TableInfo.read and compares the two. The first mismatch returns a failure whose message
      // shows both the expected and the found structure. Column arguments give the type, notNull,
      // the primary key position (0 means not part of the key) and the default value.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBookmark: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The id column is nullable at the Room level and holds primary key position 1, which
        // matches the INTEGER PRIMARY KEY AUTOINCREMENT declaration.
        _columnsBookmark.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("wordId", TableInfo.Column("wordId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmark.put("dictionaryType", TableInfo.Column("dictionaryType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The notNull flag is false because the word column is declared TEXT without NOT NULL.
        _columnsBookmark.put("word", TableInfo.Column("word", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmark: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBookmark: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBookmark.add(TableInfo.Index("index_Bookmark_word", false, listOf("word"), listOf("ASC")))
        // The unique flag and the ASC order for both columns must match the index that
        // createAllTables creates, or validation fails.
        _indicesBookmark.add(TableInfo.Index("index_Bookmark_wordId_dictionaryType", true,
            listOf("wordId", "dictionaryType"), listOf("ASC", "ASC")))
        val _infoBookmark: TableInfo = TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark,
            _indicesBookmark)
        val _existingBookmark: TableInfo = TableInfo.read(connection, "Bookmark")
        // For example, if a file declared word as NOT NULL, its Column would differ here, and the
        // method would return failure before checking the other two tables.
        if (!_infoBookmark.equals(_existingBookmark)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Bookmark(com.zenvavio.kamusku.module.bookmark.entity.Bookmark).
              | Expected:
              |""".trimMargin() + _infoBookmark + """
              |
              | Found:
              |""".trimMargin() + _existingBookmark)
        }
        val _columnsBookmarkLatestRevisionNumber: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The type column is both NOT NULL and the only primary key column, so its primary key
        // position is 1.
        _columnsBookmarkLatestRevisionNumber.put("type", TableInfo.Column("type", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarkLatestRevisionNumber.put("revisionNumber", TableInfo.Column("revisionNumber", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmarkLatestRevisionNumber: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBookmarkLatestRevisionNumber: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookmarkLatestRevisionNumber: TableInfo = TableInfo("BookmarkLatestRevisionNumber",
            _columnsBookmarkLatestRevisionNumber, _foreignKeysBookmarkLatestRevisionNumber,
            _indicesBookmarkLatestRevisionNumber)
        val _existingBookmarkLatestRevisionNumber: TableInfo = TableInfo.read(connection,
            "BookmarkLatestRevisionNumber")
        if (!_infoBookmarkLatestRevisionNumber.equals(_existingBookmarkLatestRevisionNumber)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BookmarkLatestRevisionNumber(com.zenvavio.kamusku.module.bookmark.entity.BookmarkLatestRevisionNumber).
              | Expected:
              |""".trimMargin() + _infoBookmarkLatestRevisionNumber + """
              |
              | Found:
              |""".trimMargin() + _existingBookmarkLatestRevisionNumber)
        }
        val _columnsBookmarkEdit: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBookmarkEdit.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarkEdit.put("wordId", TableInfo.Column("wordId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarkEdit.put("dictionaryType", TableInfo.Column("dictionaryType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarkEdit.put("action", TableInfo.Column("action", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookmarkEdit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The expected table has no foreign keys and no indices, matching the plain CREATE TABLE
        // for BookmarkEdit.
        val _indicesBookmarkEdit: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookmarkEdit: TableInfo = TableInfo("BookmarkEdit", _columnsBookmarkEdit,
            _foreignKeysBookmarkEdit, _indicesBookmarkEdit)
        val _existingBookmarkEdit: TableInfo = TableInfo.read(connection, "BookmarkEdit")
        if (!_infoBookmarkEdit.equals(_existingBookmarkEdit)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BookmarkEdit(com.zenvavio.kamusku.module.bookmark.entity.BookmarkEdit).
              | Expected:
              |""".trimMargin() + _infoBookmarkEdit + """
              |
              | Found:
              |""".trimMargin() + _existingBookmarkEdit)
        }
        // The method reaches this line only after all three tables have matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so the tracker watches just the three tables named
    // below.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Bookmark", "BookmarkLatestRevisionNumber",
        "BookmarkEdit")
  }

  public override fun clearAllTables() {
    // Empties all three entity tables and keeps their structure.
    super.performClear(false, "Bookmark", "BookmarkLatestRevisionNumber", "BookmarkEdit")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Each DAO implementation reports the type converters it needs, keyed by its DAO interface.
    _typeConvertersMap.put(BookmarkDao::class, BookmarkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BookmarkRevisionDao::class, BookmarkRevisionDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(BookmarkEditDao::class, BookmarkEditDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Returns an empty set because the database declares no auto-migration specs.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // Returns an empty list, so this class gives Room no automatic migrations.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily built DAO, so repeated calls give back the same instance.
   */
  public override fun getBookmarkDao(): BookmarkDao = bookmarkDaoLazy.value

  public override fun getRevisionNumberDao(): BookmarkRevisionDao = revisionNumberDaoLazy.value

  public override fun getEditDao(): BookmarkEditDao = editDaoLazy.value
}
