/*
 * Builds and wires the app's object graph as five linked component types: an application-wide
 * root, an activity-retained component per SavedStateHandleHolder, and view model, activity and
 * fragment components below it. Each child keeps references to its ancestors and reaches shared
 * objects through their Provider fields. Bindings that must be single per component are
 * DoubleCheck- or SingleCheck-wrapped SwitchingProviders chosen by an integer id. All other
 * bindings come from plain methods that construct a new object on every call. The root must come
 * first, from builder().appModule(...).build(). Children are then made through
 * retainedComponentBuilder(), activityComponentBuilder(), fragmentComponentBuilder() and
 * getHiltInternalFactoryFactory(), and the inject methods copy provider results into the
 * application, activities, a page and fragments.
 */
package com.zenvavio.kamusku;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.alrito.kamusku.DictionaryPage;
import com.alrito.kamusku.DictionaryPageMembersInjector;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zenvavio.kamusku.module.bookmark.database.BookmarkDatabase;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;
import com.zenvavio.kamusku.module.history.database.HistoryDatabase;
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateActivity;
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateController;
import com.zenvavio.kamusku.ui.dbupdate.ControllerProvider;
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateInteractorImpl;
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateMembersInjector;
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateViewModel;
import com.zenvavio.kamusku.ui.dbupdate.DbUpdateViewModelProvider;
import com.zenvavio.kamusku.ui.dbupdate.MessageReceiver;
import com.zenvavio.kamusku.ui.dbupdate.MessageReceiverProvider;
import com.zenvavio.kamusku.ui.dbupdate.ReadyCallback;
import com.zenvavio.kamusku.ui.dictionary.DictionaryFragment;
import com.zenvavio.kamusku.ui.settings.SettingsFragment;
import com.zenvavio.kamusku.ui.signin.SignInActivity;
import com.zenvavio.kamusku.ui.signin.SignInInjector;
import com.zenvavio.kamusku.ui.signin.SignInInteractor;
import com.zenvavio.kamusku.ui.signin.SignInInteractorImpl;
import com.zenvavio.kamusku.ui.signin.SignInNavigator;
import com.zenvavio.kamusku.ui.signin.SignInNavigatorProvider;
import com.zenvavio.kamusku.ui.signin.SignInPresenter;
import com.zenvavio.kamusku.ui.signin.SignInViewModel;
import com.zenvavio.kamusku.ui.signin.SignInViewModelProvider;
import com.zenvavio.kamusku.ui.worddetail.WordDetailFragment;

import app.account.AccountNavigator;
import account.AccountNavigatorProvider;
import app.account.DictionaryViewModel;
import app.account.AccountPresenter;
import account.AccountPresenterProvider;
import app.account.AccountController;

import ads.AdSettings;

import app.bookmark.dao.BookmarkDao;
import app.bookmark.dao.BookmarkEditDao;
import app.bookmark.dao.BookmarkRevisionDao;

import app.dictionary.detail.SharedViewModelProvider;
import app.dictionary.detail.WordDetailBannerPresenter;
import app.dictionary.detail.WordDetailBannerView;
import app.dictionary.detail.WordDetailInjection;
import app.dictionary.detail.WordDetailNavigator;
import app.dictionary.detail.WordDetailNavigatorProvider;
import app.dictionary.detail.WordDetailPresenter;
import app.dictionary.detail.WordDetailSharedViewModel;
import app.dictionary.detail.WordDetailViewActions;
import app.dictionary.detail.WordDetailViewModel;
import app.dictionary.detail.WordDetailViewModelProvider;

import app.dictionary.history.HistoryComponentAccess;
import app.dictionary.history.HistoryFragment;
import app.dictionary.history.HistoryInjectors;
import app.dictionary.history.HistoryInteractorImpl;
import app.dictionary.history.HistoryItemListener;
import app.dictionary.history.HistoryPresenter;
import app.dictionary.history.HistoryViewModelFactory;

import app.search.DictionaryConstants;
import app.search.FragmentPresenterBinder;
import app.search.Predicates;
import app.search.SearchViewModel;
import app.search.TranslationConstants;

import app.auth.AuthRepositoryImpl;
import app.user.UserService;

import app.backend.ApiService;

import app.api.ApiAccess;

import app.ads.BannerAdItem;


import app.billing.PremiumBillingManager;

import bookmark.BookmarkFragment;
import bookmark.BookmarkFragmentInjector;
import bookmark.BookmarkInteractor;
import bookmark.BookmarkNavigator;
import bookmark.BookmarkNavigatorProvider;
import bookmark.BookmarkPresenter;
import bookmark.BookmarkViewModel;
import bookmark.BookmarkViewModelFactory;

import app.bookmark.backend.BookmarkBackend;

import bookmarkmodule.BookmarkApiModule_ProvideApiFactory;
import bookmarkmodule.BookmarkDaoModule_ProvideDaoFactory;
import bookmarkmodule.BookmarkDatabaseModule_ProvideDatabaseFactory;
import bookmarkmodule.BookmarkEditDaoModule_ProvideDaoFactory;
import bookmarkmodule.BookmarkRevisionDaoModule_ProvideDaoFactory;

import app.bookmark.sync.BookmarkRemoverImpl;
import app.bookmark.sync.DictionaryBookmarkLoader;
import app.bookmark.sync.BookmarkEditSync;
import app.bookmark.sync.BookmarkRevisionSync;
import app.bookmark.sync.BookmarkSyncer;
import app.bookmark.sync.BookmarkPushEditsService;
import app.bookmark.sync.BookmarkSyncService;

import app.clipboard.SystemTextCopier;
import app.clipboard.ClipboardService;

import app.injection.ApplicationSetters;
import app.injection.ActivityC;
import app.injection.FragmentC;
import app.injection.ActivityRetainedC;
import app.injection.SingletonC;
import app.injection.ViewModelC;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.dictionary.parser.DictionaryParser;

import app.dictionary.dao.DictionaryItemDao;

import database.KamusDatabase;

import app.dictionary.store.SqliteDictionaryRepository;

import feedback.FeedbackConstants;
import app.translation.TranslationFragment;
import feedback.FeedbackKeyConstants;
import feedback.FeedbackPredicateProvider;
import app.translation.FeedbackViewModel;

import feedback.FeedbackBackend;

import feedbackmodule.FeedbackApiModule_ProvideFeedbackFactory;

import googlesignin.GoogleSignInActivityWrapper;

import googlesigninimpl.GoogleSignInWrapperImpl;

import app.history.HistoryDao;

import historymodule.HistoryDatabaseModule_ProvideDatabaseFactory;
import historymodule.HistoryDatabaseModule_ProvideHistoryDaoFactory;
import historymodule.HistoryDatabaseModule_ProvideRecentSearchDaoFactory;

import historyservice.HistoryManager;

import java.util.Map;
import java.util.Set;

