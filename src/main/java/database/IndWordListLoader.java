/*
 * A DatabaseLoader bound to IndBookmark; loadWords passes the "word" column to the inherited
 * queryAll and returns the resulting strings.
 */
package database;

import android.content.Context;

import com.zenvavio.kamusku.model.IndBookmark;

import java.util.List;


public class IndWordListLoader extends DatabaseLoader {

	public IndWordListLoader(Context context) {
		super(context, IndBookmark.class);
	}

	/**
	 * Reads the "word" column of every row.
	 */
	public List<String> loadWords() {
		return this.queryAll("word");
	}

}
