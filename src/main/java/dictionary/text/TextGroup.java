/*
 * Holds a title and ContentElement items in insertion order. getItems returns the backing list, so
 * changes callers make to it show up in the group.
 */
package dictionary.text;

import java.util.ArrayList;
import java.util.List;

public class TextGroup extends ContentElement {
	private List items;
	private String title;
	
	public TextGroup(String title) {
		this.title = title;
		items = new ArrayList();
	}
	
	public void add(ContentElement item) {
		items.add(item);
	}
	
	public List getItems() {
		return items;
	}
	
	public String getTitle() {
		return title;
	}
}
