package app.search;

public abstract class DictionaryConstants {
    /**
     * Mutable static holding the same text as TranslationConstants.lazyClassKeyName.
     */
    public static String lazyClassKeyName = "app.search.SearchViewModel";
}
