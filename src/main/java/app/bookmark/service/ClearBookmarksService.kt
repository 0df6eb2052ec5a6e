package app.bookmark.service

/**
 * Wipes the local bookmarks and queued edits, and resets the revisions to 0.
 */
interface ClearBookmarksService {
    suspend fun clearBookmarks()
}
