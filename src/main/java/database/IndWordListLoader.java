package database;

import android.content.Context;

import androidx.appcompat.app.b0_2;

import com.zenvavio.kamusku.model.BaseRecord;

import java.util.List;

import va.DatabaseLoader;

public class IndWordListLoader extends DatabaseLoader {

	public IndWordListLoader(Context context) {
		super(context, BaseRecord.class);
	}

	/**
	 * Reads the "word" column of every row and passes each item to b0_2.a before returning the
	 * same list.
	 */
	public List loadWords() {
		List list = this.queryAll("word");

		for (Object item : list) {
			b0_2.a(item);
		}
		return list;
	}

}
