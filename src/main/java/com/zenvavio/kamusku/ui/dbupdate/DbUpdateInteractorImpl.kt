/*
 * Performs the database update on an IO coroutine: it ensures the database, migrates old
 * bookmarks, and then reports success through the message receiver and the controller. Any
 * exception from these steps is recorded in Crashlytics and turned into an error message and an
 * error finish instead.
 */
package com.zenvavio.kamusku.ui.dbupdate

import android.content.Context
import com.alrito.kamusku.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.update.BookmarkMigrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import database.KamusDatabase

class DbUpdateInteractorImpl(
    private val navigator: DbUpdateController,
    private val presenter: MessageReceiver,
    private val context: Context,
    private val migrateOldBookmarksService: BookmarkMigrator
) : ReadyCallback {

    override fun onReady() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                KamusDatabase.getInstance(context).ensureDatabase()
                migrateOldBookmarksService.migrate()

                // Pause before reporting the update as done
                delay(2000L)

                presenter.onMessage(context.getString(R.string.database_has_been_updated))
                navigator.finishUpdated()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                presenter.onMessage(context.getString(R.string.db_update_error, e.message))
                // The same formatted error text goes both to the message receiver and into the
                // result's error extra.
                navigator.finishWithError(context.getString(R.string.db_update_error, e.message))
            }
        }
    }

}
