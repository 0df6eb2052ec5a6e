/*
 * Device model, operating system and version as JSON, via a generated Moshi adapter.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
  val model: String,
  val operatingSystem: String,
  val osVersion: String
)
