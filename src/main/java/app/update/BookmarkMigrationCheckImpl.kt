/*
 * Reports that bookmark migration is needed when the shared database is not current or a legacy
 * "Bookmark" database file still exists.
 */
package app.update

import android.content.Context
import database.KamusDatabase

class BookmarkMigrationCheckImpl(
    private val context: Context
) : BookmarkMigrationCheck {

    override suspend fun isMigrationNeeded(): Boolean {
        val isDatabaseCurrent = KamusDatabase.getInstance(context).isDatabaseCurrent
        val hasOldDb = context.getDatabasePath("Bookmark").exists()

        return !isDatabaseCurrent || hasOldDb
    }
}
