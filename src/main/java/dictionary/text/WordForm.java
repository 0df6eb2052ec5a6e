/*
 * Names the inflected forms a word can take and maps markup tags such as "<v2>" to them.
 */
package dictionary.text;

public enum WordForm {
	ING,
	VERB_2,
	VERB_3,
	VERB_S,
	PLURAL,
	COMPARATIVE,
	SUPERLATIVE;
	
	/**
	 * Any tag not listed falls back to ING instead of failing, while a null tag throws
	 * NullPointerException from the string switch.
	 */
	public static WordForm getWordEnumByTag(String tag) {
	    switch (tag) {
	        case "<ing>":
	            return ING;
	        case "<v2>":
	            return VERB_2;
	        case "<v3>":
	            return VERB_3;
	        case "<s>":
	            return VERB_S;
	        case "<plu>":
	            return PLURAL;
	        case "<com>":
	            return COMPARATIVE;
	        case "<sup>":
	            return SUPERLATIVE;
	        default:
	            return ING;
	    }
	}
}
