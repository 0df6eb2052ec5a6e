package app.search

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ads.AdSettings
import app.api.ApiServiceProvider
import app.clipboard.SystemTextCopier
import app.di.RetrofitAltModule
import app.dictionary.LastSearchingModeService
import app.dictionary.store.SqliteDictionaryRepository
import app.speech.TtsWrapper
import com.zenvavio.kamusku.module.history.database.HistoryDatabase
import database.KamusDatabase
import historymodule.HistoryDatabaseModule_ProvideDatabaseFactory
import historymodule.HistoryDatabaseModule_ProvideRecentSearchDaoFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import premium.PremiumStatusUseCase
import purchaseimpl.PurchaseRepositoryImpl
import remotemodule.RemoteServiceModule_ProvideServiceFactory
import translation.TranslationRepositoryImpl

/**
 * Search view models on the app's real services, constructed as AppComponent constructs them, on a fresh dictionary
 * and translation history; clear() lets them go (they leave the EventBus). The server is the one that
 * kamusku.server.url names when the first one is made.
 */
class SearchScreen {
    private val app = RuntimeEnvironment.getApplication()
    private val store = ViewModelStore()
    private var count = 0

    init {
        KamusDatabase.setInstance(null)
        KamusDatabase.getInstance(app).ensureDatabase()
        val instance = HistoryDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as HistoryDatabase?)?.close()
        instance.set(null, null)
        app.deleteDatabase("history-db")
    }

    val translationHistoryDao by lazy {
        HistoryDatabaseModule_ProvideRecentSearchDaoFactory.provideRecentSearchDao(HistoryDatabaseModule_ProvideDatabaseFactory.provideDatabase(app))
    }

    fun newViewModel(): SearchViewModel {
        val retrofit = RetrofitAltModule.provideRetrofitAlt(app)
        val factory = viewModelFactory {
            initializer {
                SearchViewModel(app, SqliteDictionaryRepository(app),
                    TranslationRepositoryImpl(RemoteServiceModule_ProvideServiceFactory.provideService(retrofit)),
                    TtsWrapper(app), SystemTextCopier(app), LastSearchingModeService(app),
                    PremiumStatusUseCase(PurchaseRepositoryImpl(app)), translationHistoryDao, AdSettings(app),
                    ApiServiceProvider.provideService(retrofit))
            }
        }
        return ViewModelProvider(store, factory)["search${count++}", SearchViewModel::class.java]
    }

    fun clear() = store.clear()
}

/** Runs the main looper until [done] holds: the server's answers and the stores' writes arrive on other threads. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(10)
    }
}
