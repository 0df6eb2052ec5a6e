/*
 * Reads and writes WordVisitDto as a JSON object with the keys wordId and dictionaryType using
 * Moshi. Child adapters for Int and DictionaryType are obtained once at construction, so that
 * Moshi instance decides their encoding, including how the enum appears in JSON. Parsing collects
 * each key into a nullable local and builds the DTO only after endObject.
 */
package com.zenvavio.kamusku.module.stats.backend.dto

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class WordVisitDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WordVisitDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("wordId", "dictionaryType")

  /**
   * The primitive int type is requested, yet a JSON null for wordId is still caught below and
   * thrown as an unexpected null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "wordId")

  private val dictionaryTypeAdapter: JsonAdapter<DictionaryType> = moshi.adapter(DictionaryType::class.java,
      emptySet(), "dictionaryType")

  override fun fromJson(reader: JsonReader): WordVisitDto {
    var wordId: Int? = null
    var dictionaryType: DictionaryType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> wordId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordId", "wordId",
            reader)
        1 -> dictionaryType = dictionaryTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dictionaryType", "dictionaryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing wordId throws instead of defaulting to 0, so both keys are mandatory.
    return WordVisitDto(
        wordId = wordId ?: throw Util.missingProperty("wordId", "wordId", reader),
        dictionaryType = dictionaryType ?: throw Util.missingProperty("dictionaryType", "dictionaryType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WordVisitDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wordId")
    intAdapter.toJson(writer, value_.wordId)
    writer.name("dictionaryType")
    dictionaryTypeAdapter.toJson(writer, value_.dictionaryType)
    writer.endObject()
  }

  /**
   * 34 is the exact length: 21 for the prefix, 12 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("WordVisitDto").append(')')
  }
}
