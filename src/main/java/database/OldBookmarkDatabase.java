/*
 * Opens a SQLite file named Bookmark at schema version 1. The first time that file is created, it
 * makes four tables, eng_bookmark, ind_bookmark, eng_history and ind_history, each with an
 * autoincrement _id and a word text column. getInstance hands back one lazily created helper.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OldBookmarkDatabase extends SQLiteOpenHelper{
	private static OldBookmarkDatabase mInstance = null;
	public OldBookmarkDatabase(Context c){
		super(c, "Bookmark", null, 1);
	}
	
	public static OldBookmarkDatabase getInstance(Context ctx){
		if(mInstance==null){
			// The context passed on the first call is kept for every later call.
			mInstance = new OldBookmarkDatabase(ctx);
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE eng_bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"word text" +
				");");
		
		db.execSQL("CREATE TABLE ind_bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"word text" +
				");");

		db.execSQL("CREATE TABLE eng_history (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"word text" +
				");");
		
		db.execSQL("CREATE TABLE ind_history (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"word text" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
	
	
}
