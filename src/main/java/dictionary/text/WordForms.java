/*
 * Collects a word's TaggedWord forms and can reorder them into the fixed formOrder sequence.
 */
package dictionary.text;

import java.util.ArrayList;
import java.util.List;

public class WordForms extends ContentElement {
	public static final WordForm[] formOrder = { 
		WordForm.VERB_2, WordForm.VERB_3, WordForm.VERB_S, WordForm.ING, WordForm.PLURAL, WordForm.COMPARATIVE, WordForm.SUPERLATIVE
	};
	
	private List forms;
	
	public WordForms() {
		super();
		forms = new ArrayList<TaggedWord>();
	}
	
	private TaggedWord findForm(WordForm form) {
		for (TaggedWord word: (List<TaggedWord>) forms) {
			if (word.getTag() == form)
				return word;
		}
		
		return null;
	}

	public void addForm(TaggedWord word) {
		forms.add(word);
	}
	
	/**
	 * Returns the live list; after sortForms replaces it, a list obtained earlier no longer
	 * reflects this object.
	 */
	public List getForms() {
		return forms;		
	}
	
	/**
	 * For each entry in formOrder, takes the first matching word. Duplicates keep only their first
	 * occurrence, so [ING, VERB_2, ING] becomes [VERB_2, ING].
	 */
	public void sortForms() {
		List sortedForms = new ArrayList();
		
		for (WordForm form: formOrder) {
			TaggedWord word = findForm(form);
			if (word != null) {
				sortedForms.add(word);
			}
		}
		
		forms = sortedForms;
	}
}
