/*
 * Splits the source on every comma or semicolon and trims each piece, so "a, b;c" gives [a, b, c].
 * Trailing empty pieces are dropped by String.split.
 */
package dictionary.text;

import java.util.ArrayList;
import java.util.List;

public class CommaSemicolonSplitter extends ContentElement {
	private String source;
	
	public CommaSemicolonSplitter(String source) {
		this.source = source;
	}
	
	public List split() {
		String[] elements = this.source.split("[,;]");
		
		List list = new ArrayList();
		
		for (String s: elements) {
			list.add(s.trim());
		}
		return list;		
	}

}
