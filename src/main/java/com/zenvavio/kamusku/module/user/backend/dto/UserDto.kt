/*
 * Holds a user's id, name, email and picture, all required non-null strings.
 */
package com.zenvavio.kamusku.module.user.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
  val id: String,
  val name: String,
  val email: String,
  val picture: String
)
