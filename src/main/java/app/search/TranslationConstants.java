package app.search;

public abstract class TranslationConstants {
    /**
     * Mutable static holding the same text as DictionaryConstants.lazyClassKeyName.
     */
    public static String lazyClassKeyName = "app.search.SearchViewModel";
}
