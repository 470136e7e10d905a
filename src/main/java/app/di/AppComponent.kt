package app.di

import android.app.Application
import android.content.Context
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
import buildconfig.AppConfigProvider
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import network.NetworkMonitor
import org.lanralor.lending.KivaApplication
import org.lanralor.lending.ab.FirebaseRemoteConfigManager
import org.lanralor.lending.android.api.causes.repository.CausesStoryRepository
import org.lanralor.lending.android.api.causes.repository.CausesUpdateRepository
import org.lanralor.lending.android.api.causes.repository.SubscriptionsRepository
import org.lanralor.lending.core.moshi.AppVersionAdapter
import org.lanralor.lending.core.moshi.IsoZonedDateTimeAdapter
import org.lanralor.lending.core.moshi.JSONObjectAdapter
import org.lanralor.lending.core.preferences.DataStoreSharedPrefManager
import org.lanralor.lending.rate.DefaultAppRateManager
import snack.SnackBus
import app.di4.NetworkModule as ClientModule

/**
 * The app's singleton dependency graph, written by hand in the place of a generated one. Each
 * binding is created once, on first use, through the module factories in app/analytics/di, app/di2,
 * app/di3 and app/di4; unscoped bindings are created anew on each read. Activities get their own
 * components from [retainedComponentBuilder] (see ActivityComponents.kt).
 */
class AppComponent(private val application: Application) :
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    val context: Context get() = application

    // Platform, settings and logging
    val dispatcherProvider by lazy { SessionModule.provideSession() }
    val preferencesManager by lazy { PreferencesModule.providePreferencesManager(context) }
    val environmentProvider: AppConfigProvider
        get() = EnvironmentModule().provideEnvironment(context, preferencesManager)
    val logger by lazy { TrackerModule.provideTracker(environmentProvider, dispatcherProvider) }
    val snackBus by lazy { SnackBus() }
    val trigger: Trigger by lazy { ApplicationModule.provideApplication(context) }
    val networkMonitor by lazy { NetworkMonitor(context) }

    // Analytics
    val userAgentHeader by lazy { AppModule.provideUserAgent(context) }
    val snowPlowConfig by lazy { AppModule.provideAppConfig(environmentProvider, context, userAgentHeader) }
    val snowplowEventManager by lazy {
        SnowplowModule.provideSnowplowEventManager(
            snowPlowConfig, logger, environmentProvider, AppModule.provideUserAgentInterceptor(userAgentHeader), context
        )
    }
    val eventManager by lazy {
        EventManagerModule.provideEventManager(snowplowEventManager, environmentProvider, preferencesManager, snackBus, context)
    }
    val attributionTracker by lazy { AppModule.provideInstallReferrer(context, preferencesManager, eventManager, logger) }
    val fullStoryManager by lazy { AppModule.provideFullStoryManager(logger) }

    // Remote configuration
    val firebaseRemoteConfig by lazy { AppModule.provideRemoteConfig(REMOTE_CONFIG_FETCH_INTERVAL_SECONDS) }
    val remoteConfig: RemoteConfig by lazy {
        FirebaseRemoteConfigManager(firebaseRemoteConfig, logger, preferencesManager, environmentProvider)
    }
    val experimentConfig by lazy { ExperimentConfig(remoteConfig) }
    val forceUpdateChecker get() = ForceUpdateChecker(remoteConfig, logger, environmentProvider)
    val appRateManager by lazy {
        DefaultAppRateManager(preferencesManager, logger, environmentProvider, ReviewManagerProvider())
    }
    val imageUrlFactory by lazy { ImageUrlFactory(remoteConfig) }

    // Sign-in and the API client
    val auth0 by lazy { AppModule.provideAuth0(environmentProvider) }
    val authenticationApi by lazy { ClientModule.provideAuthenticationApi(auth0) }
    val credentialsStorage by lazy {
        ClientModule.provideRepository(context, authenticationApi, dispatcherProvider, logger, preferencesManager)
    }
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
    val lendingApi by lazy { ClientModule.provideLendingApi(okHttpClient, remoteConfig, environmentProvider) }
    val accountSource by lazy { ApiServiceModule.provideApiService(lendingApi, logger) }
    val userRepository by lazy {
        UserRepositoryModule.provideUserRepository(accountSource, preferencesManager, dispatcherProvider)
    }

    // Causes content
    val contentMoshi by lazy { MoshiProvider(IsoZonedDateTimeAdapter(), AppVersionAdapter(), JSONObjectAdapter()) }
    val causesSource by lazy { ContentfulCausesSource(lendingApi, logger, contentMoshi) }
    val subscriptionsSource by lazy { ListMapper.map(lendingApi, logger, contentMoshi) }
    val causesStoryRepository by lazy { CausesStoryRepository(causesSource) }
    val causesUpdateRepository by lazy { CausesUpdateRepository(causesSource) }
    val subscriptionsRepository by lazy { SubscriptionsRepository(subscriptionsSource) }
    val dataStorePreferences by lazy { DataStoreSharedPrefManager(context) }

    /** Sets the fields of the application, as its members-injector would. */
    fun injectApplication(application: BaseApplication) {
        val app = application as KivaApplication
        app.campaignAttribution = attributionTracker
        app.imageUrlFactory = imageUrlFactory
        app.preferencesManager = preferencesManager
        app.logger = logger
        app.eventManager = eventManager
        app.networkMonitor = networkMonitor
    }

    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { RetainedComponent(this) }

    private companion object {
        /** Fetched remote values are used for an hour before the next fetch asks again. */
        const val REMOTE_CONFIG_FETCH_INTERVAL_SECONDS = 3600L
    }
}
