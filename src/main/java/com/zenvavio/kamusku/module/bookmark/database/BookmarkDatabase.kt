/*
 * Provides one shared Room database for bookmarks that exposes three DAOs, and seeds revision rows
 * when the database file is first created. getDatabase builds the instance once under the
 * companion's lock and then reuses it. buildDatabase registers RevisionSeedCallback, so the first
 * creation inserts one BookmarkLatestRevisionNumber row per dictionary direction before any DAO
 * reads that table.
 */
package com.zenvavio.kamusku.module.bookmark.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import app.bookmark.dao.BookmarkDao
import app.bookmark.dao.BookmarkEditDao
import app.bookmark.dao.BookmarkRevisionDao

abstract class BookmarkDatabase : RoomDatabase() {
    abstract fun getBookmarkDao(): BookmarkDao
    abstract fun getRevisionNumberDao(): BookmarkRevisionDao
    abstract fun getEditDao(): BookmarkEditDao

    companion object {
        /**
         * Stays null until the first getDatabase call and then holds the single database for the
         * whole process.
         */
        private var instance: BookmarkDatabase? = null

        private fun buildDatabase(context: Context): BookmarkDatabase {
            return Room.databaseBuilder(
                context,
                BookmarkDatabase::class.java,
                "new-bookmark-db"
            ).addCallback(RevisionSeedCallback())
                .build()
        }

        /**
         * The null check and the build both run inside synchronized(this) on the companion, so the
         * database is built at most once. Later calls return the same object whatever context they
         * pass.
         */
        fun getDatabase(context: Context): BookmarkDatabase {
            synchronized(this) {
                if (instance == null) {
                    instance = buildDatabase(context)
                }
            }
            return instance!!
        }

        // Seeds a zero revision number for both dictionary directions on first creation.
        private class RevisionSeedCallback : RoomDatabase.Callback() {
            /**
             * Room runs this only when it creates the database file, not on later opens, so the
             * seed rows are written once. Because type is the table's primary key, each direction
             * gets exactly one row, starting at revision 0.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)

                val enidRevision = ContentValues()
                enidRevision.put("type", "EnId")
                enidRevision.put("revisionNumber", 0)
                db.insert("BookmarkLatestRevisionNumber", SQLiteDatabase.CONFLICT_NONE, enidRevision)

                val idenRevision = ContentValues()
                idenRevision.put("type", "IdEn")
                idenRevision.put("revisionNumber", 0)
                db.insert("BookmarkLatestRevisionNumber", SQLiteDatabase.CONFLICT_NONE, idenRevision)
            }
        }
    }
}
