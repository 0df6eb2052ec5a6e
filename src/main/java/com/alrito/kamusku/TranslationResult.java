/*
 * Pairs a looked-up word with its translation text; TranslationResultListTask fills it from rows,
 * and TranslationResultListAdapter shows the word in bold before the result.
 */
package com.alrito.kamusku;

public class TranslationResult {
	private String word;
	private String result;
	
	public TranslationResult() {
	}
	
	public TranslationResult(String word, String result) {
		this.word = word;
		this.result = result;
	}

	public String getResult() {
		return result;
	}

	public String getWord() {
		return word;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setWord(String word) {
		this.word = word;
	}
	
	@Override
	public String toString() {
		return word + " " + result;
	}
}
