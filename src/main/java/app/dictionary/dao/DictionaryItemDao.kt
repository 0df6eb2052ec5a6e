package app.dictionary.dao

import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType

/**
 * Reads the entries of one dictionary direction: by id, by exact word, by word prefix (the search
 * list) and by full-text search over words and their forms (the "more results").
 */
interface DictionaryItemDao {
    suspend fun findWordById(id: Int, type: DictionaryType): DictionaryEntry?

    suspend fun searchFts(text: String, type: DictionaryType): List<DictionaryEntry>

    suspend fun findWordByText(text: String, type: DictionaryType): DictionaryEntry?

    suspend fun resolveRelatedWords(entry: DictionaryEntry): List<DictionaryEntry>

    fun findWordsByPrefix(word: String, dictionaryType: DictionaryType): List<DictionaryEntry>
}
