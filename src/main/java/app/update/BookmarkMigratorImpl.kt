/*
 * Moves bookmarks from a legacy "Bookmark" database into the current bookmark store, then deletes
 * the legacy file. Words come from two list loaders, one per dictionary direction, and each word
 * is looked up in the dictionary table and bookmarked under its matching entry.
 */
package app.update

import android.content.Context
import app.bookmark.service.AddBookmarkService
import app.dictionary.dao.DictionaryItemDao
import logging.Logger
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import database.EngWordListLoader
import database.IndWordListLoader

class BookmarkMigratorImpl(
    private val context: Context,
    private val dictionaryItemDao: DictionaryItemDao,
    private val addBookmarkService: AddBookmarkService
) : BookmarkMigrator {

    override suspend fun migrate() {
        if (!context.getDatabasePath("Bookmark").exists()) {
            Logger.info("Old bookmark db is not available.")
            return
        }

        Logger.info("Old bookmark db exists. Need to move it to the new one.")

        val engWordListLoader = EngWordListLoader(context)
        val engWords = engWordListLoader.loadWords()
        for (word in engWords) {
            val entry = dictionaryItemDao.findWordByText(word, DictionaryType.EnId)
            // Words with no matching dictionary entry are skipped and not carried over.
            if (entry != null) {
                addBookmarkService.add(entry.entryId, DictionaryType.EnId, entry.word)
            }
        }

        val indWordListLoader = IndWordListLoader(context)
        val indWords = indWordListLoader.loadWords()
        for (word in indWords) {
            val entry = dictionaryItemDao.findWordByText(word, DictionaryType.IdEn)
            if (entry != null) {
                addBookmarkService.add(entry.entryId, DictionaryType.IdEn, entry.word)
            }
        }

        // Deletion runs only after both loops finish, so if a lookup or add throws, the old file
        // stays and a later call starts over from it.
        context.deleteDatabase("Bookmark")
    }
}
