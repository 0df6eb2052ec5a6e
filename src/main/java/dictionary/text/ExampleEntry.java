package dictionary.text;

/**
 * An example sentence of a definition, with its translation (empty when the entry gives none).
 */
public class ExampleEntry extends ContentElement {
	private String example;
	private String translation;

	public ExampleEntry(String example, String translation) {
		this.example = example;
		this.translation = translation;
	}

	public String getExample() {
		return this.example;
	}

	public String getTranslation() {
		return this.translation;
	}
}
