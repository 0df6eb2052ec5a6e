package com.alrito.kamusku;

/**
 * Injects DictionaryPage: the activity component implements it, and Hilt_DictionaryPage calls it once a context exists.
 */
public interface BaseInjector {

  void injectDictionaryPageMembers(DictionaryPage activity);
}
