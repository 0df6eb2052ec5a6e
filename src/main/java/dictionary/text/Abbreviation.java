/*
 * Maps Indonesian part-of-speech abbreviations to their spelled-out meanings using two parallel
 * lists matched by index. lookup normalizes its input and wraps the matching meaning in a new
 * Abbreviation.
 */
package dictionary.text;

import java.util.Arrays;
import java.util.List;

public class Abbreviation extends ContentElement {
	private String text;
	
	public static List abbreviations = Arrays.asList("kb.", "kkt.", "kki.", "kd.", "ks.", "kk.", "kg.",
			"kkb.", "kkj.", "ksamb.", "kseru.", "fkkt.", "fkki.", "kbil.", "kt.", "ktun.", "kkp.", "singk.", "fkkj.", "fr.");
	/**
	 * Must keep the same length and order as abbreviations, because the meaning at each index
	 * belongs to the abbreviation at that index.
	 */
	public static List meanings = Arrays.asList("kata benda",
			"kata kerja transitif", "kata kerja intransitif", "kata depan", "kata sifat",
			"kata keterangan", "kata ganti", "kata kerja bantu", 
			"kata kerja", "kata sambung", "kata seru", 
			"frasa kata kerja", "frasa kata kerja",
			"kata bilangan", "kata tanya", "kata tunjuk", 
			"kata kerja penghubung", "singkatan", "frasa kata kerja", "frasa");
	
			
	public Abbreviation(String text) {
		this.text = text;
	}
	
	public String getText() {
		return this.text;
	}
	
	/**
	 * For example, "-kb" loses the dash and gains a period to become "kb.", which is at index 0
	 * and gives "kata benda". Text with no match returns null.
	 */
	public static Abbreviation lookup(String text) {
		if (text.startsWith("-")) {
			text = text.substring(1);
		}

		if (!text.endsWith(".")) {
			text += ".";
		}
		
		int index = abbreviations.indexOf(text);
		
		Abbreviation abrv = null;
		
		if (index != -1) {
			abrv = new Abbreviation((String)meanings.get(index));
		}
		
		return abrv;
	}
}
