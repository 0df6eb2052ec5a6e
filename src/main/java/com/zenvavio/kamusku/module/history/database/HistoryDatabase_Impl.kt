/*
 * Implements HistoryDatabase for Room. It supplies the SQL that creates, drops and checks the
 * History and OnlineTranslationHistory tables, the tracker that reports writes to them, and the
 * DAO instances. Room calls createOpenDelegate when it opens the file. For a new file
 * createAllTables runs; for an older version onPreMigrate and the registered migrations run, and
 * onValidateSchema then compares the live tables with the expected columns. Each DAO is built on
 * first access and shares this database object.
 */
package com.zenvavio.kamusku.module.history.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.history.HistoryDao
import app.history.HistoryDaoImpl
import translation.TranslationHistoryDao
import translation.TranslationHistoryDaoImpl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HistoryDatabase_Impl : HistoryDatabase() {
  /**
   * Built only on the first getHistoryDao call; Kotlin's default lazy is synchronized, so
   * concurrent callers receive the same DAO.
   */
  private val historyDaoLazy: Lazy<HistoryDao> = lazy {
    HistoryDaoImpl(this)
  }

  private val onlineTranslationHistoryDaoLazy: Lazy<TranslationHistoryDao> = lazy {
    TranslationHistoryDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 is the target that an upgrade path must reach, and MIGRATION_1_2 in
    // HistoryDatabase provides it. The first hash is the one written to room_master_table in
    // createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "529c0f624ea7901171b600289e960b36", "d897a5426dfbbfebe1f6772deeec53d8") {
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // Unlike OnlineTranslationHistory.id, History.id has no NOT NULL, and the validation below
        // expects exactly that with notNull false for this column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wordId` INTEGER NOT NULL, `dictionaryType` TEXT NOT NULL, `word` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OnlineTranslationHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dictionaryType` TEXT NOT NULL, `sourceText` TEXT NOT NULL, `resultText` TEXT NOT NULL, `altResults` TEXT NOT NULL)")
        // The stored hash matches the first hash given to the delegate, which lets Room compare
        // the two when the file is opened later.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '529c0f624ea7901171b600289e960b36')")
      }

      // Drops only the two entity tables and leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `History`")
        connection.execSQL("DROP TABLE IF EXISTS `OnlineTranslationHistory`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection): Unit {
        // Sets up the invalidation tracker on the opened connection, which change notifications
        // for the two tables need.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Removes any FTS content-sync triggers before migrations change the tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the connection,
      // and returns an invalid result holding both descriptions for the first table that differs.
      // History is checked first.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position and default value, so id is
        // key position 1 and nullable, which matches the History CREATE statement.
        _columnsHistory.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("wordId", TableInfo.Column("wordId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("dictionaryType", TableInfo.Column("dictionaryType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("word", TableInfo.Column("word", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo("History", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        // Reads the live table's columns, foreign keys and indices, so any difference in type,
        // nullability or key position makes the equality check fail.
        val _existingHistory: TableInfo = read(connection, "History")
        if (!_infoHistory.equals(_existingHistory)) {
          return ValidationResult(false, """
              |History(com.zenvavio.kamusku.module.history.entity.History).
              | Expected:
              |""".trimMargin() + _infoHistory + """
              |
              | Found:
              |""".trimMargin() + _existingHistory)
        }
        val _columnsOnlineTranslationHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Here id is notNull true, so a table created by MIGRATION_1_2, which declares id NOT
        // NULL, passes this check.
        _columnsOnlineTranslationHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineTranslationHistory.put("dictionaryType", TableInfo.Column("dictionaryType",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineTranslationHistory.put("sourceText", TableInfo.Column("sourceText", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineTranslationHistory.put("resultText", TableInfo.Column("resultText", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOnlineTranslationHistory.put("altResults", TableInfo.Column("altResults", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOnlineTranslationHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOnlineTranslationHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOnlineTranslationHistory: TableInfo = TableInfo("OnlineTranslationHistory",
            _columnsOnlineTranslationHistory, _foreignKeysOnlineTranslationHistory,
            _indicesOnlineTranslationHistory)
        val _existingOnlineTranslationHistory: TableInfo = read(connection,
            "OnlineTranslationHistory")
        if (!_infoOnlineTranslationHistory.equals(_existingOnlineTranslationHistory)) {
          return ValidationResult(false, """
              |OnlineTranslationHistory(com.zenvavio.kamusku.module.onlinetranslation.entity.OnlineTranslationHistory).
              | Expected:
              |""".trimMargin() + _infoOnlineTranslationHistory + """
              |
              | Found:
              |""".trimMargin() + _existingOnlineTranslationHistory)
        }
        // Reached only when both tables match their expected shape.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are registered, and the tracker watches exactly the two table names
   * passed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "History",
        "OnlineTranslationHistory")
  }

  public override fun clearAllTables() {
    // Deletes the rows of both tables; the false argument says no foreign keys need handling,
    // which fits the empty foreign-key sets checked above.
    super.performClear(false, "History", "OnlineTranslationHistory")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * that they were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(HistoryDao::class, HistoryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TranslationHistoryDao::class,
        TranslationHistoryDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: Set<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * No auto-migrations are defined, so upgrades rely only on the migration added in
       * HistoryDatabase.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Both DAO getters return the same instance on every call after the first.
   */
  public override fun getHistoryDao(): HistoryDao = historyDaoLazy.value

  public override fun getOnlineTranslationHistoryDao(): TranslationHistoryDao =
      onlineTranslationHistoryDaoLazy.value
}
