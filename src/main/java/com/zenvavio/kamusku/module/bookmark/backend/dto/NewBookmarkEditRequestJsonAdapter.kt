/*
 * Reads and writes NewBookmarkEditRequest as a JSON object keyed wordId, currentRevision,
 * dictionaryType and editAction. The four delegate adapters are looked up from Moshi once when
 * this adapter is built. DictionaryType and EditAction are encoded by whatever adapters Moshi
 * resolves for those classes. fromJson accepts the keys in any order and validates them
 * afterwards, while toJson always emits the same key order.
 */
package com.zenvavio.kamusku.module.bookmark.backend.dto

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zenvavio.kamusku.module.bookmark.entity.EditAction

class NewBookmarkEditRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NewBookmarkEditRequest>() {
  /**
   * selectName returns a key's index in this list, from 0 for wordId up to 3 for editAction, or -1
   * for any other name, and the when in fromJson relies on these numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wordId", "currentRevision",
      "dictionaryType", "editAction")

  private val wordIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "wordId")

  private val currentRevisionAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "currentRevision")

  private val dictionaryTypeAdapter: JsonAdapter<DictionaryType> =
      moshi.adapter(DictionaryType::class.java, emptySet(), "dictionaryType")

  private val editActionAdapter: JsonAdapter<EditAction> = moshi.adapter(EditAction::class.java,
      emptySet(), "editAction")

  /**
   * 44 is the exact length of the resulting text: 21 for the prefix, 22 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("NewBookmarkEditRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NewBookmarkEditRequest {
    // The locals start as null so that a key never seen can be told apart from a real 0 or any
    // other value in the final checks.
    var wordId: Int? = null
    var currentRevision: Long? = null
    var dictionaryType: DictionaryType? = null
    var editAction: EditAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> wordId = wordIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordId", "wordId",
            reader)
        1 -> currentRevision = currentRevisionAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("currentRevision", "currentRevision", reader)
        2 -> dictionaryType = dictionaryTypeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dictionaryType", "dictionaryType", reader)
        3 -> editAction = editActionAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("editAction", "editAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local that is still null throws missingProperty naming its key; for example, an object
    // with only wordId and editAction fails first on currentRevision, the first check in order to
    // find a gap.
    return NewBookmarkEditRequest(
        wordId = wordId ?: throw Util.missingProperty("wordId", "wordId", reader),
        currentRevision = currentRevision ?: throw Util.missingProperty("currentRevision",
            "currentRevision", reader),
        dictionaryType = dictionaryType ?: throw Util.missingProperty("dictionaryType",
            "dictionaryType", reader),
        editAction = editAction ?: throw Util.missingProperty("editAction", "editAction", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NewBookmarkEditRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wordId")
    wordIdAdapter.toJson(writer, value.wordId)
    writer.name("currentRevision")
    currentRevisionAdapter.toJson(writer, value.currentRevision)
    writer.name("dictionaryType")
    dictionaryTypeAdapter.toJson(writer, value.dictionaryType)
    writer.name("editAction")
    editActionAdapter.toJson(writer, value.editAction)
    writer.endObject()
  }
}
