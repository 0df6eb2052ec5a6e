package com.zenvavio.kamusku.module.bookmark.entity

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * A bookmarked dictionary entry; the table holds its columns as id, wordId, dictionaryType, word.
 */
data class Bookmark(val id: Long? = null, val entryId: Int, val type: DictionaryType, val word: String?)
