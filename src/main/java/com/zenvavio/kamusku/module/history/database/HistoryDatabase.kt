/*
 * Provides a single shared Room database named history-db with the History and
 * OnlineTranslationHistory tables and exposes one DAO for each. Callers get it through
 * getDatabase, which builds it once under a lock and registers the migration from version 1 to 2.
 */
package com.zenvavio.kamusku.module.history.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.history.HistoryDao
import translation.TranslationHistoryDao

abstract class HistoryDatabase : RoomDatabase() {
    abstract fun getHistoryDao(): HistoryDao

    abstract fun getOnlineTranslationHistoryDao(): TranslationHistoryDao

    companion object {
        /**
         * Holds the database once it is built, and every later getDatabase call reuses it.
         */
        private var instance: HistoryDatabase? = null

        // Adds the OnlineTranslationHistory table when upgrading from schema version 1 to 2.
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These column definitions must match the OnlineTranslationHistory shape that Room
                // checks after migrating, or an upgraded file fails schema validation.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS OnlineTranslationHistory (\n    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    dictionaryType TEXT NOT NULL,\n    sourceText TEXT NOT NULL,\n    resultText TEXT NOT NULL,\n    altResults TEXT NOT NULL\n)"
                )
            }
        }

        /**
         * The context passed on the first call is the one the database is built with, and later
         * contexts are ignored.
         */
        fun getDatabase(context: Context): HistoryDatabase {
            synchronized(this) {
                if (instance == null) {
                    instance = buildDatabase(context)
                }
            }
            return instance!!
        }

        private fun buildDatabase(context: Context): HistoryDatabase {
            return Room.databaseBuilder(
                context,
                HistoryDatabase::class.java,
                "history-db"
            ).addCallback(OnCreateCallback())
                .addMigrations(MIGRATION_1_2)
                .build()
        }

        class OnCreateCallback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }
}
