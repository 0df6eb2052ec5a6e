/*
 * A DatabaseLoader bound to EngBookmark; loadWords passes the "word" column to the inherited
 * queryAll and returns the resulting strings.
 */
package database;

import android.content.Context;

import com.zenvavio.kamusku.model.EngBookmark;

import java.util.List;


public class EngWordListLoader extends DatabaseLoader {

	public EngWordListLoader(Context context) {
		super(context, EngBookmark.class);
	}

	/**
	 * Reads the "word" column of every row.
	 */
	public List<String> loadWords() {
		return super.queryAll("word");
	}

}
