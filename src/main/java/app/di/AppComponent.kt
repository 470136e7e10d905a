/*
 * Wires the app's services together as properties of one class that holds the Application.
 * Declaration order carries no meaning, because a lazy property resolves its inputs only on its
 * first read. The one rule is that no chain of lazy properties may lead back to itself, which
 * would recurse without end. lendingApi, remoteConfig, authAvailability, eventManager, logger and
 * preferencesManager feed most of the other objects, so the first screen that needs a repository
 * also builds them. injectApplication pushes selected objects into the application, and the
 * builder overrides at the end hand out view model, activity-retained and service components that
 * read back into this same instance.
 */
package app.di

import android.app.Application
import android.app.Service
import account.CausesWebsiteUrls
import app.auth.Auth0PasswordResetProvider
import app.auth.AuthConfigurator
import app.auth.FacebookAuthProvider
import app.auth.LockFactory
import app.auth.LockLoginProvider
import app.auth.LoginProviderRouter
import app.auth.StagingOverrideCheck
import app.auth.WebLoginProvider
import app.callbacks.ActionListener
import app.callbacks.Availability
import app.currency.ErrorDialogBuilder
import app.di3.LauncherModule
import app.basket.errors.ErrorMapper
import app.basket.errors.ErrorMessageResolver
import app.checkout.CheckoutCredit
import org.lanralor.lending.donation.DonationBasketViewModel
import org.lanralor.lending.donation.DonationBasketViewState
import org.lanralor.lending.donation.success.DonationBasketSuccessState
import org.lanralor.lending.donation.success.DonationBasketSuccessViewModel
import org.lanralor.lending.shop.managers.DonationManager
import app.notifications.NotificationsManager
import auth.AuthFlow
import auth.EmailLookup
import core.ModuleInitializer
import org.lanralor.lending.auth.FacebookManager
import org.lanralor.lending.auth.UserRefreshManager
import android.content.Context
import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder
import app.analytics.di.ServiceModule
import app.basket.data.BasketRepositoryImpl
import org.lanralor.lending.android.api.payments.PaymentManager
import app.checkout.CheckoutRequestPassthrough
import app.checkout3.CheckoutRepositoryImpl
import app.lending.data.JournalUpdateRepository
import app.lending.data.LenderLoansRepository
import app.lending.data.RepaymentsRepository
import app.lending.data.TransactionsRepository
import app.lending.data.UserBalancesRepository2
import app.lending.data.UserStatsRepository2
import app.loans.SearchCriteriaService
import app.search.criteria.SearchCriteriaFactory2
import app.search.criteria.SearchUrlSanitizerFactory
import app.search.criteria2.SearchCriteriaStore
import criteria.labels.CriteriaLabels
import org.lanralor.lending.api.portfolio.EvveNorRepository
import org.lanralor.lending.api.portfolio.LenderHistoryRepository
import org.lanralor.lending.api.portfolio.UserBalancesRepository
import org.lanralor.lending.api.portfolio.UserStatsRepository
import org.lanralor.lending.api.portfolio.UserTransactionsRepository
import org.lanralor.lending.home.UserRedirector
import org.lanralor.lending.search.repository.RefreshableSearchCriteriaRepository
import org.lanralor.lending.shop.managers.BasketManager
import org.lanralor.lending.shop.managers.CheckoutManager
import org.lanralor.lending.shop.managers.ShopManager
import app.analytics.BaseApplication
import app.analytics.di.EventManagerModule
import app.analytics.di.PreferencesModule
import app.analytics.di.SessionModule
import app.analytics.di.SnowplowModule
import app.analytics.di.TrackerModule
import app.callbacks.Trigger
import app.di2.ApiServiceModule
import app.di2.InterceptorModule
import app.di2.UserRepositoryModule
import app.di3.AppModule
import app.di3.ApplicationModule
import app.di3.EnvironmentModule
import app.content.ContentfulCausesSource
import app.image.ImageUrlFactory
import app.loan.mapping.ListMapper
import app.moshi.MoshiProvider
import app.remoteconfig.ExperimentConfig
import app.remoteconfig.RemoteConfig
import app.review.ReviewManagerProvider
import app.update.ForceUpdateChecker
import app.torvidex.DorveNorPlansProvider
import app.torvidex.ServerTimeHelper
import mirotro.FaqUrlProvider
import org.lanralor.lending.android.api.torvidex.TorviDexRepository
import org.lanralor.lending.android.api.torvidex.TorviDexWebservice
import buildconfig.AppConfigProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import network.NetworkMonitor
import org.lanralor.lending.KivaApplication
import org.lanralor.lending.ab.FirebaseRemoteConfigManager
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.android.api.causes.repository.CausesStoryRepository
import org.lanralor.lending.android.api.causes.repository.CausesUpdateRepository
import org.lanralor.lending.android.api.causes.repository.SubscriptionsRepository
import org.lanralor.lending.core.moshi.AppVersionAdapter
import org.lanralor.lending.core.moshi.IsoZonedDateTimeAdapter
import org.lanralor.lending.core.moshi.JSONObjectAdapter
import org.lanralor.lending.core.preferences.DataStoreSharedPrefManager
import org.lanralor.lending.rate.DefaultAppRateManager
import org.lanralor.lending.share.DefaultShareProvider
import push.PushNotificationManager
import snack.SnackBus
import app.di4.NetworkModule as ClientModule
import app.currency.CategoryMapper
import app.di4.NetworkModule
import app.loans.category.LoanCategoryResolver
import app.loans.data.FeaturedLoansMapper
import core.CategoryMapLoader
import si.u_2
import homedata.CampaignCardRepository
import homedata.DonationAppealRepository2
import homedata.KivaStatsRepository2
import homedata.LendingActionsRepository2
import org.lanralor.lending.api.portfolio.KivaStatsRepository
import org.lanralor.lending.api.portfolio.LendingActionsRepository
import org.lanralor.lending.explore.repository.CampaignRepository
import org.lanralor.lending.explore.repository.CategoryLoansRepository
import org.lanralor.lending.explore.repository.DonationAppealRepository
import org.lanralor.lending.explore.repository.FirstUseLoanCardRepository
import org.lanralor.lending.explore.repository.HeroLoanCardRepository

