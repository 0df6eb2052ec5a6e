/*
 * Looks up dictionary entries in a SQLite database in either direction, choosing the English or
 * Indonesian tables from the DictionaryType. Every method shares one readable database that is
 * opened lazily on first use. Full-text search collects matching docids from an FTS table and then
 * loads each full row through findWordById. Exact and prefix lookups run SQL supplied by
 * DictionaryQueries. Related words are returned as placeholder entries with id 0 and no
 * translation, and resolveRelatedWords swaps them for full entries by looking up their text.
 */
package app.dictionary.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.os.Build
import app.dictionary.model.DictionaryEntry
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import database.DictionaryQueries
import database.KamusDatabase
import app.dictionary.dao.DictionaryItemDao
import logging.Logger

class SqliteDictionaryRepository(context: Context) : DictionaryItemDao {

    /**
     * Deferring the open means construction does no disk work; the database is opened on first
     * access to this property.
     */
    private val database by lazy {
        return@lazy openDatabase(context)
    }

    private fun openDatabase(context: Context): SQLiteDatabase {
        val helper = KamusDatabase.getInstance(context)
        return helper.readableDatabase
    }

    /**
     * Produces a DISTINCT select of four columns with one positional id argument; the when covers
     * both enum values, so a new dictionary type forces an update here.
     */
    private fun buildWordQuery(type: DictionaryType) : String{
        val tableName = when(type) {
            DictionaryType.EnId -> "eng_dictionary"
            DictionaryType.IdEn -> "ind_dictionary"
        }
        return SQLiteQueryBuilder.buildQueryString(
            true, tableName,
            arrayOf("id","word","translation","related_words"), "id = ? ", null, null, null, null,
        )
    }

    /**
     * Only the first matching row is read, and the cursor is closed on both the found and
     * not-found paths. When no row matches, the miss is logged and null is returned.
     */
    override suspend fun findWordById(id: Int, type: DictionaryType): DictionaryEntry? {
        val query = buildWordQuery(type)
        val cursor = database.rawQuery(query, arrayOf(id.toString()))
        if (cursor.moveToNext()) {
            val relatedWordsString = cursor.getString(cursor.getColumnIndexOrThrow("related_words"))
            val relatedWords = mutableListOf<DictionaryEntry>()
            // The related_words column is newline-separated: "run\n ran " becomes placeholders
            // "run" and "ran". A null column leaves the list empty.
            relatedWordsString?.let {
                relatedWordsString.split("\n").forEach {
                    relatedWords.add(DictionaryEntry(0, it.trim(), null, type, emptyList<DictionaryEntry>()))
                }
            }
            val entry = DictionaryEntry(
                cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("word")),
                cursor.getBlob(cursor.getColumnIndexOrThrow("translation")),
                type,
                relatedWords
            )
            cursor.close()
            return entry
        }
        cursor.close()
        Logger.log("Word with id $id is not found")
        return null
    }

    override suspend fun searchFts(
        text: String,
        type: DictionaryType
    ) : List<DictionaryEntry> {
        // Only the exact empty string short-circuits; a string of spaces still reaches the FTS
        // query.
        if (text == "") return emptyList()
        val ftsTableName = when(type){
            DictionaryType.EnId -> "eng_dictionary_fts"
            DictionaryType.IdEn -> "ind_dictionary_fts"
        }

        // Every term becomes a prefix match; the whole query is quoted as one FTS phrase
        val prefixQuery = text.split(" ")
            .map { "$it*" }
            .joinToString(" ")
        // Doubling quotes keeps user input from closing the phrase early. For example, the input
        // a"b becomes a"b*, then a""b*, and is finally sent as "a""b*".
        val escapedText = prefixQuery.replace("\"","\"\"")
        val safeQuery = "\"$escapedText\""

        // Newer platforms also match the "forms" column of the English table
        val cursor = if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O){
            val selection = when (type) {
                DictionaryType.EnId -> "word MATCH ? OR forms MATCH ?"
                DictionaryType.IdEn -> "word MATCH ?"
            }
            val query = SQLiteQueryBuilder.buildQueryString(true,
                ftsTableName,
                arrayOf("docid"), selection, null, null, null, null
            )
            Logger.log("FTS Query $query")
            when (type) {
                DictionaryType.EnId -> database.rawQuery(query, arrayOf(safeQuery,safeQuery))
                DictionaryType.IdEn -> database.rawQuery(query, arrayOf(safeQuery))
            }
        } else {
            val selection = "word MATCH ?"
            val query = SQLiteQueryBuilder.buildQueryString(true,
                ftsTableName,
                arrayOf("docid"), selection, null, null, null, null
            )
            Logger.log("FTS Query $query")
            database.rawQuery(query, arrayOf(safeQuery))
        }
        val entries = mutableListOf<DictionaryEntry>()
        // Each docid triggers a separate findWordById query. Ids with no row in the main table are
        // dropped, and results keep the order of the FTS cursor.
        while (cursor.moveToNext()){
            val word = findWordById(cursor.getInt(0), type)
            word?.let {
                entries.add(word)
            }
        }
        cursor.close()
        return entries
    }

    /**
     * Maps rows the same way as findWordById. The SQL from buildExactQuery must expose the id,
     * word, translation and related_words columns, because getColumnIndexOrThrow throws if any is
     * missing.
     */
    override suspend fun findWordByText(text: String, type: DictionaryType): DictionaryEntry? {
        val query = DictionaryQueries.buildExactQuery(type)
        val cursor = database.rawQuery(query, arrayOf(text))
        if (cursor.moveToNext()) {
            val relatedWordsString = cursor.getString(cursor.getColumnIndexOrThrow("related_words"))
            val relatedWords = mutableListOf<DictionaryEntry>()
            relatedWordsString?.let {
                relatedWordsString.split("\n").forEach {
                    relatedWords.add(DictionaryEntry(0, it.trim(), null, type, emptyList<DictionaryEntry>()))
                }
            }
            val entry = DictionaryEntry(
                cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("word")),
                cursor.getBlob(cursor.getColumnIndexOrThrow("translation")),
                type,
                relatedWords
            )
            cursor.close()
            return entry
        }
        cursor.close()
        Logger.log("Word $text is not found")
        return null
    }

    /**
     * Each placeholder is looked up by its word in the entry's own dictionary. Words that are not
     * found are skipped, so the result can be shorter than entry.relatedWords.
     */
    override suspend fun resolveRelatedWords(entry: DictionaryEntry): List<DictionaryEntry> {
        val relatedEntries = mutableListOf<DictionaryEntry>()
        entry.relatedWords.forEach {
            val word = findWordByText((it as DictionaryEntry).word, entry.dictionaryType)
            word?.let { word ->
                relatedEntries.add(word)
            }
        }
        return relatedEntries
    }

    /**
     * This method is not suspend, unlike the other lookups. The trailing % turns the word into a
     * prefix pattern. Columns are read by position, so the search query must return id, word and
     * translation in that order. The 250 sets only the initial capacity, not a limit.
     */
    override fun findWordsByPrefix(word: String, dictionaryType: DictionaryType): List<DictionaryEntry> {
        if (word == "") return mutableListOf()
        val cursor =  database.rawQuery(DictionaryQueries.buildSearchQuery(dictionaryType), arrayOf("$word%"))

        val entries = ArrayList<DictionaryEntry>(250)
        while (cursor.moveToNext()){
            entries.add(
                DictionaryEntry(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getBlob(2),
                    dictionaryType,
                    emptyList<DictionaryEntry>(),
                )
            )
        }
        cursor.close()
        return entries
    }
}
