package database;

import android.content.Context;

import com.zenvavio.kamusku.model.BaseEntity;

import java.util.List;

import va.DatabaseLoader;

public class EngWordListLoader extends DatabaseLoader {

	public EngWordListLoader(Context context) {
		super(context, BaseEntity.class);
	}

	/**
	 * Reads the "word" column of every row and checks that each item is a String (a
	 * ClassCastException otherwise) before returning the same list.
	 */
	public List<String> loadWords() {
		List list = super.queryAll("word");
		
		for (Object o : list) {
		    String.class.cast(o);
		}
		
		return list;
	}

}
