/*
 * Immutable value of an ID token, a client ID and a Device, serialized by Moshi.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInCredential(
  val idToken: String,
  val clientId: String,
  val device: Device
)
