/*
 * Builds the SQL text for the two dictionary lookups. Each query is DISTINCT, reads ind_dictionary
 * for IdEn and eng_dictionary for any other type, and has one ? placeholder that the caller must
 * bind.
 */
package database;

import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Build;

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

public abstract class DictionaryQueries {
	public static String buildSearchQuery(DictionaryType dictionaryType) {
		boolean distinct = true;
		String table = dictionaryType == DictionaryType.IdEn ? "ind_dictionary" : "eng_dictionary";
		String[] columns = {"id", "word", "translation"};
		// The caller binds the LIKE pattern. Rows are sorted case-insensitively and capped at
		// 1000, or at 50 on API 24 and below.
		String selection = "word like ?";
		String groupBy = null;
		String having = null;
		String orderBy = "word collate nocase";
		String limit = "1000";

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
			limit = "50";
		}

		return SQLiteQueryBuilder.buildQueryString(distinct, table, columns, selection, groupBy, having, orderBy, limit);
	}

	public static String buildExactQuery(DictionaryType dictionaryType) {
		boolean distinct = true;
		String table = dictionaryType == DictionaryType.IdEn ? "ind_dictionary" : "eng_dictionary";
		String[] columns = {"id", "word", "translation", "related_words"};
		// The exact match also returns related_words, and with no order or limit every matching
		// row comes back.
		String selection = "word = ? ";
		String groupBy = null;
		String having = null;
		String orderBy = null;
		String limit = null;

		return SQLiteQueryBuilder.buildQueryString(distinct, table, columns, selection, groupBy, having, orderBy, limit);
	}
}
