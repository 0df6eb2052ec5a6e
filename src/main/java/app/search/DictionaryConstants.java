package app.search;

public abstract class DictionaryConstants {
    /**
     * Mutable static holding the same text as TranslationConstants.logTag.
     */
    public static String logTag = "app.search.SearchViewModel";
}
