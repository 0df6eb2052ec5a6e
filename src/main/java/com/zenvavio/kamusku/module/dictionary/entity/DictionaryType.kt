/*
 * Names the two dictionary directions, English to Indonesian and Indonesian to English, with their
 * stored string values, and maps each one to its source Language, its target Language and the
 * opposite direction.
 */
package com.zenvavio.kamusku.module.dictionary.entity

import androidx.annotation.Keep

import com.zenvavio.kamusku.model.Language

@Keep
enum class DictionaryType(val value : String) {
    EnId("EnId"),
    IdEn("IdEn");

    companion object {
        /**
         * Matching is exact and case-sensitive. Any string other than "EnId" or "IdEn" throws
         * Exception.
         */
        fun fromValue(value: String) = when(value) {
            "EnId" -> EnId
            "IdEn" -> IdEn
            else -> throw Exception()
        }
    }

    val sourceLang: Language get() {
        return when (this) {
            EnId -> Language.US_ENGLISH
            IdEn -> Language.INDONESIAN
            else -> Language.US_ENGLISH
        }
    }

    val targetLang: Language get() {
        return when (this) {
            EnId -> Language.INDONESIAN
            IdEn -> Language.US_ENGLISH
            else -> Language.US_ENGLISH
        }
    }

    /**
     * Any value other than EnId maps to EnId; for example, IdEn.inverse() is EnId.
     */
    fun inverse(): DictionaryType {
        return if (this == EnId) {
            IdEn
        } else {
            EnId
        }
    }
}
