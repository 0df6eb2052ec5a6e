package app.search;

public abstract class TranslationConstants {
    /**
     * Mutable static holding the same text as DictionaryConstants.logTag.
     */
    public static String logTag = "app.search.SearchViewModel";
}
