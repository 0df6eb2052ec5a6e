/*
 * Stores the given ShareService directly in the fragment's public shareService field, replacing
 * any earlier value.
 */
package app.search;

import com.zenvavio.kamusku.ui.dictionary.DictionaryFragment;

import share.ShareService;

public abstract class FragmentPresenterBinder {
    public static void bindPresenter(DictionaryFragment fragment, ShareService shareService) {
        fragment.shareService = shareService;
    }
}
