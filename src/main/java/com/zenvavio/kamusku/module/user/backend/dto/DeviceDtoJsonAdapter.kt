/*
 * Maps DeviceDto to and from a JSON object with the string keys model, operatingSystem and
 * osVersion via Moshi. A single String adapter, taken from Moshi at construction, decodes and
 * encodes all three fields. fromJson gathers values by the index that selectName returns and skips
 * unknown keys. After the object closes, it requires every field to be present.
 */
package com.zenvavio.kamusku.module.user.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class DeviceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceDto>() {
  /**
   * Order sets the match indexes: 0 is model, 1 is operatingSystem and 2 is osVersion, so adding a
   * key needs a new branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model", "operatingSystem",
      "osVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "model")

  override fun fromJson(reader: JsonReader): DeviceDto {
    var model: String? = null
    var operatingSystem: String? = null
    var osVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
            reader)
        1 -> operatingSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
        // An explicit null for any of the three keys throws here rather than reaching the DTO.
        2 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceDto(
        model = model ?: throw Util.missingProperty("model", "model", reader),
        operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem", "operatingSystem", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceDto?) {
    // Null is rejected here, while Moshi's nullSafe() wrapper writes a JSON null without calling
    // this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("operatingSystem")
    stringAdapter.toJson(writer, value_.operatingSystem)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("DeviceDto").append(')')
  }
}
