package database;

import android.content.Context;

import androidx.appcompat.app.b0_2;

import com.zenvavio.kamusku.model.BaseEntity;

import java.util.List;

import va.DatabaseLoader;

public class EngWordListLoader extends DatabaseLoader {

	public EngWordListLoader(Context context) {
		super(context, BaseEntity.class);
	}

	/**
	 * Reads the "word" column of every row and passes each item to b0_2.a before returning the
	 * same list.
	 */
	public List loadWords() {
		List list = super.queryAll("word");
		
		for (Object o : list) {
		    b0_2.a(o);
		}
		
		return list;
	}

}
