package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the bundled "kamus.db" asset. It is copied over the local "KamusDB" file when that file is
 * missing or unreadable, or when its db_version row differs from 138.
 */
public final class KamusDatabase extends SQLiteOpenHelper{
	private final Context context;
	private final String path;
	private static volatile KamusDatabase instance;

	public static final Companion companion = new Companion(null);

	public KamusDatabase(Context context, DefaultConstructorMarker marker) {
		this(context);
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}

		/**
		 * A function to return the instance of the database . If it is not
		 * created , properly initialize it.
		 */
		public final KamusDatabase getInstance(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			// Only the first call's context is used; once an instance is stored, later calls
			// return it unchanged.
			if (KamusDatabase.getInstance() == null) {
				// Use synchronized block to make sure only one instance of the database is
				// created
				synchronized (this) {
					if (KamusDatabase.getInstance() == null)
						KamusDatabase.setInstance(new KamusDatabase(context, null)); // Assign the database instance to the variable
				}
			}
			// Return the instance
			KamusDatabase kamusDatabase = KamusDatabase.getInstance();
			// This can only fail if setInstance(null) runs between the check above and this read.
			Intrinsics.checkNotNull(kamusDatabase);
			return kamusDatabase;
		}

	}

	/**
	 * Returns the instance of KamusDatabase class or null if it has not been
	 * initialized yet
	 */
	public static KamusDatabase getInstance() {
		return KamusDatabase.instance;
	}

	/** The form Kotlin callers use: {@code KamusDatabase.getInstance(context)}. */
	public static KamusDatabase getInstance(Context context) {
		return companion.getInstance(context);
	}

	public static void setInstance(KamusDatabase item) {
		KamusDatabase.instance = item;
	}


	public final void copyDatabaseFromAssets() throws IOException {
		Logger.debug("copy database");
		try {
			// Copy asset database to path
			Logger.debug("Copying DB File");
			File file;
			// Opening the helper creates the database file if it is absent, so its path exists. It
			// is closed before the asset overwrites the file.
			String path = this.getReadableDatabase().getPath();
			this.getReadableDatabase().close();
			// Open source file from assets
			InputStream input = this.context.getAssets().open("kamus.db");
			Intrinsics.checkNotNullExpressionValue(input, "open(...)");
			file = new File(path);
			FirebaseCrashlytics.getInstance().log("Copy database to " + file.getAbsolutePath());
			// Creating output file; both streams are closed when the copy ends or fails
			try (input; FileOutputStream output = new FileOutputStream(file)) {
				ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
				// Flush the output stream
				output.flush();
			}
			Logger.debug("Finish copying");
		} catch(Exception e) {
			// Logs the message, or a fallback text when it is null, then rethrows so
			// ensureDatabase's caller sees the failure.
			FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
			String message = e.getMessage();
			if (message == null) {
				message = "Error copying database";
			}
			crashlytics.log(message);
			throw e;
		}

	}
	
	/**
	 * Any failure to open the file or read the version counts as not current, so the asset gets
	 * copied.
	 */
	public final boolean isDatabaseCurrent() {
		int dbVersion;
		// Open the local db read-only to check its version; it and the cursor are closed on every way out
		try (SQLiteDatabase checkingDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY
					| SQLiteDatabase.NO_LOCALIZED_COLLATORS
					)) {
			String query = SQLiteQueryBuilder.buildQueryString(true, "db_version",
					new String[] {"version"}, null, null, null, null, null);
			try (Cursor cursor = checkingDB.rawQuery(query, null)) {
				Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
				// The result is ignored; an empty db_version table makes getInt throw, which returns
				// false.
				cursor.moveToFirst();
				dbVersion = cursor.getInt(0);
			}
			
		} catch (Exception e) {
			Logger.error("DB not exists");
			return false;
		}
		// Same number as the helper version in the constructor, compared against the asset's own
		// db_version row.
		if (dbVersion != 138) {
			Logger.debug("DB expired");
			return false;
		}
		Logger.debug("DB exists");
		return true;
	}


	/**
	 * Copies only when the check fails, so a current file is never overwritten.
	 */
	public final void ensureDatabase() throws IOException {
		if (!this.isDatabaseCurrent()) {
			this.copyDatabaseFromAssets();
		}

	}
	
	@Override
	public void onConfigure(SQLiteDatabase db) {
		Intrinsics.checkNotNullParameter(db, "db");
		super.onConfigure(db);
		// Keeps all data in the single main file that copyDatabaseFromAssets overwrites, with no
		// separate write-ahead log beside it.
		db.disableWriteAheadLogging();
	}

	/**
	 * No tables are created here; the schema comes only from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String logMessage = "On Create DB";
		Intrinsics.checkNotNullParameter(db, "db");
        // Log the creation
        Logger.debug(logMessage);
	}

	/**
	 * Nothing is migrated; an outdated file is replaced by ensureDatabase instead.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Build the message
		String message = "On Upgrade DB " + oldVersion + " " + newVersion;
		// Logs the message
		Logger.debug(message);
	}
	
	private KamusDatabase(Context context) {
		super(context, "KamusDB", null, 138);
		this.context = context;
		// Get the path to the application's database
		String path2 = context.getDatabasePath("KamusDB").getPath();
		Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
		this.path = path2;
	}
}
