package com.zenvavio.kamusku.module.bookmark.entity

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * A local bookmark change waiting to be pushed to the server, oldest id first.
 */
data class BookmarkEdit(val id: Long? = null, val wordId: Int, val dictionaryType: DictionaryType, val editAction: EditAction)
