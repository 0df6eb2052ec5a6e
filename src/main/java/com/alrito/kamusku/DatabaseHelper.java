package com.alrito.kamusku;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

/**
 * Opens a prebuilt dictionary file that copyDatabase() unpacks from assets; onCreate and onUpgrade
 * only log.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	// member variables
	private int currentVersion = 21;

	// path to the database
	private String dbPath = "/data/data/com.alrito.kamusku/databases/";

	// database name
	private String dbName = "KamusDB";

	private Context context;

	public DatabaseHelper(Context ctx) {
		super(ctx, "KamusDB", null, 21);
		context = ctx;
		Log.d("Kamus", "Database Init constructor");
	}

	/**
	 * Copies only when the file is missing, unreadable or has another version; a failed copy is
	 * thrown to the caller.
	 */
	public void setupDb() throws IOException {
		if (!this.checkDatabase())
			this.copyDatabase();
	}

	public boolean checkDatabase() {
		// A missing file or missing db_version table throws SQLiteException, which counts as
		// "not there"; the database and the cursor are closed on every way out.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath + dbName,
					null, SQLiteDatabase.OPEN_READONLY)) {
			String sql = SQLiteQueryBuilder.buildQueryString(true, "db_version",
					new String[] { "version" }, null, null, null, null, null);
			try (Cursor cur = db.rawQuery(sql, null)) {
				cur.moveToFirst();
				int version = cur.getInt(0);

				if (version != currentVersion) {
					Log.d("Kamus", "DB expired");
					return false;
				}
			}
		} catch (SQLiteException e) {
			Log.d("Kamus", "DB not exists");
			return false;
		}
		Log.d("Kamus", "DB exists");
		return true;
	}

	/**
	 * Order matters: the parts must be fully merged before ZipFile reads the archive, and the zip
	 * is deleted only after kamus.db is written out as KamusDB.
	 */
	public void copyDatabase() throws IOException {
		Log.d("Kamus", "copy database");
		try {
			File file = new File("/data/data/com.alrito.kamusku/databases");
			file.mkdir();

			// merge the katalog zip
			JavaMerger merger = new JavaMerger(context, "kamus.zip", dbPath
					+ "kamus.zip");
			merger.merge();

			// extract zip; the zip and both streams are closed when it ends or fails
			try (ZipFile zip = new ZipFile(dbPath + "kamus.zip");
					InputStream is = zip.getInputStream(zip.getEntry("kamus.db"));
					OutputStream os = new FileOutputStream(dbPath + dbName)) {
				byte[] buf = new byte[1024];
				int byteRead = 0;
				while ((byteRead = is.read(buf)) > 0)
					os.write(buf, 0, byteRead);
			}

			File zipFile = new File(dbPath + "kamus.zip");
			zipFile.delete();

		} catch (IOException e) {
			Log.e("Kamus", e.getMessage());
			throw e;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("Kamus", "On Create DB");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("Kamus", "On Upgrade DB " + oldVersion + " " + newVersion);
	}
}
