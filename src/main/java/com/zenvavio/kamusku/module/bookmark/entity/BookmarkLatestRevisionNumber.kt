package com.zenvavio.kamusku.module.bookmark.entity

/**
 * The server revision that the local bookmarks of one dictionary type ("EnId", "IdEn") are at.
 */
data class BookmarkLatestRevisionNumber(val type: String, var revisionNumber: Long)
