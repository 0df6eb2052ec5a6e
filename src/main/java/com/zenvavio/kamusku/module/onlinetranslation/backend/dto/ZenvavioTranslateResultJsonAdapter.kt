/*
 * Converts ZenvavioTranslateResult to and from a JSON object with the keys translation and alts
 * through Moshi. The constructor fetches the child adapters from the given Moshi once. fromJson
 * walks the object's names, matches each against the options table and stores decoded values in
 * nullable locals, which are checked only after the object closes. toJson writes both keys in a
 * fixed order.
 */
package com.zenvavio.kamusku.module.onlinetranslation.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ZenvavioTranslateResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZenvavioTranslateResult>() {
  /**
   * Position fixes the index that selectName returns: 0 for translation, 1 for alts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("translation", "alts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "translation")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "alts")

  override fun fromJson(reader: JsonReader): ZenvavioTranslateResult {
    var translation: String? = null
    var alts: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, and a repeated key overwrites the earlier value.
        0 -> translation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translation",
            "translation", reader)
        1 -> alts = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alts", "alts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested array or object whole, which keeps the reader on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported only here, after the whole object has been read.
    return ZenvavioTranslateResult(
        translation = translation ?: throw Util.missingProperty("translation", "translation",
            reader),
        alts = alts ?: throw Util.missingProperty("alts", "alts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ZenvavioTranslateResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("translation")
    stringAdapter.toJson(writer, value_.translation)
    writer.name("alts")
    listOfStringAdapter.toJson(writer, value_.alts)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ZenvavioTranslateResult").append(')')
  }
}
