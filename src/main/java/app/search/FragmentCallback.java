/*
 * Declares a single method that receives a DictionaryFragment for injection.
 */
package app.search;

import com.zenvavio.kamusku.ui.dictionary.DictionaryFragment;

public interface FragmentCallback {
    void injectDictionaryFragment(DictionaryFragment fragment);
}
