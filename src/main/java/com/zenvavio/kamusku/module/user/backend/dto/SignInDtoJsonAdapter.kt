/*
 * Converts SignInDto to and from a JSON object holding an idToken string and a nested device
 * object. The nested object is handed to the DeviceDto adapter that Moshi supplies, so its keys
 * and required fields follow that adapter. Values are collected in nullable locals while reading
 * and checked once the object ends.
 */
package com.zenvavio.kamusku.module.user.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SignInDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignInDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  private val deviceDtoAdapter: JsonAdapter<DeviceDto> = moshi.adapter(DeviceDto::class.java,
      emptySet(), "device")

  override fun fromJson(reader: JsonReader): SignInDto {
    var idToken: String? = null
    var device: DeviceDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "idToken", reader)
        // The child adapter reads the whole nested object, which leaves the reader at the next key
        // of this one.
        1 -> device = deviceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, and either one missing throws a missing-property error here.
    return SignInDto(
        idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignInDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("device")
    deviceDtoAdapter.toJson(writer, value_.device)
    writer.endObject()
  }

  /**
   * 31 is 21 prefix characters, 9 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("SignInDto").append(')')
  }
}
