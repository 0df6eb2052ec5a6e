package app.history4;

import app.dictionary.model.DictionaryEntry;

import ub.e_2;

public interface RequestHandler {
    Object sendRequest(DictionaryEntry dictionaryEntry, e_2 continuation);
}
