/*
 * Maps each supported language to a short code and a Locale, and resolves its human-readable name
 * from string resources through the Context passed in.
 */
package com.zenvavio.kamusku.model;

import android.content.Context;

import com.alrito.kamusku.R;

import java.util.Locale;

/**
 * All languages
 */
public enum  Language {
    US_ENGLISH("en", Locale.US),
    INDONESIAN("id", new Locale("id"))
    ;

    String languageCode;
    Locale locale;

    Language(String languageCode, Locale locale) {
        this.languageCode = languageCode;
        this.locale = locale;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName(Context context) {
        switch (this) {
            case INDONESIAN:
                return context.getString(R.string.indonesian);
            case US_ENGLISH:
                return context.getString(R.string.english);
            // Both current constants have a case, so this is reached only by a constant added
            // without one, whose name would then be null.
            default:
                return null;
        }
    }

    public Locale getLocale() {
        return locale;
    }
}
