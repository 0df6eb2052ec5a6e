/*
 * Builds one device's bookmark storage, the client for signed-in calls, and the bookmark services
 * on top of them. Each property is built from earlier ones. Kotlin runs the init block and the
 * property initialisers in textual order, so the reset happens before provideDatabase opens a
 * database. One UserRepository is shared by the token authenticator and the auth service, so both
 * see the same stored user.
 */
package app.bookmark.sync

import android.content.Context
import app.api.ApiAccess
import app.auth.AuthRepositoryImpl
import app.di.RetrofitClientModule
import app.di.RetrofitModule
import app.dictionary.store.SqliteDictionaryRepository
import bookmarkmodule.BookmarkApiModule_ProvideApiFactory
import bookmarkmodule.BookmarkDaoModule_ProvideDaoFactory
import bookmarkmodule.BookmarkDatabaseModule_ProvideDatabaseFactory
import bookmarkmodule.BookmarkEditDaoModule_ProvideDaoFactory
import bookmarkmodule.BookmarkRevisionDaoModule_ProvideDaoFactory
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase
import database.KamusDatabase
import token.TokenAuthenticator
import tokenmodule.TokenApiModule_ProvideApiFactory
import userstore.UserRepository

/**
 * One device's bookmark store and the services on it, wired as AppComponent wires them. Each one
 * starts from an empty store: getDatabase keeps one database per process, so it is let go first.
 */
class BookmarkDevice(context: Context) {
    init {
        // The static instance field is reached by reflection and made accessible so it can be
        // closed and then set to null.
        val instance = BookmarkDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as BookmarkDatabase?)?.close()
        instance.set(null, null)
        context.deleteDatabase("new-bookmark-db")
        // The dictionary database is dropped and fetched again, and ensureDatabase runs before
        // SqliteDictionaryRepository is built below.
        KamusDatabase.setInstance(null)
        KamusDatabase.getInstance(context).ensureDatabase()
    }

    val database = BookmarkDatabaseModule_ProvideDatabaseFactory.provideDatabase(context)
    val bookmarkDao = BookmarkDaoModule_ProvideDaoFactory.provideDao(database)
    val editDao = BookmarkEditDaoModule_ProvideDaoFactory.provideDao(database)
    private val revisionDao = BookmarkRevisionDaoModule_ProvideDaoFactory.provideDao(database)
    val dictionary = SqliteDictionaryRepository(context)
    private val userRepository = UserRepository(context)
    /**
     * The token API uses the plain Retrofit, not the signed-in client whose authenticator it
     * serves.
     */
    private val kodeAuth = TokenApiModule_ProvideApiFactory.provideApi(RetrofitModule.provideRetrofit(context))
    /**
     * This client carries the TokenAuthenticator; both the bookmark API and ApiAccess are built on
     * it.
     */
    val client = RetrofitClientModule.provideRetrofit(userRepository, context, TokenAuthenticator(kodeAuth, userRepository))
    private val backend = BookmarkApiModule_ProvideApiFactory.provideApi(client)
    /**
     * pushEdits needs the syncer, and sync needs both, so these lines must stay in this order.
     */
    private val syncer = BookmarkSyncer(database, backend, revisionDao, bookmarkDao, dictionary)
    private val pushEdits = BookmarkPushEditsService(database, backend, syncer, editDao, revisionDao)
    val sync = BookmarkSyncService(pushEdits, syncer)
    /**
     * Sign-in and sign-out use the same user repository, DAOs and sync service as the bookmark
     * services.
     */
    val auth = AuthRepositoryImpl(ApiAccess.provideApi(client), kodeAuth, userRepository,
        BookmarkRevisionSync(database, bookmarkDao, editDao, revisionDao), sync)
    /**
     * add and remove push through pushEdits and consult auth, which is why they come after both.
     */
    val add = BookmarkEditSync(database, bookmarkDao, editDao, pushEdits, auth)
    val remove = BookmarkRemoverImpl(database, bookmarkDao, editDao, pushEdits, auth)
    val list = DictionaryBookmarkLoader(bookmarkDao, dictionary)
}
