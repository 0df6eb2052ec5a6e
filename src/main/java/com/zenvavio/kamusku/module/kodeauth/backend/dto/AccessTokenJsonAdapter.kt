/*
 * Converts an AccessToken to and from a JSON object with one required string key, accessToken.
 * fromJson walks the object once, keeps the last accessToken value it sees and skips every other
 * key. It builds the result only after endObject, so a missing key fails with the reader's path.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * Capacity 33 is the exact length: 21 for the prefix, 11 for AccessToken and 1 for the bracket.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AccessToken").append(')') }

  override fun fromJson(reader: JsonReader): AccessToken {
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here; an absent key is caught below instead.
          accessToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accessToken", "accessToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccessToken(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccessToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }
}
