/*
 * Loads the bookmarks for a dictionary type and pushes them to a view model, and refreshes them
 * after a remote sync when the user is signed in. It also turns bookmark taps into navigation.
 * loadBookmarks must run before onBookmarkClick, because it sets the type that the click uses.
 */
package bookmark

import app.bookmark.service.BookmarkLoader
import app.bookmark.service.SyncService
import app.auth.SignInService
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookmarkPresenter(
    private val getBookmarksService: BookmarkLoader,
    private val synchronizeBookmarksService: SyncService,
    private val signInService: SignInService,
    private val viewModelFactory: BookmarkViewModel.Factory,
    private val navigator: BookmarkNavigator
) : BookmarkInteractor {
    private lateinit var viewModel: BookmarkViewModel
    private lateinit var dictionaryType: DictionaryType
    /**
     * Each call replaces the stored type and view model. On the IO dispatcher it shows the locally
     * loaded list first, and only for a signed-in user does it synchronize. A true result triggers
     * a second load and display, and a false one leaves the first list in place.
     */
    override fun loadBookmarks(dictionaryType: DictionaryType) {
        this.dictionaryType = dictionaryType
        this.viewModel = viewModelFactory.create(dictionaryType)
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.showBookmarks(getBookmarksService.load(dictionaryType))
            if (!signInService.isSignedIn()) return@launch
            try {
                synchronizeBookmarksService.synchronize(dictionaryType)
                    .takeIf { it }?.also { viewModel.showBookmarks(getBookmarksService.load(dictionaryType)) }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    override fun onBookmarkClick(wordId: Int) {
        // dictionaryType is lateinit, so a click before any loadBookmarks call throws
        // UninitializedPropertyAccessException.
        navigator.openWordDetail(wordId, dictionaryType)
    }
}
