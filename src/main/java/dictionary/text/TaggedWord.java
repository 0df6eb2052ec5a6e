/*
 * Pairs a word's text with the WordForm tag that says which inflection it is.
 */
package dictionary.text;

public class TaggedWord extends ContentElement{
	private WordForm tag;
	private String text;
	
	public TaggedWord(WordForm tag, String text) {
		this.tag = tag;
		this.text = text;
	}
	
	public String getText() {
		return this.text;
	}
	
	public WordForm getTag() {
		return this.tag;
	}

	
}
