/*
 * Carries one translated string plus a list of alternative translations, both required.
 */
package com.zenvavio.kamusku.module.onlinetranslation.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenvavioTranslateResult(val translation: String, val alts: List<String>)
