/*
 * Pairs an identity token string with the DeviceDto describing the device.
 */
package com.zenvavio.kamusku.module.user.backend.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInDto(val idToken: String, val device: DeviceDto)
