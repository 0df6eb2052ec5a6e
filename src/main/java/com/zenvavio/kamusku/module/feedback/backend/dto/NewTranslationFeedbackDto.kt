/*
 * Carries one translation feedback report; only the user's suggestion may be null.
 */
package com.zenvavio.kamusku.module.feedback.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewTranslationFeedbackDto(
    val sourceText: String,
    val translationResult: String,
    val dictionaryType: String,
    val userSuggestion: String?
)
