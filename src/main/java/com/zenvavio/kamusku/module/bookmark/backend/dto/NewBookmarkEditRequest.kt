/*
 * Holds a new bookmark edit for one word: its current revision, its dictionary type and the edit
 * action to apply.
 */
package com.zenvavio.kamusku.module.bookmark.backend.dto

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.squareup.moshi.JsonClass
import com.zenvavio.kamusku.module.bookmark.entity.EditAction

@JsonClass(generateAdapter = true)
data class NewBookmarkEditRequest(
  val wordId: Int,
  val currentRevision: Long,
  val dictionaryType: DictionaryType,
  val editAction: EditAction
)