/**
 * The app's singleton dependency graph, written by hand in the place of a generated one. Each
 * binding is created once, on first use, through the module factories in app/analytics/di, app/di2,
 * app/di3 and app/di4; unscoped bindings are created anew on each read. Activities get their own
 * components from [retainedComponentBuilder] (see ActivityComponents.kt).
 */
class AppComponent(private val application: Application) :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    CreateMavericksViewModelComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Each read returns the constructor's Application, so every object below gets the application
     * context, which lives as long as the process, never an activity's.
     */
    val context: Context get() = application

    // Platform, settings and logging
    val dispatcherProvider by lazy { SessionModule.provideSession() }
    val preferencesManager by lazy { PreferencesModule.providePreferencesManager(context) }
    /**
     * Not lazy: every read builds a new EnvironmentModule and calls provideEnvironment again. Lazy
     * properties that take it keep whatever their first read returned, while the getters below
     * call it afresh each time.
     */
    val environmentProvider: AppConfigProvider
        get() = EnvironmentModule().provideEnvironment(context, preferencesManager)
    /**
     * Reading the logger first forces environmentProvider and dispatcherProvider. Most objects
     * below take the logger, so it is among the first things built.
     */
    val logger by lazy { TrackerModule.provideTracker(environmentProvider, dispatcherProvider) }
    /**
     * One instance, given both to eventManager and to each donation basket view model.
     */
    val snackBus by lazy { SnackBus() }
    val trigger: Trigger by lazy { ApplicationModule.provideApplication(context) }
    val networkMonitor by lazy { NetworkMonitor(context) }

    // Analytics
    val userAgentHeader by lazy { AppModule.provideUserAgent(context) }
    /**
     * Takes the same userAgentHeader that the user-agent interceptors below wrap.
     */
    val snowPlowConfig by lazy { AppModule.provideAppConfig(environmentProvider, context, userAgentHeader) }
    /**
     * provideUserAgentInterceptor is called here and again in okHttpClient, both times over the
     * one userAgentHeader.
     */
    val snowplowEventManager by lazy {
        SnowplowModule.provideSnowplowEventManager(
            snowPlowConfig, logger, environmentProvider, AppModule.provideUserAgentInterceptor(userAgentHeader), context
        )
    }
    /**
     * The first read of eventManager builds the whole analytics chain above it: userAgentHeader,
     * snowPlowConfig, snowplowEventManager, logger and environmentProvider.
     */
    val eventManager by lazy {
        EventManagerModule.provideEventManager(snowplowEventManager, environmentProvider, preferencesManager, snackBus, context)
    }
    /**
     * Both eventManager and logger are inputs here, so injectApplication's first assignment
     * already builds them.
     */
    val attributionTracker by lazy { AppModule.provideInstallReferrer(context, preferencesManager, eventManager, logger) }
    val fullStoryManager by lazy { AppModule.provideFullStoryManager(logger) }

    // Remote configuration
    val firebaseRemoteConfig by lazy { AppModule.provideRemoteConfig(REMOTE_CONFIG_FETCH_INTERVAL_SECONDS) }
    /**
     * Exposed as the RemoteConfig type. The experiment config, image URLs, sign-in, error texts
     * and most repositories below read through this single manager.
     */
    val remoteConfig: RemoteConfig by lazy {
        FirebaseRemoteConfigManager(firebaseRemoteConfig, logger, preferencesManager, environmentProvider)
    }
    val experimentConfig by lazy { ExperimentConfig(remoteConfig) }
    /**
     * A getter, not lazy: each read builds a new ForceUpdateChecker over the shared remoteConfig,
     * logger and environment.
     */
    val forceUpdateChecker get() = ForceUpdateChecker(remoteConfig, logger, environmentProvider)
    val appRateManager by lazy {
        DefaultAppRateManager(preferencesManager, logger, environmentProvider, ReviewManagerProvider())
    }
    val imageUrlFactory by lazy { ImageUrlFactory(remoteConfig) }

    // Sign-in and the API client
    val auth0 by lazy {
        // Replaces the networking client that provideAuth0 set with the one signInClient returns
        // for it. This runs inside the lazy block before any other property can read auth0, so
        // authenticationApi, the Facebook provider, the lock factory and the web login provider
        // all get the instance with the replaced client.
        AppModule.provideAuth0(environmentProvider).apply {
            networkingClient = environmentProvider.coreProvider.signInClient(networkingClient)
        }
    }
    /**
     * Built from auth0 only after the client swap above.
     */
    val authenticationApi by lazy { ClientModule.provideAuthenticationApi(auth0) }
    /**
     * One credentials store: okHttpClient's interceptor, authAvailability, both login providers
     * and sessionDataClearer all take this instance.
     */
    val credentialsStorage by lazy {
        ClientModule.provideRepository(context, authenticationApi, dispatcherProvider, logger, preferencesManager)
    }
    /**
     * The first read builds much of the graph, because the interceptors need credentialsStorage,
     * trigger, eventManager, snowplowEventManager, and experimentConfig with remoteConfig. The
     * override value provider is built here anew, apart from the one inside authAvailability.
     */
    val okHttpClient by lazy {
        ClientModule.provideOkHttpClient(
            environmentProvider,
            ClientModule.provideOverrideValueProvider(
                preferencesManager, environmentProvider, ClientModule.defaultOverrideValue()
            ),
            InterceptorModule.provideInterceptor(
                credentialsStorage, trigger, logger, preferencesManager, eventManager, environmentProvider
            ),
            AppModule.provideUserAgentInterceptor(userAgentHeader),
            AppModule.provideHeaderInterceptor(),
            ClientModule.provideSnowplowInterceptor(snowplowEventManager),
            ClientModule.provideExperimentInterceptor(experimentConfig)
        )
    }
    /**
     * The API repositories, sources and services below all wrap this one instance built on
     * okHttpClient.
     */
    val lendingApi by lazy { ClientModule.provideLendingApi(okHttpClient, remoteConfig, environmentProvider) }
    val accountSource by lazy { ApiServiceModule.provideApiService(lendingApi, logger) }
    /**
     * Reads through accountSource, so its first read also builds lendingApi and okHttpClient.
     */
    val userRepository by lazy {
        UserRepositoryModule.provideUserRepository(accountSource, preferencesManager, dispatcherProvider)
    }

    // Sharing and push messages (services without a screen)
    val shareProvider: ShareProvider by lazy { DefaultShareProvider(environmentProvider, eventManager) }
    /**
     * userRefresh, pushNotificationManager and sessionDataClearer share this instance.
     */
    val notificationsManager by lazy { NotificationsManager(context, preferencesManager, eventManager) }
    /**
     * The push service component reads this property when it injects the messaging service.
     */
    val pushNotificationManager by lazy { PushNotificationManager(notificationsManager) }
    // Sign-in flows: the sign-in screens, the user refresh after sign-in, password reset and site pages
    val authAvailability: Availability by lazy {
        // A separate override value provider from the one okHttpClient builds, made from the same
        // three inputs.
        val overrides = ClientModule.provideOverrideValueProvider(
            preferencesManager, environmentProvider, ClientModule.defaultOverrideValue()
        )
        // authAvailability goes into most repositories, both login providers, userRefresh and
        // several view models. Because it needs credentialsStorage, its first read also builds
        // authenticationApi and auth0.
        StagingOverrideCheck(environmentProvider, overrides, credentialsStorage)
    }
    val facebookManager by lazy { FacebookManager(environmentProvider, remoteConfig, logger) }
    /**
     * Typed as ActionListener. Both login providers and the application take this one instance.
     */
    val userRefresh: ActionListener by lazy {
        UserRefreshManager(
            userRepository, eventManager, authAvailability, notificationsManager, logger, fullStoryManager,
            dispatcherProvider
        )
    }
    /**
     * Read by the lock factory and by the account view model.
     */
    val websiteUrls by lazy { CausesWebsiteUrls(environmentProvider, remoteConfig) }
    val authFlow: AuthFlow by lazy {
        // facebookAuth is passed only to lockFactory, so of the two providers only the lock path
        // receives it.
        val facebookAuth = FacebookAuthProvider(facebookManager, auth0, environmentProvider, dispatcherProvider)
        val lockFactory = LockFactory(context, auth0, websiteUrls, environmentProvider, facebookAuth, remoteConfig)
        // The router receives remoteConfig together with both providers, which are built together
        // on the first read. injectApplication stores this router in the application's
        // featureToggles field.
        LoginProviderRouter(
            remoteConfig,
            WebLoginProvider(
                authAvailability, auth0, AuthConfigurator(environmentProvider), credentialsStorage, logger,
                userRefresh, eventManager, dispatcherProvider
            ),
            LockLoginProvider(
                lockFactory, context, authAvailability, credentialsStorage, logger, userRefresh, eventManager,
                dispatcherProvider
            ),
        )
    }
    /**
     * Shares authenticationApi, and through it auth0, with credentialsStorage.
     */
    val passwordReset: EmailLookup by lazy { Auth0PasswordResetProvider(authenticationApi, dispatcherProvider) }
    val twaLauncher: ModuleInitializer by lazy { AppModule.provideLauncher() }
    /**
     * A getter: each read builds a fresh ErrorDialogBuilder.
     */
    val loginErrorBuilder get() = ErrorDialogBuilder()
    val debugMenuLauncher by lazy { LauncherModule.provideLauncherFilter() }

    // Start-up: the session wipe, saved search criteria and the first screen's redirect
    val userRepaymentsManager by lazy {
        // Wraps a RepaymentsRepository of its own over lendingApi. The portfolio and repayments
        // view models and sessionDataClearer share this manager.
        AppModule.provideUserRepaymentsManager(RepaymentsRepository(lendingApi, logger), remoteConfig, logger)
    }
    /**
     * Reads basketManager, which is declared further down; lazy evaluation makes that order
     * harmless. Its CheckoutRepositoryImpl is a different instance from
     * dorveNorCheckoutRepository.
     */
    val shopManager by lazy {
        ShopManager(
            basketManager,
            CheckoutManager(CheckoutRepositoryImpl(lendingApi, logger)),
            CheckoutRequestPassthrough(preferencesManager),
            dispatcherProvider
        )
    }
    // Basket and checkout screens
    val paymentManager by lazy { PaymentManager() }
    /**
     * The basket view model and the donation basket factory build their own resolvers instead of
     * reading this one.
     */
    val errorMessageResolver by lazy { ErrorMessageResolver(remoteConfig, context) }
    /**
     * Calls createStringProvider itself instead of reading stringProvider.
     */
    val errorMapper by lazy { ErrorMapper(ServiceModule.createStringProvider(context), errorMessageResolver) }
    /**
     * The first read builds credentialsStorage, eventManager, facebookManager, shopManager with
     * its basket, notifications, userRepository, four portfolio repositories and the repayments
     * manager, so it pulls in most of the networking and auth graph. The application stores it as
     * logoutManager.
     */
    val sessionDataClearer by lazy {
        SessionDataClearer(
            credentialsStorage, eventManager, facebookManager, evveNorRepository, lenderHistoryRepository,
            notificationsManager, shopManager, userBalancesRepository, userRepaymentsManager, userRepository,
            userStatsRepository
        )
    }
    /**
     * A getter: each read builds a new UserRedirector. It takes authFlow, so the first read forces
     * the whole sign-in graph.
     */
    val userRedirector get() = UserRedirector(remoteConfig, preferencesManager, userTransactionsRepository, authFlow)
    /**
     * createRetrofit runs once, on the first read, and only its moshi is kept. The causes content
     * uses contentMoshi instead.
     */
    val moshi by lazy { ServiceModule.createRetrofit().moshi }
    val criteriaLabels by lazy { CriteriaLabels(context) }
    /**
     * Builds its own SearchCriteriaService instead of reading searchCriteriaService below, so the
     * two are separate instances. SearchCriteriaFactory2 gets the same criteriaLabels.
     */
    val searchCriteriaRepository: RefreshableSearchCriteriaRepository by lazy {
        RefreshableSearchCriteriaRepository(
            criteriaLabels, SearchCriteriaFactory2(criteriaLabels),
            SearchCriteriaService(lendingApi, logger, moshi, dispatcherProvider), remoteConfig, logger,
            SearchCriteriaStore(moshi, context, logger, dispatcherProvider), dispatcherProvider,
            SearchUrlSanitizerFactory(), preferencesManager, authAvailability
        )
    }

    // Search: the basket whose id the suggestions take, facets of search v2 and the screens' strings
    val basketManager by lazy {
        // One basket manager: shopManager and the explore view model share this instance.
        BasketManager(
            BasketRepositoryImpl(lendingApi, logger), dispatcherProvider, eventManager, preferencesManager, logger,
            authAvailability
        )
    }
    /**
     * Built from the same four inputs as the service inside searchCriteriaRepository, but it is a
     * different instance.
     */
    val searchCriteriaService by lazy { SearchCriteriaService(lendingApi, logger, moshi, dispatcherProvider) }
    /**
     * Read by the account view model. errorMapper, categoryMapper and the donation factory call
     * createStringProvider themselves.
     */
    val stringProvider by lazy { ServiceModule.createStringProvider(context) }

    // The lender's portfolio
    val userTransactionsRepository by lazy {
        // userRedirector and the returning-lender view model share this instance.
        UserTransactionsRepository(
            TransactionsRepository(lendingApi, logger), remoteConfig, authAvailability, preferencesManager,
            dispatcherProvider, logger
        )
    }
    /**
     * The argument order differs between these wrappers. Here preferencesManager comes before
     * dispatcherProvider, in userStatsRepository it comes after, and the next two take no
     * preferencesManager; match each constructor when editing.
     */
    val userBalancesRepository by lazy {
        UserBalancesRepository(
            UserBalancesRepository2(lendingApi, logger), remoteConfig, authAvailability, preferencesManager,
            dispatcherProvider, logger
        )
    }
    val userStatsRepository by lazy {
        UserStatsRepository(
            UserStatsRepository2(lendingApi, logger), remoteConfig, authAvailability, dispatcherProvider,
            preferencesManager, logger
        )
    }
    /**
     * The portfolio and lender-history view models and sessionDataClearer share this instance.
     */
    val lenderHistoryRepository by lazy {
        LenderHistoryRepository(LenderLoansRepository(lendingApi, logger), remoteConfig, authAvailability, dispatcherProvider, logger)
    }
    /**
     * The portfolio and EvveNor view models and sessionDataClearer share this instance.
     */
    val evveNorRepository by lazy {
        EvveNorRepository(JournalUpdateRepository(lendingApi, logger), remoteConfig, authAvailability, dispatcherProvider, logger)
    }

    // Causes content
    val contentMoshi by lazy { MoshiProvider(IsoZonedDateTimeAdapter(), AppVersionAdapter(), JSONObjectAdapter()) }
    /**
     * causesStoryRepository and causesUpdateRepository both read this one source, built with
     * contentMoshi.
     */
    val causesSource by lazy { ContentfulCausesSource(lendingApi, logger, contentMoshi) }
    val subscriptionsSource by lazy { ListMapper.map(lendingApi, logger, contentMoshi) }
    val causesStoryRepository by lazy { CausesStoryRepository(causesSource) }
    val causesUpdateRepository by lazy { CausesUpdateRepository(causesSource) }
    val subscriptionsRepository by lazy { SubscriptionsRepository(subscriptionsSource) }
    val dataStorePreferences by lazy { DataStoreSharedPrefManager(context) }
    // Donations to the platform and monthly subscriptions
    val donationManager by lazy { DonationManager(shopManager) }
    /**
     * Created with the component rather than lazily. It reads donationManager and the other lazy
     * properties only inside create, so building the component builds nothing more. Each create
     * makes a fresh ErrorMapper with its own resolver instead of reusing errorMapper.
     */
    val donationBasketViewModelFactory = object : DonationBasketViewModel.AssistedFactory {
        override fun create(initialState: DonationBasketViewState, donationAmount: CheckoutCredit?) =
            DonationBasketViewModel(
                initialState, donationAmount, donationManager, remoteConfig, eventManager, snackBus,
                ErrorMapper(ServiceModule.createStringProvider(context), ErrorMessageResolver(remoteConfig, context))
            )
    }
    /**
     * Also eager. Each create pairs the given state with the shared userRepository.
     */
    val donationBasketSuccessViewModelFactory = object : DonationBasketSuccessViewModel.ViewModelCreator {
        override fun create(initialState: DonationBasketSuccessState) =
            DonationBasketSuccessViewModel(initialState, userRepository)
    }

    // The monthly subscription: its data, plans and the wizard's screens
    // The explore feed: its sections' repositories, the basket it adds loans to (the one the basket
    // screen shows) and the stories row
    val loanRepository by lazy { NetworkModule.provideLoanDataSource(lendingApi, logger, FeaturedLoansMapper()) }
    /**
     * Needs searchCriteriaRepository, so its first read builds the search criteria graph too.
     */
    val categoryMapper: CategoryMapper by lazy {
        LoanCategoryResolver(
            CategoryMapLoader(moshi, logger), searchCriteriaRepository, ServiceModule.createStringProvider(context)
        )
    }
    /**
     * The three loan-card repositories share loanRepository. categoryLoans takes remoteConfig
     * first, while hero and first-use take loanRepository first.
     */
    val categoryLoansRepository by lazy {
        CategoryLoansRepository(remoteConfig, loanRepository, dispatcherProvider, preferencesManager, logger, authAvailability)
    }
    val heroLoanCardRepository by lazy {
        HeroLoanCardRepository(loanRepository, remoteConfig, dispatcherProvider, preferencesManager, logger, authAvailability)
    }
    val firstUseLoanCardRepository by lazy {
        FirstUseLoanCardRepository(loanRepository, remoteConfig, dispatcherProvider, preferencesManager, logger, authAvailability)
    }
    val kivaStatsRepository by lazy {
        KivaStatsRepository(
            remoteConfig, KivaStatsRepository2(lendingApi, logger), dispatcherProvider, preferencesManager, logger,
            authAvailability
        )
    }
    val lendingActionsRepository by lazy {
        LendingActionsRepository(
            remoteConfig, LendingActionsRepository2(lendingApi, logger), dispatcherProvider, preferencesManager, logger,
            authAvailability
        )
    }
    /**
     * The portfolio, explore, DorveNor and returning-lender view models share this instance.
     */
    val torviDexRepository by lazy {
        TorviDexRepository(
            logger, TorviDexWebservice(lendingApi, logger), dispatcherProvider, remoteConfig, preferencesManager,
            authAvailability
        )
    }
    /**
     * The ServerTimeHelper is built here and held only by this provider.
     */
    val dorveNorPlansProvider by lazy { DorveNorPlansProvider(logger, remoteConfig, ServerTimeHelper(), dispatcherProvider) }
    /**
     * A separate instance from the CheckoutRepositoryImpl inside shopManager's CheckoutManager,
     * though built from the same lendingApi and logger.
     */
    val dorveNorCheckoutRepository by lazy { CheckoutRepositoryImpl(lendingApi, logger) }
    /**
     * A getter: each read builds a new FaqUrlProvider.
     */
    val faqUrlProvider get() = FaqUrlProvider(environmentProvider, remoteConfig)
    /**
     * CampaignCardRepository is built inside this block and given contentMoshi rather than moshi.
     */
    val campaignRepository by lazy {
        CampaignRepository(
            preferencesManager, logger, authAvailability, dispatcherProvider,
            CampaignCardRepository(context, lendingApi, logger, remoteConfig, environmentProvider, contentMoshi),
            remoteConfig, environmentProvider
        )
    }
    val donationAppealRepository by lazy {
        DonationAppealRepository(
            preferencesManager, logger, authAvailability, dispatcherProvider, remoteConfig,
            DonationAppealRepository2(lendingApi, logger, remoteConfig, environmentProvider, contentMoshi)
        )
    }

    /** Sets the fields of the application, as its members-injector would. */
    fun injectApplication(application: BaseApplication) {
        // Throws ClassCastException when it is handed any BaseApplication other than
        // KivaApplication.
        val app = application as KivaApplication
        // Each read below runs that property's lazy initializer, so this call builds most of the
        // graph at once, in the order of these assignments. If a factory throws, the exception
        // leaves injectApplication and the later assignments do not run.
        app.campaignAttribution = attributionTracker
        app.imageUrlFactory = imageUrlFactory
        app.preferencesManager = preferencesManager
        app.logger = logger
        app.eventManager = eventManager
        app.networkMonitor = networkMonitor
        app.shareProvider = shareProvider
        app.userRefresh = userRefresh
        // featureToggles receives the LoginProviderRouter from authFlow, and the next line stores
        // sessionDataClearer as logoutManager.
        app.featureToggles = authFlow
        app.logoutManager = sessionDataClearer
        app.searchCriteriaRepository = searchCriteriaRepository
    }

    /** No fragment binds the context fix flag, so the fix counts as disabled. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Each call returns a new builder, and each build makes a new ViewModelComponent over this
     * same graph. Its factory map is rebuilt, while the singletons it reads stay shared.
     */
    override fun mavericksViewModelComponentBuilder() = object : MavericksViewModelComponentBuilder {
        override fun build() = ViewModelComponent(this@AppComponent)
    }

    /**
     * Inside the lambda, this still means this AppComponent, so every retained component is built
     * over the one graph.
     */
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { RetainedComponent(this) }

    /**
     * Each call returns a new builder, and service must be called on it before build.
     */
    override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
        // lateinit: calling build before service throws UninitializedPropertyAccessException.
        private lateinit var service: Service

        // Returns the builder itself, so the two calls can be chained.
        override fun service(service: Service) = apply { this.service = service }

        override fun build() = ServiceComponentImpl(this@AppComponent, service)
    }

    private companion object {
        /** Fetched remote values are used for an hour before the next fetch asks again. */
        const val REMOTE_CONFIG_FETCH_INTERVAL_SECONDS = 3600L
    }
}
