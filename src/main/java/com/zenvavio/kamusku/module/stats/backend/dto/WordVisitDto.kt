/*
 * Records a visit to one word, identified by its numeric id and dictionary type.
 */
package com.zenvavio.kamusku.module.stats.backend.dto

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WordVisitDto(val wordId: Int, val dictionaryType: DictionaryType)
