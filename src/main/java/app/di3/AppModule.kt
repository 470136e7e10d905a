/*
 * Hilt module in the singleton component that builds app-wide objects from build constants, device
 * fields and the injected AppConfigProvider. provideUserAgent builds the one UserAgentHeader that
 * both the tracking config and the user-agent interceptor read. The environment provider supplies
 * the auth client and the tracking endpoint. Most bindings are @Singleton; provideAuth0 is
 * @Reusable and the two interceptor providers are unscoped.
 */
package app.di3

import android.content.Context
import android.os.Build
import app.attribution.AttributionTracker
import app.attribution.InstallAttributionTracker
import app.coroutines2.DefaultDispatcherProvider
import app.identity.TrackingIdGenerator
import app.lending.data.RepaymentsRepository
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.tracking.SnowPlowConfig
import buildconfig.AppConfigProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.ModuleInitializer
import core.TraceHeaderProvider
import core.UserAgentHeader
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import com.auth0.android.request.DefaultClient
import javax.inject.Singleton
import okhttp3.Interceptor
import org.lanralor.lending.BuildConfig
import org.lanralor.lending.R
import org.lanralor.lending.api.portfolio.UserRepaymentsManager
import org.lanralor.lending.core.analytics.CrashlyticsEventManager
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.utils.TWALauncherManager
import org.lanralor.lending.fullstory.AppFullStoryManager
import org.lanralor.lending.fullstory.FullStoryManager
import network.TraceIdInterceptor
import network.UserAgentInterceptor
import com.auth0.android.Auth0

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Reusable
    fun provideAuth0(environmentProvider: AppConfigProvider): Auth0 {
        val coreProvider = environmentProvider.coreProvider

        return Auth0(
            coreProvider.authClientId,
            coreProvider.domainUrl,
            "https://cdn.auth0.com"
        ).apply {
            // The two values are the connect and read timeouts, in seconds, of the library's
            // default networking client.
            networkingClient = DefaultClient(30, 30)
        }
    }

    @Provides
    @Singleton
    fun provideInstallReferrer(
        @ApplicationContext appContext: Context,
        prefsManager: PreferencesManager,
        eventManager: EventManager,
        logger: Logger
    ): AttributionTracker {
        return InstallAttributionTracker(
            prefs = prefsManager,
            eventManager = eventManager,
            referralBuilder = InstallReferrerClient.newBuilder(appContext),
            logger = logger
        )
    }

    /**
     * fetchIntervalInSeconds comes from an injected Long binding and is used twice: in the
     * settings builder and in the call that gets the completion listener.
     */
    @Provides
    @Singleton
    fun provideRemoteConfig(fetchIntervalInSeconds: Long): FirebaseRemoteConfig {
        // Initialize Firebase Remote Config.
        val remoteConfigSettings = og.k_2.b_2()
            .d(fetchIntervalInSeconds)
            .c()

        // getInstance() returns the shared default instance, so every other caller of
        // getInstance() sees this configuration too.
        return FirebaseRemoteConfig.getInstance().apply {
            t(remoteConfigSettings)
            u(R.xml.remote_config_defaults)
            // addOnCompleteListener fires on success and on failure, and the lambda never checks
            // the task, so g() runs either way.
            i(fetchIntervalInSeconds).addOnCompleteListener {
                g()
            }
        }
    }

    /**
     * Returns the tracking config; its user agent is the same header value the network interceptor
     * sends.
     */
    @Provides
    @Singleton
    fun provideAppConfig(
        environmentProvider: AppConfigProvider,
        @ApplicationContext appContext: Context,
        userAgent: UserAgentHeader
    ): SnowPlowConfig {
        return SnowPlowConfig(
            appContext = appContext,
            appId = environmentProvider.config.applicationId,
            endpoint = environmentProvider.coreProvider.snowPlowUrl,
            nameSpace = environmentProvider.config.snowPlowNamespace,
            userAgent = userAgent.headerValue
        )
    }

    /**
     * Singleton, so device fields and screen density are read once, at first injection, and kept
     * for the process.
     */
    @Provides
    @Singleton
    fun provideUserAgent(@ApplicationContext context: Context): UserAgentHeader {
        val userModel = UserAgentHeader.Model(
            appName = "Microfund",
            versionName = BuildConfig.VERSION_NAME,
            appId = BuildConfig.APPLICATION_ID,
            versionCode = BuildConfig.VERSION_CODE,
            manufacturer = Build.MANUFACTURER,
            modelName = Build.MODEL,
            osVersion = Build.VERSION.RELEASE,
            density = context.resources.displayMetrics.density,
        )
        return UserAgentHeader(userModel)
    }

    @Provides
    @Singleton
    fun provideUserRepaymentsManager(
        service: RepaymentsRepository,
        remoteConfig: RemoteConfig,
        logger: Logger
    ): UserRepaymentsManager {
        // now() is called a single time, when this singleton is first built, and the manager keeps
        // that result; the dispatcher provider is created here rather than injected.
        return UserRepaymentsManager(
            service = service,
            remoteConfig = remoteConfig,
            logger = logger,
            now = nt.p_2.now(),
            dispatcher = DefaultDispatcherProvider()
        )
    }

    @Singleton
    @Provides
    fun provideFullStoryManager(logger: Logger): FullStoryManager = AppFullStoryManager(
        crashlyticsEventManager = CrashlyticsEventManager(),
        logger = logger
    )

    @Singleton
    @Provides
    fun provideStorage(): TrackingIdGenerator = TrackingIdGenerator()

    @Singleton
    @Provides
    fun provideLauncher(): ModuleInitializer = TWALauncherManager()

    /**
     * The qualifier keeps this binding apart from the unqualified Interceptor below; without it
     * Dagger would see two bindings of the same type. Unscoped, so each injection gets a fresh
     * interceptor and TraceHeaderProvider.
     */
    @Provides
    @TraceHeaderInterceptor
    fun provideHeaderInterceptor(): Interceptor {
        return TraceIdInterceptor(
            TraceHeaderProvider()
        )
    }

    /**
     * Unscoped, but every instance wraps the singleton UserAgentHeader and so sends the same
     * value.
     */
    @Provides
    fun provideUserAgentInterceptor(userAgent: UserAgentHeader): Interceptor {
        return UserAgentInterceptor(userAgent)
    }
}
