/*
 * Converts NewTranslationFeedbackDto to and from JSON objects with Moshi. Reading streams the
 * object and puts each known property into a nullable local, then builds the DTO, and fails when a
 * required field is null or absent. Writing emits all four names in a fixed order, including a
 * null userSuggestion.
 */
package com.zenvavio.kamusku.module.feedback.backend.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewTranslationFeedbackDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewTranslationFeedbackDto>() {

    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sourceText", "translationResult", "dictionaryType", "userSuggestion"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sourceText")
    /**
     * Both adapters read and write String; the nullable one serves only userSuggestion, so a JSON
     * null there is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userSuggestion")

    override fun fromJson(reader: JsonReader): NewTranslationFeedbackDto {
        var sourceText: String? = null
        var translationResult: String? = null
        var dictionaryType: String? = null
        var userSuggestion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, for example
                // {"sourceText": null}.
                0 -> sourceText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceText", "sourceText", reader)
                1 -> translationResult = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translationResult", "translationResult", reader)
                2 -> dictionaryType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dictionaryType", "dictionaryType", reader)
                3 -> userSuggestion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name gives -1 and is skipped along with its value, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required field never seen in the object throws missingProperty, while an absent
        // userSuggestion simply stays null.
        return NewTranslationFeedbackDto(
            sourceText = sourceText ?: throw Util.missingProperty("sourceText", "sourceText", reader),
            translationResult = translationResult ?: throw Util.missingProperty("translationResult", "translationResult", reader),
            dictionaryType = dictionaryType ?: throw Util.missingProperty("dictionaryType", "dictionaryType", reader),
            userSuggestion = userSuggestion
        )
    }

    override fun toJson(writer: JsonWriter, value: NewTranslationFeedbackDto?) {
        // A null DTO cannot be written directly and throws.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sourceText")
        stringAdapter.toJson(writer, value.sourceText)
        writer.name("translationResult")
        stringAdapter.toJson(writer, value.translationResult)
        writer.name("dictionaryType")
        stringAdapter.toJson(writer, value.dictionaryType)
        writer.name("userSuggestion")
        nullableStringAdapter.toJson(writer, value.userSuggestion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"NewTranslationFeedbackDto"})"
}
