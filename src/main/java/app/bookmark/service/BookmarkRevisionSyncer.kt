package app.bookmark.service

/**
 * Wipes the local bookmarks and queued edits, and resets the revisions to 0.
 */
interface BookmarkRevisionSyncer {
    suspend fun clearBookmarks()
}
