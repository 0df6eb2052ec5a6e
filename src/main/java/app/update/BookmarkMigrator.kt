package app.update

/**
 * Moves the old version's bookmarks (the "Bookmark" database file) into the bookmark store.
 */
interface BookmarkMigrator {
    suspend fun migrate()
}
