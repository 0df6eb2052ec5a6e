/*
 * Looks up the exact translation of one word off the UI thread and gives it, or null, to the
 * DictionaryPage. After a pause it reports progress so the page can show a searching state. It
 * then opens a readable database and queries the table chosen by the searching mode, with AUTO
 * falling back from English to Indonesian when English has no row.
 */
package com.alrito.kamusku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.AsyncTask;

public class WordSearchingTask extends AsyncTask<String, Boolean, String> {
	/*
	 * Searching mode
	 */
	private SearchingMode searchingMode;
	
	private SQLiteDatabase db = null;
	
	private DictionaryPage page;
	
	public WordSearchingTask(DictionaryPage page, SearchingMode searchingMode) {
		this.page = page;
		this.searchingMode = searchingMode;
	}
	
	@Override
	protected void onProgressUpdate(Boolean... values) {
		page.updateStatusSearching();
	}
	
	@Override
	protected String doInBackground(String... wordLists) {
		String result = "";
		
		try {
			// A task cancelled with interruption during this 400 ms pause returns "" before
			// publishing progress or opening the database.
			Thread.sleep(400);
		} catch (InterruptedException e2) {	
			return result;
		}
		
		publishProgress(true);
		
		// get the latest word
		String word = wordLists[0].trim().toLowerCase();
		
		int retry = 0;
		// Reset to null so that a run whose five tries all fail returns null rather than the empty
		// string.
		result = null;
		while (true) {
			try {
				DatabaseHelper dbHelper = new DatabaseHelper(page.getApplicationContext());
				db = dbHelper.getReadableDatabase();
				
				if (searchingMode == SearchingMode.AUTO) {
					result = searchingInEnglish(word);
					
					if (result == null) {
						result = searchingInIndo(word);
					}
				}
				else if (searchingMode == SearchingMode.ENG_TO_IND) {
					result =  searchingInEnglish(word);	
				}
				else {
					result =  searchingInIndo(word);	
				}
				
				db.close();
				
				break;
			} catch (Exception e) {				
				retry++;
				// Allows up to five tries, with a 200 ms sleep after each failure.
				if (retry > 4)
					break;

				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {

				}
			}
		}
		
		return result;
	}
	
	/**
	 * Matches the word exactly and returns the first row's translation, or null when no row
	 * matches or the query throws.
	 */
	private String searchingInEnglish(String word) {
		String result = null;
		Cursor cursor = null;
			
		try {
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			
			String sql = SQLiteQueryBuilder.buildQueryString(true, "eng_dictionary", 
					new String[] {"_id", "translation"}, "word = ?", null, null, null, null);
			cursor = db.rawQuery(sql, new String[] {word});
			if (cursor.moveToFirst())
				result = cursor.getString(1);
			
			cursor.close();
		}
		catch (Exception e) {
			if (cursor != null)
				cursor.close();
		}
		
		return result;
	}

	private String searchingInIndo(String word) {
		String result = null;
		Cursor cursor = null;
		
		try {
			String sql = SQLiteQueryBuilder.buildQueryString(true, "ind_dictionary", 
					new String[] {"_id", "translation"}, "word = ?", null, null, null, null);
			cursor = db.rawQuery(sql, new String[] {word});
			if (cursor.moveToFirst())
				result = cursor.getString(1);
			
			cursor.close();
		}
		catch (Exception e) {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}
	
	@Override
	protected void onCancelled() {
	}
	
	@Override
	protected void onPostExecute(String result) {
		// A cancelled task delivers nothing to the page.
		if (!this.isCancelled())
			page.updateSearchResult(result);
	}
}
