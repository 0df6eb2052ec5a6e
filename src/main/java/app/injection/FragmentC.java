/*
 * Abstract fragment-level component type implementing the bookmark, history, settings, translation
 * and word detail injectors, the search fragment callback, Hilt's fragment component and its
 * view-model factory entry point; HiltFragment relies on it being a HistoryInjector.
 */
package app.injection;

import bookmark.BookmarkInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.dictionary.detail.WordDetailFragmentInjector;
import app.dictionary.history.HistoryInjector;
import settings.SettingsFragmentInjector;
import app.search.FragmentCallback;
import translation.TranslationInjector;

public abstract class FragmentC
    implements BookmarkInjector,
        FragmentCallback,
        HistoryInjector,
        SettingsFragmentInjector,
        TranslationInjector,
        WordDetailFragmentInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {}