import app.update.BookmarkMigrationCheckImpl;
import app.update.BookmarkMigratorImpl;

import app.di.ContextFactory;
import app.di.ContextFactoryProvider;
import app.di.RetrofitAltModule;
import app.di.RetrofitClientModule;
import app.di.RetrofitModule;

import network.RequestAuthenticator;

import premium.PremiumStatusUseCase;

import premium.PremiumRepository;

import purchaseimpl.PurchaseRepositoryImpl;

import translation.TranslationHistoryDao;

import translation.TranslationBackend;

import remotemodule.RemoteServiceModule_ProvideServiceFactory;

import retrofit2.Retrofit;

import app.dictionary.LastSearchingModeService;

import share.SystemShareService;

import settings.PreferenceFragmentInjector;

import app.settings.SettingsRepository;


import com.zenvavio.kamusku.module.stats.backend.StatsBackend;

import app.api.ApiServiceProvider;

import kodeauth.KodeAuthBackend;
import token.TokenAuthenticator;

import tokenmodule.TokenApiModule_ProvideApiFactory;

import translation.TranslationRepositoryImpl;

import app.speech.TtsWrapper;

import app.login.LoginSettingRepository;
import userstore.UserRepository;

/**
 * Dependency graph of the application and of the activity-retained, view model, activity and
 * fragment components that hang off it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class AppComponent {
  // Returns a new builder on every call, so no state is shared between two builders or the
  // components they produce.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Collects the two modules the root component needs. Only the application context module must be
  // supplied, because the other is defaulted in build().
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationModule;

    /**
     * No method in this builder assigns this field, so it is still null when build() runs and is
     * always replaced by a new ContextFactory there.
     */
    private ContextFactory featureModule;

    private AppComponentBuilder() {
    }

    /**
     * checkNotNull rejects a null module at once, so the failure shows up where it was passed and
     * not later during a provider's get().
     */
    public AppComponentBuilder appModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Fails if appModule(...) was never called. After the check both modules are non-null, and the
     * root component keeps them for its whole life, since every context-based binding reads
     * applicationModule.
     */
    public SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      if (featureModule == null) {
        this.featureModule = new ContextFactory();
      }
      return new AppComponentImpl(applicationModule, featureModule);
    }
  }

  // Builds one view model component each time the factory from getHiltInternalFactoryFactory needs
  // one. It holds the root and session components by reference so the new component can use their
  // providers.
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    /**
     * The parent components are fixed at construction. Only the SavedStateHandle and
     * ViewModelLifecycle are set later through the two setters.
     */
    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        SessionComponentImpl sessionComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
    }

    /**
     * Rejects null at once. The value is required by build().
     */
    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Rejects null at once. Without this call, build() fails.
     */
    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    /**
     * Both values must have been set, in either order, before this is called. Otherwise the
     * requirement checks fail and no component is made.
     */
    @Override
    public ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, sessionComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds an activity-retained component on top of the root. Each builder makes its own session
  // component, and that component's lifecycle is separate from any other's.
  private static final class SessionComponentBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private SessionComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Rejects null at once. The holder is required by build().
     */
    @Override
    public SessionComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Fails unless savedStateHandleHolder(...) was called first. The holder is then handed to the
     * new component's initialize().
     */
    @Override
    public ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new SessionComponentImpl(appComponentImpl, savedStateHandleHolder);
    }
  }

  // Builds an activity component below a given session. The Activity passed in becomes the source
  // for every activity-scoped provider that needs it.
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        SessionComponentImpl sessionComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
    }

    /**
     * Rejects a null activity at once, because activity-scoped bindings such as the navigators and
     * GoogleSignInWrapperImpl are built directly from it.
     */
    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Fails if activity(...) was not called first. Each build() gives a new component with its own
     * cached activity-scoped instances.
     */
    @Override
    public ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, sessionComponentImpl, activity);
    }
  }

  // Builds a fragment component. It carries all three ancestors so fragment bindings can reach the
  // Activity, activity-scoped providers and application-wide providers.
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    /**
     * The ancestors are fixed here and only the fragment is supplied later, so one builder serves
     * exactly one fragment.
     */
    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        SessionComponentImpl sessionComponentImpl, ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * Rejects null at once. The fragment feeds the view model, navigator and listener lookups.
     */
    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Fails unless fragment(...) was called. The new component creates its own cached
     * fragment-scoped instances on first use.
     */
    @Override
    public FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragment);
    }
  }

  // Root component. It owns the application-wide providers and the plain factory methods that
  // every child component calls back into.
  private static final class AppComponentImpl extends SingletonC {
    private final ApplicationContextModule applicationModule;

    private final ContextFactory featureModule;

    /**
     * Self reference handed to each SwitchingProvider, so that at get() time a provider can read
     * this component's modules, other provider fields and factory methods.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The provider fields are raw types assigned once in initialize(). Every read casts the result
     * back to the expected type, and a read before initialize() would hit null.
     */
    Provider bookmarkDatabaseProvider;

    /**
     * Unscoped provider, id 1. It is only used to build the cached dictionaryDatabaseProvider,
     * which is the one the rest of the code reads.
     */
    Provider dictionaryDatabaseImplProvider;

    Provider dictionaryDatabaseProvider;

    Provider settingsRepositoryImplProvider;

    Provider settingsRepositoryProvider;

    Provider purchaseRepositoryImplProvider;

    Provider purchaseRepositoryProvider;

    /**
     * Cached Retrofit from id 8. Only the token API at id 7 is built on it.
     */
    Provider retrofitProvider;

    /**
     * Cached token API. It is shared by TokenAuthenticator (id 6) and by every AuthRepositoryImpl.
     */
    Provider tokenApiProvider;

    /**
     * Unscoped TokenAuthenticator provider, id 6. Code reads it only through the cached
     * requestAuthenticatorProvider.
     */
    Provider tokenAuthenticatorProvider;

    Provider requestAuthenticatorProvider;

    /**
     * Cached client Retrofit from id 5. The auth API, the bookmark backend, the stats backend and
     * each FeedbackBackend are all built on this one instance.
     */
    Provider retrofitClientProvider;

    Provider authApiProvider;

    Provider bookmarkDaoProvider;

    Provider bookmarkEditDaoProvider;

    Provider bookmarkRevisionDaoProvider;

    Provider bookmarkBackendProvider;

    /**
     * Unscoped PremiumBillingManager provider, id 13. The cached wrapper below is the one
     * accountController() reads.
     */
    Provider billingManagerImplProvider;

    Provider billingManagerProvider;

    Provider historyDatabaseProvider;

    Provider statsBackendProvider;

    Provider ttsWrapperProvider;

    Provider systemTextCopierProvider;

    /**
     * Cached SystemTextCopier, handed out as ClipboardService to SearchViewModel and
     * WordDetailPresenter.
     */
    Provider textCopierProvider;

    /**
     * Cached Retrofit from id 18, separate from both the client Retrofit and the token Retrofit.
     */
    Provider retrofitAltProvider;

    /**
     * Stores both modules before initialize(). No provider is resolved during construction, so
     * nothing is built until a first get() or factory call.
     */
    AppComponentImpl(ApplicationContextModule applicationModule, ContextFactory featureModule) {
      this.applicationModule = applicationModule;
      this.featureModule = featureModule;

      initialize(applicationModule, featureModule);

    }

    /**
     * Not memoized: each call builds a new AuthRepositoryImpl with a fresh UserRepository,
     * BookmarkRevisionSync and BookmarkSyncService. Only the auth and token APIs are shared instances.
     */
    AuthRepositoryImpl authRepository() {
      // The first authApiProvider.get() triggers this chain: id 4, then client Retrofit id 5, then
      // cached TokenAuthenticator id 6, then token API id 7, then Retrofit id 8. Later calls reuse
      // all five cached results.
      return new AuthRepositoryImpl(((ApiService) authApiProvider.get()), ((KodeAuthBackend) tokenApiProvider.get()), userRepository(), bookmarkRevisionSync(), bookmarkSyncService());
    }

    /**
     * One BookmarkSyncService holds two BookmarkSyncer objects, one passed directly and one inside its
     * BookmarkPushEditsService. Both use the shared database, backend and DAOs.
     */
    BookmarkSyncService bookmarkSyncService() {
      // Java evaluates the arguments left to right, so bookmarkPushEditsService() builds its inner
      // BookmarkSyncer before bookmarkSyncer() builds the second one.
      return new BookmarkSyncService(bookmarkPushEditsService(), bookmarkSyncer());
    }

    /**
     * New on every call, built only from the application context. authRepository(), userService(),
     * id 5 and id 6 each receive their own UserRepository.
     */
    UserRepository userRepository() {
      return new UserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Wraps a freshly made UserRepository, so two UserService objects never share a repository
     * instance.
     */
    UserService userService() {
      return new UserService(userRepository());
    }

    /**
     * A single call builds two BookmarkPushEditsServices and three BookmarkSyncer objects in total. One
     * manager comes from here and one from authRepository() → bookmarkSyncService(), which also adds its
     * own BookmarkSyncer.
     */
    BookmarkEditSync bookmarkEditSync() {
      // The database, BookmarkDao and BookmarkEditDao come from cached providers. All sync objects
      // built here therefore work on the same BookmarkDatabase, even though the objects themselves
      // are new.
      return new BookmarkEditSync(((BookmarkDatabase) bookmarkDatabaseProvider.get()), ((BookmarkDao) bookmarkDaoProvider.get()), ((BookmarkEditDao) bookmarkEditDaoProvider.get()), bookmarkPushEditsService(), authRepository());
    }

    /**
     * The HistoryDatabase is the cached instance, and historyDao() derives a DAO from that same
     * database. Manager and DAO therefore always point at one database.
     */
    HistoryManager historyManager() {
      return new HistoryManager(((HistoryDatabase) historyDatabaseProvider.get()), historyDao());
    }

    /**
     * Built anew on each call from the application context. SearchViewModel and every BannerAdItem
     * get separate AdSettings objects.
     */
    AdSettings adSettings() {
      return new AdSettings(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * All four arguments are cached, so each new BookmarkRevisionSync works on the same database
     * and the same three DAOs.
     */
    BookmarkRevisionSync bookmarkRevisionSync() {
      return new BookmarkRevisionSync(((BookmarkDatabase) bookmarkDatabaseProvider.get()), ((BookmarkDao) bookmarkDaoProvider.get()), ((BookmarkEditDao) bookmarkEditDaoProvider.get()), ((BookmarkRevisionDao) bookmarkRevisionDaoProvider.get()));
    }

    /**
     * A new instance per call. Only accountController() asks for it, once per controller.
     */
    BookmarkMigrationCheckImpl bookmarkMigrationCheckImpl() {
      return new BookmarkMigrationCheckImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Constructs a new SqliteDictionaryRepository on the application context on every call and
     * hands it out as DictionaryItemDao.
     */
    DictionaryItemDao dictionaryStore() {
      return new SqliteDictionaryRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Delegates to dictionaryStore(), so SearchViewModel gets the same kind of fresh repository as
     * the bookmark and word detail code.
     */
    DictionaryItemDao dictionaryRepository() {
      return dictionaryStore();
    }

    /**
     * The FeedbackBackend is created per call, while the client Retrofit beneath it is the shared
     * cached one.
     */
    FeedbackBackend feedbackBackend() {
      return FeedbackApiModule_ProvideFeedbackFactory.provideFeedback(((Retrofit) retrofitClientProvider.get()));
    }

    /**
     * Pairs the shared BookmarkDao with a fresh dictionary repository. One loader is made per
     * BookmarkPresenter.
     */
    DictionaryBookmarkLoader bookmarkListLoader() {
      return new DictionaryBookmarkLoader(((BookmarkDao) bookmarkDaoProvider.get()), dictionaryStore());
    }

    /**
     * Obtained per call from the cached HistoryDatabase, through the module's provideHistoryDao.
     */
    HistoryDao historyDao() {
      return HistoryDatabaseModule_ProvideHistoryDaoFactory.provideHistoryDao(((HistoryDatabase) historyDatabaseProvider.get()));
    }

    /**
     * Built on retrofitAltProvider, so translation calls use their own Retrofit, not the
     * authenticated client one.
     */
    TranslationBackend translationBackend() {
      return RemoteServiceModule_ProvideServiceFactory.provideService(((Retrofit) retrofitAltProvider.get()));
    }

    /**
     * A new repository per call on the application context. Only WordDetailPresenter receives one.
     */
    LoginSettingRepository loginSettingRepository() {
      return new LoginSettingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Through bookmarkEditSync(), each migrator brings its own AuthRepositoryImpl and sync
     * objects. Id 3 creates exactly one migrator per DbUpdateInteractorImpl.
     */
    BookmarkMigratorImpl bookmarkMigratorImpl() {
      return new BookmarkMigratorImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), dictionaryStore(), bookmarkEditSync());
    }

    /**
     * Derived from the same cached HistoryDatabase as historyDao(), but through the module's
     * provideRecentSearchDao.
     */
    TranslationHistoryDao translationHistoryDao() {
      return HistoryDatabaseModule_ProvideRecentSearchDaoFactory.provideRecentSearchDao(((HistoryDatabase) historyDatabaseProvider.get()));
    }

    /**
     * A new repository per call wrapping a new TranslationBackend. SearchViewModel gets one for
     * each view model built.
     */
    TranslationRepositoryImpl translationRepository() {
      return new TranslationRepositoryImpl(translationBackend());
    }

    /**
     * A new use case per call, but every one reads the shared PremiumRepository. This is the same
     * instance the billing manager at id 13 receives.
     */
    PremiumStatusUseCase premiumStatusUseCase() {
      return new PremiumStatusUseCase(((PremiumRepository) purchaseRepositoryProvider.get()));
    }

    /**
     * Four arguments come from cached providers and the dictionary repository is new. Each syncer
     * differs from the others only in that repository.
     */
    BookmarkSyncer bookmarkSyncer() {
      return new BookmarkSyncer(((BookmarkDatabase) bookmarkDatabaseProvider.get()), ((BookmarkBackend) bookmarkBackendProvider.get()), ((BookmarkRevisionDao) bookmarkRevisionDaoProvider.get()), ((BookmarkDao) bookmarkDaoProvider.get()), dictionaryStore());
    }

    /**
     * Makes its own BookmarkSyncer through bookmarkSyncer(), so every push-edits service carries a
     * private syncer alongside the shared database, backend and DAOs.
     */
    BookmarkPushEditsService bookmarkPushEditsService() {
      return new BookmarkPushEditsService(((BookmarkDatabase) bookmarkDatabaseProvider.get()), ((BookmarkBackend) bookmarkBackendProvider.get()), bookmarkSyncer(), ((BookmarkEditDao) bookmarkEditDaoProvider.get()), ((BookmarkRevisionDao) bookmarkRevisionDaoProvider.get()));
    }

    /**
     * This has the same shape as bookmarkEditSync(), so each editor brings its own new sync
     * managers and AuthRepositoryImpl.
     */
    BookmarkRemoverImpl bookmarkRemoverImpl() {
      return new BookmarkRemoverImpl(((BookmarkDatabase) bookmarkDatabaseProvider.get()), ((BookmarkDao) bookmarkDaoProvider.get()), ((BookmarkEditDao) bookmarkEditDaoProvider.get()), bookmarkPushEditsService(), authRepository());
    }

    /**
     * Only assigns provider fields and resolves nothing. A SwitchingProvider reads other fields
     * only inside get(), so ids that depend on later fields, such as id 4 on id 5 or id 7 on id 8,
     * still work whatever order they are assigned in.
     */
    private void initialize(final ApplicationContextModule applicationModuleParam,
        final ContextFactory featureModuleParam) {
      // Cached, so the DAO providers (ids 9 to 11), injectApplication and every sync object all
      // see the same BookmarkDatabase.
      this.bookmarkDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 0));
      this.dictionaryDatabaseImplProvider = new SwitchingProvider<>(appComponentImpl, 1);
      // This must come after the line above, which assigns the field it wraps. Every
      // DictionaryDatabase request gets the same instance, while
      // dictionaryDatabaseImplProvider.get() on its own would ask KamusDatabase.getInstance again.
      // The settings, purchase, billing and text copier pairs below follow the same rule.
      this.dictionaryDatabaseProvider = DoubleCheck.provider(dictionaryDatabaseImplProvider);
      this.settingsRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 2);
      this.settingsRepositoryProvider = DoubleCheck.provider(settingsRepositoryImplProvider);
      this.purchaseRepositoryImplProvider = new SwitchingProvider<>(appComponentImpl, 3);
      this.purchaseRepositoryProvider = DoubleCheck.provider(purchaseRepositoryImplProvider);
      // Id 8 is assigned before id 7 here, but this only matters for the wrapping lines that
      // follow their inner provider, not for the SwitchingProviders themselves.
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 8));
      this.tokenApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 7));
      this.tokenAuthenticatorProvider = new SwitchingProvider<>(appComponentImpl, 6);
      // Wraps the field assigned on the line above, so it must come after it. Id 5 reads this
      // cached provider, so the client Retrofit is always built with a single TokenAuthenticator.
      this.requestAuthenticatorProvider = DoubleCheck.provider(tokenAuthenticatorProvider);
      // Caches the client Retrofit. Ids 4, 12 and 15 and feedbackBackend() all read this field, so
      // one HTTP client configuration serves all of them.
      this.retrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 5));
      // Cached auth API, shared by every AuthRepositoryImpl built through authRepository().
      this.authApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 4));
      // The three DAO providers below are cached and each is derived from
      // bookmarkDatabaseProvider, so every DAO belongs to one database.
      this.bookmarkDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 9));
      this.bookmarkEditDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 10));
      this.bookmarkRevisionDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 11));
      // Cached bookmark backend on the client Retrofit, shared by every BookmarkSyncer and
      // BookmarkPushEditsService.
      this.bookmarkBackendProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 12));
      this.billingManagerImplProvider = new SwitchingProvider<>(appComponentImpl, 13);
      // Caches the billing manager from the line above. accountController() reads it as an
      // app.auth2.SignInNavigator.
      this.billingManagerProvider = DoubleCheck.provider(billingManagerImplProvider);
      // Cached history database. historyDao(), translationHistoryDao() and historyManager() all
      // derive from it.
      this.historyDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 14));
      // Cached stats backend, shared by SearchViewModel, WordDetailPresenter and every
      // BannerAdItem.
      this.statsBackendProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 15));
      // Id 16 is the only binding that reads featureModule, via ContextFactoryProvider. The TTS
      // wrapper is created once per root component.
      this.ttsWrapperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 16));
      this.systemTextCopierProvider = new SwitchingProvider<>(appComponentImpl, 17);
      this.textCopierProvider = DoubleCheck.provider(systemTextCopierProvider);
      // Cached on first use. translationBackend() calls get() each time, yet every
      // TranslationBackend sits on this single Retrofit.
      this.retrofitAltProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 18));

    }

    /**
     * The database and settings values are the application-wide shared instances.
     * PremiumStatusUseCase is new here but wraps the shared PremiumRepository.
     */
    private KamuskuApplication injectApplication(KamuskuApplication instance) {
      ApplicationSetters.setBookmarkDatabase(instance, ((BookmarkDatabase) bookmarkDatabaseProvider.get()));
      // The cached dictionary database is cast to KamusDatabase, the type id 1 returns from
      // KamusDatabase.getInstance.
      ApplicationSetters.setDictionaryDatabase(instance, ((KamusDatabase) dictionaryDatabaseProvider.get()));
      ApplicationSetters.setSettingsRepository(instance, ((SettingsRepository) settingsRepositoryProvider.get()));
      ApplicationSetters.setPremiumStatusUseCase(instance, premiumStatusUseCase());
      return instance;
    }

    /**
     * Delegates to injectApplication and drops its return value, which exists only so the helper
     * can be chained.
     */
    @Override
    public void inject(KamuskuApplication app) {
      injectApplication(app);
    }

    /**
     * Returns an empty immutable set, so no entries are listed.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new builder per call, so each caller gets its own session component and
     * ActivityRetainedLifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new SessionComponentBuilder(appComponentImpl);
    }

    // Creates the application-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Every call runs the chosen branch again and returns a new result. Callers that must share
       * an instance go through the wrapping DoubleCheck provider, never this one directly.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:

          // Id 0: the bookmark database built from the application context. It is cached by
          // bookmarkDatabaseProvider.
          return (T) BookmarkDatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 1:

          return (T) KamusDatabase.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 2:

          // Id 2: a new SettingsRepository. The cached wrapper makes the one the application and
          // SettingsFragment both receive.
          return (T) new SettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 3:

          // Id 3: a PurchaseRepositoryImpl, cached and handed out as PremiumRepository to the use
          // cases and the billing manager.
          return (T) new PurchaseRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 4:

          // Id 4: the auth API, created from the client Retrofit at id 5.
          return (T) ApiAccess.provideApi(((Retrofit) appComponentImpl.retrofitClientProvider.get()));

          case 5:

          // Id 5 is built with a fresh UserRepository and the cached authenticator. Resolving it
          // first resolves ids 6, 7 and 8 if they are not cached yet.
          return (T) RetrofitClientModule.provideRetrofit(appComponentImpl.userRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), ((RequestAuthenticator) appComponentImpl.requestAuthenticatorProvider.get()));

          case 6:

          // Id 6 uses the token API from id 7, which sits on the plain Retrofit at id 8, not on
          // the client Retrofit. So building the client's authenticator never needs the client
          // itself.
          return (T) new TokenAuthenticator(((KodeAuthBackend) appComponentImpl.tokenApiProvider.get()), appComponentImpl.userRepository());

          case 7:

          // Id 7: the token API on Retrofit id 8. It is read both by TokenAuthenticator and as the
          // KodeAuthBackend in authRepository().
          return (T) TokenApiModule_ProvideApiFactory.provideApi(((Retrofit) appComponentImpl.retrofitProvider.get()));

          case 8:

          // Id 8 needs only the application context, so it ends the dependency chain that starts
          // at id 4.
          return (T) RetrofitModule.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 9:

          // Ids 9 to 11 each ask the cached bookmark database for one DAO, so all three refer to
          // one database instance.
          return (T) BookmarkDaoModule_ProvideDaoFactory.provideDao(((BookmarkDatabase) appComponentImpl.bookmarkDatabaseProvider.get()));

          case 10:

          return (T) BookmarkEditDaoModule_ProvideDaoFactory.provideDao(((BookmarkDatabase) appComponentImpl.bookmarkDatabaseProvider.get()));

          case 11:

          return (T) BookmarkRevisionDaoModule_ProvideDaoFactory.provideDao(((BookmarkDatabase) appComponentImpl.bookmarkDatabaseProvider.get()));

          case 12:

          // Id 12: the bookmark backend on the client Retrofit.
          return (T) BookmarkApiModule_ProvideApiFactory.provideApi(((Retrofit) appComponentImpl.retrofitClientProvider.get()));

          case 13:

          // Id 13 gets the cached PremiumRepository, so billing results and premiumStatusUseCase()
          // share one repository.
          return (T) new PremiumBillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), ((PremiumRepository) appComponentImpl.purchaseRepositoryProvider.get()));

          case 14:

          // Id 14: the history database from the application context. It is cached by
          // historyDatabaseProvider.
          return (T) HistoryDatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 15:

          // Id 15: built by ApiServiceProvider on the client Retrofit and read elsewhere as
          // StatsBackend.
          return (T) ApiServiceProvider.provideService(((Retrofit) appComponentImpl.retrofitClientProvider.get()));

          case 16:

          // Id 16 combines the ContextFactory module with the application context to make the TTS
          // wrapper.
          return (T) ContextFactoryProvider.provide(appComponentImpl.featureModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 17:

          // Id 17: a SystemTextCopier on the application context. It is cached by
          // textCopierProvider.
          return (T) new SystemTextCopier(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 18:

          // This is the third Retrofit instance. Only TranslationBackend, and through it
          // TranslationRepositoryImpl, is built on it.
          return (T) RetrofitAltModule.provideRetrofitAlt(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          // Reached only for an id outside 0 to 18. Every id that initialize() assigns has a case
          // above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Session component. It holds the root and one cached ActivityRetainedLifecycle shared by every
  // activity component created below it.
  private static final class SessionComponentImpl extends ActivityRetainedC {
    private final AppComponentImpl appComponentImpl;

    private final SessionComponentImpl sessionComponentImpl = this;

    Provider provideActivityRetainedLifecycleProvider;

    SessionComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * The holder parameter is received but not read here. The only field assigned is the cached
     * lifecycle provider.
     */
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, 0));

    }

    /**
     * Returns the same lifecycle instance on every call for this component, because the provider
     * is DoubleCheck-wrapped.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A new builder per call, so each Activity gets its own activity component while sharing this
     * session and the root.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponentImpl, sessionComponentImpl);
    }

    // Creates the activity-retained binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final SessionComponentImpl sessionComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, SessionComponentImpl sessionComponentImpl,
          int id) {
        this.appComponentImpl = appComponentImpl;
        this.sessionComponentImpl = sessionComponentImpl;
        this.id = id;
      }

      /**
       * Only id 0 exists at this level. Any other id fails with an AssertionError.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  // View model component made once per view model request. It carries no cache of its own beyond
  // the two provider fields.
  private static final class ViewModelComponentImpl extends ViewModelC {
    private final AppComponentImpl appComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    Provider searchViewModelProvider;

    Provider feedbackViewModelProvider;

    ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        SessionComponentImpl sessionComponentImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * A new LastSearchingModeService per call on the application context. It is used only to build
     * SearchViewModel.
     */
    LastSearchingModeService lastSearchingModeService() {
      return new LastSearchingModeService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    /**
     * Neither provider is wrapped in DoubleCheck, so each get() constructs a new view model. The
     * SavedStateHandle and lifecycle passed in are not read here.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.searchViewModelProvider = new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, viewModelComponentImpl, 0);
      this.feedbackViewModelProvider = new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, viewModelComponentImpl, 1);

    }

    /**
     * Maps two lazy class key names to their providers, the DictionaryConstants key to the search
     * view model and the FeedbackConstants key to the feedback view model, so a lookup resolves
     * only the provider asked for.
     */
    @Override
    public Map getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.of(DictionaryConstants.lazyClassKeyName, searchViewModelProvider, FeedbackConstants.lazyClassKeyName, feedbackViewModelProvider));
    }

    /**
     * Empty: no view model here is created through an assisted factory.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    // Creates the view model selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final SessionComponentImpl sessionComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, SessionComponentImpl sessionComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.sessionComponentImpl = sessionComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      /**
       * Id 0 builds SearchViewModel and id 1 builds FeedbackViewModel. Both take the Application
       * from the application context module.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:

          // TTS wrapper, text copier and stats backend are the root's cached instances. The
          // dictionary and translation repositories, premium use case, translation history DAO, ad
          // settings and search mode service are new for this view model.
          return (T) new SearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), appComponentImpl.dictionaryRepository(), appComponentImpl.translationRepository(), ((TtsWrapper) appComponentImpl.ttsWrapperProvider.get()), ((ClipboardService) appComponentImpl.textCopierProvider.get()), viewModelComponentImpl.lastSearchingModeService(), appComponentImpl.premiumStatusUseCase(), appComponentImpl.translationHistoryDao(), appComponentImpl.adSettings(), ((StatsBackend) appComponentImpl.statsBackendProvider.get()));

          case 1:

          // Gets its own FeedbackBackend on the shared client Retrofit.
          return (T) new FeedbackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), appComponentImpl.feedbackBackend());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity component. Its cached providers live as long as this component, and it builds view
  // model and fragment components through getHiltInternalFactoryFactory() and
  // fragmentComponentBuilder().
  private static final class ActivityComponentImpl extends ActivityC {
    private final AppComponentImpl appComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The Activity given to the builder. The account, sign-in, database update and share bindings
     * and WordDetailBannerPresenter are all built from it.
     */
    private final Activity activity;

    /**
     * Cached per activity. It returns a DictionaryViewModel, which DictionaryPage and every
     * AccountPresenter read.
     */
    Provider accountPresenterProvider;

    Provider accountNavigatorProvider;

    Provider dbUpdateViewModelProvider;

    Provider dbUpdateControllerProvider;

    Provider messageReceiverProvider;

    Provider dbUpdateInteractorImplProvider;

    Provider readyCallbackProvider;

    Provider googleSignInWrapperProvider;

    Provider signInViewModelProvider;

    Provider signInNavigatorProvider;

    Provider signInInteractorImplProvider;

    Provider signInInteractorProvider;

    ActivityComponentImpl(AppComponentImpl appComponentImpl,
        SessionComponentImpl sessionComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
      this.activity = activityParam;

      initialize(activityParam);

    }

    /**
     * Assigns providers without resolving any. readyCallbackProvider and signInInteractorProvider
     * each wrap the unscoped field assigned on the line before, so those two pairs must keep their
     * order.
     */
    private void initialize(final Activity activityParam) {
      this.accountPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 0));
      this.accountNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 1));
      this.dbUpdateViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 2));
      this.dbUpdateControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 4));
      this.messageReceiverProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 5));
      this.dbUpdateInteractorImplProvider = new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 3);
      // Caches the DbUpdateInteractorImpl from id 3 and hands it out as ReadyCallback, so one
      // activity has exactly one interactor.
      this.readyCallbackProvider = DoubleCheck.provider(dbUpdateInteractorImplProvider);
      this.googleSignInWrapperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 7));
      this.signInViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 8));
      this.signInNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 9));
      this.signInInteractorImplProvider = new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, 6);
      // Caches the SignInInteractorImpl from id 6. The sign-in activity receives one interactor
      // for this component.
      this.signInInteractorProvider = DoubleCheck.provider(signInInteractorImplProvider);

    }

    /**
     * The view model is fetched first. The ReadyCallback get then runs id 3, which pulls id 4 and
     * id 5. Id 5 reads the same cached DbUpdateViewModel, so the activity and its message receiver
     * share one view model.
     */
    private DbUpdateActivity injectDbUpdateActivity2(DbUpdateActivity instance) {
      DbUpdateMembersInjector.injectViewModel(instance, ((DbUpdateViewModel) dbUpdateViewModelProvider.get()));
      DbUpdateMembersInjector.injectReadyCallback(instance, ((ReadyCallback) readyCallbackProvider.get()));
      return instance;
    }

    /**
     * AccountController is built anew for each injection. It, its binder and the page still share
     * the one activity-scoped DictionaryViewModel.
     */
    private DictionaryPage injectDictionaryPage(DictionaryPage instance) {
      // This AuthRepositoryImpl is a different instance from the one accountController() builds on
      // the third line, since authRepository() is not cached.
      DictionaryPageMembersInjector.injectAuthRepository(instance, appComponentImpl.authRepository());
      DictionaryPageMembersInjector.injectAccountPresenter(instance, ((DictionaryViewModel) accountPresenterProvider.get()));
      DictionaryPageMembersInjector.injectAccountViewHolder(instance, accountController());
      return instance;
    }

    /**
     * Both values come from cached providers, so repeated injection into the same component gives
     * the same interactor and view model.
     */
    private SignInActivity injectSignInActivity2(SignInActivity instance) {
      SignInInjector.injectSignInInteractor(instance, ((SignInInteractor) signInInteractorProvider.get()));
      SignInInjector.injectSignInViewModel(instance, ((SignInViewModel) signInViewModelProvider.get()));
      return instance;
    }

    /**
     * Pairs the key map from getViewModelKeys() with a new view model component builder per call.
     * Each view model it creates gets its own ViewModelComponentImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponentImpl, sessionComponentImpl));
    }

    @Override
    public void injectDictionaryPageMembers(DictionaryPage instance) {
      injectDictionaryPage(instance);
    }

    @Override
    public void injectActivity(DbUpdateActivity instance) {
      injectDbUpdateActivity2(instance);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(appComponentImpl, sessionComponentImpl, activityComponentImpl);
    }

    @Override
    public void injectSignInActivity(SignInActivity instance) {
      injectSignInActivity2(instance);
    }

    /**
     * Two lazy class key names map to Predicates.isTrue() and to
     * FeedbackPredicateProvider.provide(). The map is rebuilt on every call.
     */
    public Map getViewModelKeys() {
      return LazyClassKeyMap.of(ImmutableMap.of(TranslationConstants.lazyClassKeyName, Predicates.isTrue(), FeedbackKeyConstants.lazyClassKeyName, FeedbackPredicateProvider.provide()));
    }

    /**
     * Besides a new AccountPresenter over the cached DictionaryViewModel, it gets a fresh
     * migration check, a fresh AuthRepositoryImpl, a fresh BookmarkSyncService, and the cached
     * navigator and billing manager.
     */
    AccountController accountController() {
      return new AccountController(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), accountPresenter(), ((AccountNavigator) accountNavigatorProvider.get()), appComponentImpl.bookmarkMigrationCheckImpl(), appComponentImpl.authRepository(), ((app.auth2.SignInNavigator) appComponentImpl.billingManagerProvider.get()), appComponentImpl.bookmarkSyncService());
    }

    /**
     * New per call, but it always wraps the activity's single cached DictionaryViewModel.
     */
    AccountPresenter accountPresenter() {
      return new AccountPresenter(((DictionaryViewModel) accountPresenterProvider.get()));
    }

    /**
     * A new share service per call, bound to this component's Activity. One is made per
     * DictionaryFragment injection.
     */
    SystemShareService systemShareService() {
      return new SystemShareService(activity);
    }

    /**
     * New per call over the cached SignInViewModel. Id 6 is the only caller, and id 6 is itself
     * cached.
     */
    SignInPresenter signInPresenter() {
      return new SignInPresenter(((SignInViewModel) signInViewModelProvider.get()));
    }

    // Creates the activity-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final SessionComponentImpl sessionComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, SessionComponentImpl sessionComponentImpl,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.sessionComponentImpl = sessionComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:

          // Id 0: the DictionaryViewModel obtained for the Activity.
          return (T) AccountPresenterProvider.providePresenter(activityComponentImpl.activity);

          case 1:

          return (T) AccountNavigatorProvider.provideNavigator(activityComponentImpl.activity);

          case 2:

          // Id 2: the DbUpdateViewModel obtained for the Activity. It is cached and shared with
          // the message receiver at id 5.
          return (T) DbUpdateViewModelProvider.getViewModel(activityComponentImpl.activity);

          case 3:

          // Id 3: the controller and message receiver are cached activity instances. The migrator
          // from bookmarkMigratorImpl() brings its own auth repository and sync chain.
          return (T) new DbUpdateInteractorImpl(((DbUpdateController) activityComponentImpl.dbUpdateControllerProvider.get()), ((MessageReceiver) activityComponentImpl.messageReceiverProvider.get()), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.bookmarkMigratorImpl());

          case 4:

          // Id 4: the database update controller for this Activity.
          return (T) ControllerProvider.getController(activityComponentImpl.activity);

          case 5:

          // Id 5 derives the message receiver from the cached DbUpdateViewModel, so it follows the
          // same view model the activity was injected with.
          return (T) MessageReceiverProvider.getMessageReceiver(((DbUpdateViewModel) activityComponentImpl.dbUpdateViewModelProvider.get()));

          case 6:

          // Id 6: the sign-in interactor with a fresh AuthRepositoryImpl and BookmarkSyncService,
          // a new SignInPresenter, and the cached Google sign-in wrapper and navigator.
          return (T) new SignInInteractorImpl(((GoogleSignInActivityWrapper) activityComponentImpl.googleSignInWrapperProvider.get()), appComponentImpl.authRepository(), appComponentImpl.bookmarkSyncService(), activityComponentImpl.signInPresenter(), ((SignInNavigator) activityComponentImpl.signInNavigatorProvider.get()));

          case 7:

          // Id 7: the Google sign-in wrapper bound to this Activity. It is cached, so the
          // interactor holds the only one.
          return (T) new GoogleSignInWrapperImpl(activityComponentImpl.activity);

          case 8:

          // Ids 8 and 9 fetch the sign-in view model and navigator for the Activity. Both are
          // cached.
          return (T) SignInViewModelProvider.provideViewModel(activityComponentImpl.activity);

          case 9:

          return (T) SignInNavigatorProvider.provideNavigator(activityComponentImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Fragment component. Its cached providers serve one Fragment, and it falls back to the activity
  // component for view model factories and the share service.
  private static final class FragmentComponentImpl extends FragmentC {
    private final AppComponentImpl appComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final Fragment fragment;

    Provider bookmarkViewModelFactoryProvider;

    Provider bookmarkViewModelAssistedFactoryProvider;

    Provider bookmarkPresenterProvider;

    Provider bookmarkInteractorProvider;

    Provider historyViewModelFactoryProvider;

    Provider historyPresenterFactoryProvider;

    Provider wordDetailViewModelProvider;

    Provider bannerAdItemFactoryProvider;

    Provider wordDetailBannerPresenterProvider;

    Provider wordDetailBannerViewProvider;

    Provider sharedViewModelProvider;

    Provider wordDetailNavigatorProvider;

    Provider wordDetailPresenterProvider;

    Provider wordDetailViewActionsProvider;

    FragmentComponentImpl(AppComponentImpl appComponentImpl,
        SessionComponentImpl sessionComponentImpl, ActivityComponentImpl activityComponentImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragment = fragmentParam;

      initialize(fragmentParam);

    }

    /**
     * SingleCheck wraps the three anonymous factories (ids 2, 4 and 8) and DoubleCheck wraps the
     * rest. bookmarkInteractorProvider, wordDetailBannerViewProvider and
     * wordDetailViewActionsProvider each wrap the unscoped field assigned on the line just before
     * them.
     */
    private void initialize(final Fragment fragmentParam) {
      this.bookmarkViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
      // SingleCheck caches the first factory returned. The factory itself still reads the cached
      // BookmarkViewModelFactory at each create().
      this.bookmarkViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 2));
      this.bookmarkPresenterProvider = new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 1);
      // Caches the BookmarkPresenter from id 1 and hands it out as BookmarkInteractor, so one
      // fragment gets one presenter.
      this.bookmarkInteractorProvider = DoubleCheck.provider(bookmarkPresenterProvider);
      this.historyViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 3));
      // Cached history presenter factory. Each create(type) makes a new HistoryPresenter over the
      // cached HistoryViewModelFactory.
      this.historyPresenterFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 4));
      this.wordDetailViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 7));
      this.bannerAdItemFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 8));
      this.wordDetailBannerPresenterProvider = new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 6);
      // Caches the WordDetailBannerPresenter from id 6 as the WordDetailBannerView that the word
      // detail presenter receives.
      this.wordDetailBannerViewProvider = DoubleCheck.provider(wordDetailBannerPresenterProvider);
      this.sharedViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 9));
      this.wordDetailNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 10));
      this.wordDetailPresenterProvider = new SwitchingProvider<>(appComponentImpl, sessionComponentImpl, activityComponentImpl, fragmentComponentImpl, 5);
      // Caches the WordDetailPresenter from id 5 as the fragment's WordDetailViewActions.
      this.wordDetailViewActionsProvider = DoubleCheck.provider(wordDetailPresenterProvider);

    }

    /**
     * The factory injected here is the same cached instance that the presenter's
     * BookmarkViewModel.Factory passes to each new BookmarkViewModel.
     */
    private BookmarkFragment injectBookmarkFragment2(BookmarkFragment instance) {
      BookmarkFragmentInjector.injectViewModelFactory(instance, ((BookmarkViewModelFactory) bookmarkViewModelFactoryProvider.get()));
      BookmarkFragmentInjector.injectBookmarkInteractor(instance, ((BookmarkInteractor) bookmarkInteractorProvider.get()));
      return instance;
    }

    private DictionaryFragment injectDictionaryFragment2(DictionaryFragment instance) {
      // Gets a new SystemShareService bound to the hosting Activity.
      FragmentPresenterBinder.bindPresenter(instance, activityComponentImpl.systemShareService());
      return instance;
    }

    /**
     * The view model factory is cached. The interactor is rebuilt on each injection with a new
     * HistoryDao and listener.
     */
    private HistoryFragment injectHistoryFragment2(HistoryFragment instance) {
      HistoryInjectors.injectViewModelFactory(instance, ((HistoryViewModelFactory) historyViewModelFactoryProvider.get()));
      HistoryInjectors.injectHistoryInteractor(instance, historyInteractorImpl());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      // The root's cached SettingsRepository, the same one set on the application.
      PreferenceFragmentInjector.injectSettingsRepository(instance, ((SettingsRepository) appComponentImpl.settingsRepositoryProvider.get()));
      return instance;
    }

    /**
     * The view actions get runs id 5, which pulls the banner view (id 6) and so the cached
     * WordDetailViewModel (id 7). The next line therefore injects that same view model.
     */
    private WordDetailFragment injectWordDetailFragment2(WordDetailFragment instance) {
      WordDetailInjection.injectViewActions(instance, ((WordDetailViewActions) wordDetailViewActionsProvider.get()));
      WordDetailInjection.injectViewModel(instance, ((WordDetailViewModel) wordDetailViewModelProvider.get()));
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Uses the activity component's factory, so fragment view models share its key map and
      // parent components.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectBookmarkFragment(BookmarkFragment instance) {
      injectBookmarkFragment2(instance);
    }

    @Override
    public void injectDictionaryFragment(DictionaryFragment instance) {
      injectDictionaryFragment2(instance);
    }

    @Override
    public void injectHistoryFragment(HistoryFragment instance) {
      injectHistoryFragment2(instance);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment instance) {
      injectSettingsFragment2(instance);
    }

    @Override
    public void injectWordDetailFragment(WordDetailFragment instance) {
      injectWordDetailFragment2(instance);
    }

    /**
     * Empty body: a TranslationFragment receives no members from this component.
     */
    @Override
    public void injectFeedbackFragment(TranslationFragment instance) {
    }

    /**
     * New per call. It combines a fresh HistoryDao, the fragment's listener and the cached
     * presenter factory.
     */
    HistoryInteractorImpl historyInteractorImpl() {
      return new HistoryInteractorImpl(appComponentImpl.historyDao(), historyItemListener(), ((HistoryPresenter.HistoryPresenterFactory) historyPresenterFactoryProvider.get()));
    }

    /**
     * Looked up from this component's Fragment on each call. Id 1 asks once per BookmarkPresenter.
     */
    BookmarkNavigator bookmarkNavigator() {
      return BookmarkNavigatorProvider.provideNavigator(fragment);
    }

    /**
     * The listener is whatever HistoryComponentAccess returns for this Fragment.
     */
    HistoryItemListener historyItemListener() {
      return HistoryComponentAccess.getHistoryComponent(fragment);
    }

    // Creates the fragment-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final SessionComponentImpl sessionComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, SessionComponentImpl sessionComponentImpl,
          ActivityComponentImpl activityComponentImpl,
          FragmentComponentImpl fragmentComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.sessionComponentImpl = sessionComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.fragmentComponentImpl = fragmentComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:

          // Id 0: a BookmarkViewModelFactory for this Fragment. It is cached.
          return (T) new BookmarkViewModelFactory(fragmentComponentImpl.fragment);

          case 1:

          // Id 1: a fresh loader, sync service and auth repository for this presenter, the cached
          // assisted factory and a new navigator.
          return (T) new BookmarkPresenter(appComponentImpl.bookmarkListLoader(), appComponentImpl.bookmarkSyncService(), appComponentImpl.authRepository(), ((BookmarkViewModel.Factory) fragmentComponentImpl.bookmarkViewModelAssistedFactoryProvider.get()), fragmentComponentImpl.bookmarkNavigator());

          case 2:

          // Id 2: each create(type) returns a new BookmarkViewModel for the given DictionaryType
          // and the fragment's cached BookmarkViewModelFactory.
          return (T) new BookmarkViewModel.Factory() {
            @Override
            public BookmarkViewModel create(DictionaryType type) {
              return new BookmarkViewModel(type, ((BookmarkViewModelFactory) fragmentComponentImpl.bookmarkViewModelFactoryProvider.get()));
            }
          };

          case 3:

          // Id 3: a HistoryViewModelFactory for this Fragment. It is cached.
          return (T) new HistoryViewModelFactory(fragmentComponentImpl.fragment);

          case 4:

          // Id 4: each create(type) returns a new HistoryPresenter for that type over the cached
          // HistoryViewModelFactory.
          return (T) new HistoryPresenter.HistoryPresenterFactory() {
            @Override
            public HistoryPresenter create(DictionaryType type) {
              return new HistoryPresenter(type, ((HistoryViewModelFactory) fragmentComponentImpl.historyViewModelFactoryProvider.get()));
            }
          };

          case 5:

          // The banner view, shared view model and navigator are fragment-scoped. The TTS wrapper,
          // text copier, stats backend and BookmarkDao are application-wide. The plain method
          // calls, bookmarkEditSync(), bookmarkRemoverImpl(), historyManager() and the rest, build fresh
          // objects for this presenter alone.
          return (T) new WordDetailPresenter(((WordDetailBannerView) fragmentComponentImpl.wordDetailBannerViewProvider.get()), ((WordDetailSharedViewModel) fragmentComponentImpl.sharedViewModelProvider.get()), appComponentImpl.dictionaryStore(), ((BookmarkDao) appComponentImpl.bookmarkDaoProvider.get()), new DictionaryParser(), ((WordDetailNavigator) fragmentComponentImpl.wordDetailNavigatorProvider.get()), ((TtsWrapper) appComponentImpl.ttsWrapperProvider.get()), ((ClipboardService) appComponentImpl.textCopierProvider.get()), appComponentImpl.bookmarkEditSync(), appComponentImpl.bookmarkRemoverImpl(), appComponentImpl.historyManager(), appComponentImpl.userService(), appComponentImpl.loginSettingRepository(), appComponentImpl.premiumStatusUseCase(), ((StatsBackend) appComponentImpl.statsBackendProvider.get()));

          case 6:

          // Id 6 combines the cached WordDetailViewModel, the hosting Activity and the cached
          // BannerAdItem factory.
          return (T) new WordDetailBannerPresenter(((WordDetailViewModel) fragmentComponentImpl.wordDetailViewModelProvider.get()), activityComponentImpl.activity, ((BannerAdItem.Factory) fragmentComponentImpl.bannerAdItemFactoryProvider.get()));

          case 7:

          // Id 7: the word detail view model for this Fragment.
          return (T) WordDetailViewModelProvider.getWordDetailViewModel(fragmentComponentImpl.fragment);

          case 8:

          // Id 8: every create() makes a new BannerAdItem with the shared stats backend and a new
          // AdSettings.
          return (T) new BannerAdItem.Factory() {
            @Override
            public BannerAdItem create() {
              return new BannerAdItem(((StatsBackend) appComponentImpl.statsBackendProvider.get()), appComponentImpl.adSettings());
            }
          };

          case 9:

          // Ids 9 and 10 fetch the shared view model and the navigator for this Fragment. Both are
          // cached.
          return (T) SharedViewModelProvider.getSharedViewModel(fragmentComponentImpl.fragment);

          case 10:

          return (T) WordDetailNavigatorProvider.getNavigator(fragmentComponentImpl.fragment);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
