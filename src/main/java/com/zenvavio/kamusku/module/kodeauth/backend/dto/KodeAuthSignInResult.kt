/*
 * The ID, access and refresh tokens as JSON, via a generated Moshi adapter.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KodeAuthSignInResult(
  val idToken: String,
  val accessToken: String,
  val refreshToken: String
)
