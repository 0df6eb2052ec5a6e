/*
 * Lists dictionary entries whose words start with the typed text, off the UI thread, and hands the
 * list to the DictionaryPage. doInBackground opens a readable database through DatabaseHelper and
 * runs the English or Indonesian prefix query, or both for AUTO, into one shared list before
 * closing the database. The db field is shared with the two search methods, so they work only
 * between that open and close.
 */
package com.alrito.kamusku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class TranslationResultListTask extends AsyncTask<String, Boolean, List<TranslationResult>> {
			
	private SQLiteDatabase db;
	
	private DictionaryPage page;
	
	private SearchingMode searchingMode;
	
	public TranslationResultListTask(DictionaryPage page, SearchingMode searchingMode) {
		this.page = page;
		this.searchingMode = searchingMode;
	}

	@Override
	protected List<TranslationResult> doInBackground(String... queryString) {
		List<TranslationResult> translationResults = new ArrayList<TranslationResult>(10);
		
		String word = queryString[0].trim().toLowerCase();
		
		// An empty or blank query returns the empty list without touching the database, which also
		// keeps extractWordEndBoundary from reading a character at index -1.
		if (word.equals(""))
			return translationResults;
		
		// Only opening the database can throw to here, since both searches swallow their own
		// errors; it is tried at most five times, with 200 ms pauses between tries.
		int retry = 0;
		while (true) {
			try {
				DatabaseHelper dbHelper = new DatabaseHelper(page.getApplicationContext());
				db = dbHelper.getReadableDatabase();
				
				// AUTO searches English first, then Indonesian when English has no match.
				if (searchingMode == SearchingMode.ENG_TO_IND || searchingMode == SearchingMode.AUTO) {
					searchInEnglish(word, translationResults);
				}
				if (searchingMode == SearchingMode.IND_TO_ENG
						|| searchingMode == SearchingMode.AUTO && translationResults.isEmpty()) {
					searchInIndo(word, translationResults);
				}
				
				break;
			} catch (Exception e) {				
				retry++;
				if (retry > 4)
					break;

				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {

				}
			} finally {
				if (db != null)
					db.close();
			}
		}
					
		return translationResults;
	}
	
	/**
	 * Builds the exclusive upper bound of a prefix range by bumping the last character. For
	 * example, "cat" gives "cau", so word >= "cat" and word < "cau" covers "cat", "cats" and
	 * "catch". A last character above 'z' leaves the bound equal to the word, which makes the
	 * range empty.
	 */
	private String extractWordEndBoundary(String word) {
		// set upper end boundary for word
		String endBoundary = word;
		
		// end boundary alphabet
		char charEnd = word.charAt(word.length() - 1);
		if ((int) charEnd <= 'z') {
			charEnd++;

			StringBuffer buff = new StringBuffer(word);
			buff.replace(word.length() - 1, word.length(),
					Character.toString(charEnd));

			endBoundary = buff.toString();
		}
		
		return endBoundary;
	}
	
	private void searchInEnglish(String word, List<TranslationResult> results) {
		Cursor cursor = null;

		try {
			// search upper boundary word
			String endBoundary = extractWordEndBoundary(word);
			
			// Returns distinct rows, at most 100, with no ORDER BY, so the row order is whatever
			// SQLite returns.
			String sql = SQLiteQueryBuilder.buildQueryString(true, "eng_dictionary", 
					new String[] {"_id", "word", "translation"}, "word >= ? and word < ?", 
					null, null, null, "100");
			cursor = db.rawQuery(sql, new String[] { word, endBoundary });			

			while (cursor.moveToNext()) {
				String rowWord = cursor.getString(1);
				String rowTranslation = cursor.getString(2);
				results.add(new TranslationResult(rowWord, rowTranslation));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	private void searchInIndo(String word, List<TranslationResult> results) {
		Cursor cursor = null;

		try {
			// search upper boundary word
			String endBoundary = extractWordEndBoundary(word);
			
			String sql = SQLiteQueryBuilder.buildQueryString(true, "ind_dictionary", 
					new String[] {"_id", "word", "translation"}, "word >= ? and word < ?", 
					null, null, null, "100");
			cursor = db.rawQuery(sql, new String[] { word, endBoundary });			

			while (cursor.moveToNext()) {
				String rowWord = cursor.getString(1);
				String rowTranslation = cursor.getString(2);
				results.add(new TranslationResult(rowWord, rowTranslation));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	@Override
	protected void onPostExecute(List<TranslationResult> results) {
		if (!this.isCancelled())
			page.updateMultipleSearchResult(results);
	}
}
