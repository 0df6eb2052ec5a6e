/*
 * JSON body holding one refresh token, with a Moshi-generated adapter.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshToken(val refreshToken: String)
