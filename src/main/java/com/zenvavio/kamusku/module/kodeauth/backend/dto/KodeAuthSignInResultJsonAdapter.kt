/*
 * Maps a KodeAuthSignInResult to and from a JSON object holding three required string tokens:
 * idToken, accessToken and refreshToken. Parsing accepts the keys in any order and ignores
 * unlisted ones. Every token must be present and non-null, otherwise Moshi's Util builds a
 * JsonDataException naming the key and the reader path.
 */
package com.zenvavio.kamusku.module.kodeauth.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KodeAuthSignInResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KodeAuthSignInResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "accessToken",
      "refreshToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  /**
   * 42 is 21 prefix characters, plus 20 for KodeAuthSignInResult, plus 1 for the bracket.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("KodeAuthSignInResult").append(')') }

  override fun fromJson(reader: JsonReader): KodeAuthSignInResult {
    var idToken: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order: 0 is idToken, 1 is accessToken and 2 is refreshToken;
      // -1 means an unlisted key, whose name and value are both skipped.
      when (reader.selectName(options)) {
        0 -> {
          idToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("idToken", "idToken", reader)
        }
        1 -> {
          accessToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accessToken", "accessToken", reader)
        }
        2 -> {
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
    // The checks run in argument order, so when several tokens are absent the error names idToken
    // before the others.
    return KodeAuthSignInResult(
        idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?:
            throw Util.missingProperty("refreshToken", "refreshToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KodeAuthSignInResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same fixed order as options, each through the shared String adapter.
    writer.beginObject()
    writer.name("idToken")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
