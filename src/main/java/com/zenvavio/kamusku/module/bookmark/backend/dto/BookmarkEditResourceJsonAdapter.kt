/*
 * Converts BookmarkEditResource to and from a JSON object with the keys action, bookmarkId, wordId
 * and revisionNumber. Each property has its own delegate adapter, fetched from the Moshi instance
 * once when this adapter is built. Reading collects values into nullable locals while scanning the
 * keys in any order, then checks that all four are present. Writing emits the keys in a fixed
 * order.
 */
package com.zenvavio.kamusku.module.bookmark.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zenvavio.kamusku.module.bookmark.entity.EditAction

/**
 * BookmarkEditResource adapter without reflection.
 */
class BookmarkEditResourceJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkEditResource>() {
  /**
   * selectName returns a name's position in this list, so the order must stay in step with the
   * branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "bookmarkId", "wordId",
      "revisionNumber")

  private val actionAdapter: JsonAdapter<EditAction> = moshi.adapter(EditAction::class.java,
      emptySet(), "action")

  private val bookmarkIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookmarkId")

  private val wordIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "wordId")

  private val revisionNumberAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "revisionNumber")

  /**
   * The capacity of 42 is the exact length of "GeneratedJsonAdapter(BookmarkEditResource)": 21 +
   * 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("BookmarkEditResource").append(')')
  }

  override fun fromJson(reader: JsonReader): BookmarkEditResource {
    var action: EditAction? = null
    var bookmarkId: String? = null
    var wordId: Int? = null
    var revisionNumber: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, and an explicit JSON null for a known key
      // throws at once rather than counting as absent.
      when (reader.selectName(options)) {
        0 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> bookmarkId = bookmarkIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkId",
            "bookmarkId", reader)
        2 -> wordId = wordIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordId", "wordId",
            reader)
        3 -> revisionNumber = revisionNumberAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("revisionNumber", "revisionNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, after the whole object has been
    // consumed; for example, an object with only action, bookmarkId and wordId fails on
    // revisionNumber.
    return BookmarkEditResource(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        bookmarkId = bookmarkId ?: throw Util.missingProperty("bookmarkId", "bookmarkId", reader),
        wordId = wordId ?: throw Util.missingProperty("wordId", "wordId", reader),
        revisionNumber = revisionNumber ?: throw Util.missingProperty("revisionNumber",
            "revisionNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookmarkEditResource?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("bookmarkId")
    bookmarkIdAdapter.toJson(writer, value.bookmarkId)
    writer.name("wordId")
    wordIdAdapter.toJson(writer, value.wordId)
    writer.name("revisionNumber")
    revisionNumberAdapter.toJson(writer, value.revisionNumber)
    writer.endObject()
  }
}
