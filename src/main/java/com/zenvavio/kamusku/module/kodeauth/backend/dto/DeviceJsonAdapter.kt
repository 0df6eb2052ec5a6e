/*
 * Reads and writes a Device as a JSON object of three required strings: model, operatingSystem and
 * osVersion. One String adapter serves all three because they share a type and have no qualifiers.
 * fromJson collects each value into a nullable local while reading keys in any order, then checks
 * them all after endObject. toJson always writes the three keys in that fixed order.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Device>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model", "operatingSystem",
      "osVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "model")

  /**
   * 28 equals the length of GeneratedJsonAdapter(Device).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }

  override fun fromJson(reader: JsonReader): Device {
    var model: String? = null
    var operatingSystem: String? = null
    var osVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, 0 to 2, or -1 for any other key; a repeated
      // key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          model = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("model", "model", reader)
        }
        1 -> {
          operatingSystem = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
        }
        2 -> {
          osVersion = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("osVersion", "osVersion", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared; for example {"model":"x"}
    // fails on operatingSystem first, because the arguments are checked in order.
    return Device(
        model = model ?: throw Util.missingProperty("model", "model", reader),
        operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem", "operatingSystem", reader),
        osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Device?) {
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
}
