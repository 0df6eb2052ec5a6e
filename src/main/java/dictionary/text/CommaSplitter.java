/*
 * Splits the source on commas and trims each piece, so "a , b" gives [a, b]. String.split drops
 * trailing empty pieces.
 */
package dictionary.text;

import java.util.ArrayList;
import java.util.List;

public class CommaSplitter extends ContentElement {
	private String source;
	
	public CommaSplitter(String source) {
		this.source = source;
	}
	
	public List split() {
		String[] elements = this.source.split(",");
		
		List list = new ArrayList();
		
		for (String s: elements) {
			list.add(s.trim());
		}
		return list;		
	}

}
