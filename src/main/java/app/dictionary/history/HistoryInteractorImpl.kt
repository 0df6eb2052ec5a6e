/*
 * Loads and clears stored history for the selected dictionary type and passes each result to a
 * presenter made for that type. Item selections go to the navigator with the type attached.
 */
package app.dictionary.history

import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType
import app.history.HistoryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryInteractorImpl(
    private val historyDao: HistoryDao,
    private val navigator: HistoryItemListener,
    private val presenterFactory: HistoryPresenter.HistoryPresenterFactory
) : HistoryListener {

    private lateinit var presenter: HistoryListView
    private lateinit var dictionaryType: DictionaryType

    /**
     * This must run before onHistoryItemSelected or onClearHistoryRequested, or the lateinit fields
     * throw.
     */
    override fun onDictionaryTypeSelected(dictionaryType: DictionaryType) {

        this.dictionaryType = dictionaryType
        presenter = presenterFactory.create(dictionaryType)

        // Each call launches on the main dispatcher in a new scope, and the query result is handed
        // to the presenter created just above.
        CoroutineScope(Dispatchers.Main).launch {
            presenter.showHistories(historyDao.selectByType(dictionaryType))
        }
    }

    override fun onHistoryItemSelected(wordId: Int) {
        navigator.onHistoryItemClicked(wordId, dictionaryType)
    }

    override fun onClearHistoryRequested() {
        CoroutineScope(Dispatchers.Main).launch {
            // Deleting before reselecting in the same coroutine means the presenter receives the
            // list as it stands after the clear.
            historyDao.deleteByType(dictionaryType)
            presenter.showHistories(historyDao.selectByType(dictionaryType))
        }
    }
}
