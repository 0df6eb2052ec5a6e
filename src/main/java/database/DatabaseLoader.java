package database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.db.schema.TableSchema;

/**
 * Reads rows of an entity's table (its Table name) in the old "Bookmark" database, which the
 * word-list loaders migrate from. The database is opened for each query and closed after it.
 */
public abstract class DatabaseLoader {
	private final Context context;
	private final TableSchema schema;

	public DatabaseLoader(Context context, Class entityClass) {
		this.context = context;
		this.schema = TableSchema.fromClass(entityClass);
	}

	/**
	 * The text of one column in every row, in row order.
	 */
	public List<String> queryAll(String column) {
		OldBookmarkDatabase database = new OldBookmarkDatabase(context);
		List<String> values = new ArrayList<>();
		try {
			Cursor cursor = database.getReadableDatabase().query(schema.getTableName(), new String[] {column},
					null, null, null, null, null);
			while (cursor.moveToNext()) {
				values.add(cursor.getString(0));
			}
			cursor.close();
		} finally {
			database.close();
		}
		return values;
	}
}
