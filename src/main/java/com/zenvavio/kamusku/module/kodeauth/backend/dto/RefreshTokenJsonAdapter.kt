/*
 * Converts a RefreshToken to and from a JSON object with the single required string key
 * refreshToken. Parsing skips any other key, keeps the last refreshToken if the key repeats, and
 * throws when it is null or absent. Writing emits exactly that one key.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  /**
   * 34 is the exact length of GeneratedJsonAdapter(RefreshToken).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RefreshToken").append(')') }

  override fun fromJson(reader: JsonReader): RefreshToken {
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          refreshToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because the check comes after endObject, an object like {"other":1} is fully consumed before
    // the missing-key error is raised.
    return RefreshToken(
        refreshToken = refreshToken ?:
            throw Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
