/*
 * Device model, operating system and version sent as JSON through a generated Moshi adapter.
 */
package com.zenvavio.kamusku.module.user.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceDto(
  val model: String,
  val operatingSystem: String,
  val osVersion: String
)
