/*
 * Holds one online translation record: the source text, the result text and the alternative
 * results, which are kept as a JSON array string. The factory serializes a list with Gson, and the
 * getter parses that string back on first use and caches the result.
 */
package app.history

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

data class OnlineTranslationHistory(val id : Long = 0, val dictionaryType: DictionaryType, val sourceText: String, val resultText: String, val altResults : String) {

    /**
     * The subclass captures List<String> as a full generic type, so Gson can rebuild the element
     * type that erasure would otherwise drop.
     */
    private class AltResultsTypeToken : TypeToken<List<String>>()

    // Lazily parsed from the altResults JSON array; not part of equals/hashCode
    private var parsedAltResults: List<String>? = null

    val altResultsList: List<String>
        get() {
            if (parsedAltResults != null) {
                return parsedAltResults!!
            }


            val type = AltResultsTypeToken().type
            val list = Gson().fromJson<List<String>>(altResults, type)
            // Later reads return this cached instance without parsing again.
            parsedAltResults = list

            return list
        }

    companion object {
        /**
         * The id is left at its default of 0.
         */
        fun create(dictionaryType: DictionaryType, sourceText: String, resultText: String, altResults: List<String>) : OnlineTranslationHistory {
            val altResultsJsonAry = Gson().toJson(altResults)
            return OnlineTranslationHistory(
                dictionaryType =  dictionaryType,
                sourceText =  sourceText,
                resultText = resultText,
                altResults =  altResultsJsonAry
            )
        }
    }

    override fun toString(): String {
        // Shows the raw JSON string and leaves out the cached parsed list.
        return "OnlineTranslationHistory(id=$id, dictionaryType=$dictionaryType, sourceText=$sourceText, resultText=$resultText, altResults=$altResults)"
    }

}
