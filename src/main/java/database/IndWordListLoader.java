package database;

import android.content.Context;

import com.zenvavio.kamusku.model.BaseRecord;

import java.util.List;

import va.DatabaseLoader;

public class IndWordListLoader extends DatabaseLoader {

	public IndWordListLoader(Context context) {
		super(context, BaseRecord.class);
	}

	/**
	 * Reads the "word" column of every row and checks that each item is a String (a
	 * ClassCastException otherwise) before returning the same list.
	 */
	public List<String> loadWords() {
		List list = this.queryAll("word");

		for (Object item : list) {
			String.class.cast(item);
		}
		return list;
	}

}
