package app.di4

import android.content.Context
import api.LendingApi
import buildconfig.AppConfigProvider
import app.config.ServerEnvironment
import app.coroutines2.DispatcherProvider
import app.loans.data.FeaturedLoansMapper
import app.loans.data.LoanRepository
import app.loans.data.NetworkLoanRepository
import app.log.Logger
import app.remoteconfig.ExperimentConfig
import app.remoteconfig.RemoteConfig
import app.remoteconfig.getApiUrl
import app.util.nullIfBlank
import auth2.CredentialsStorage
import auth2.InMemoryCredentialsStorage
import auth2.NetworkCredentialsStorage
import auth2.SecureCredentialsStorage
import com.fullstory.instrumentation.InstrumentInjector
import core.NetworkHooks
import java.util.concurrent.TimeUnit
import network.EnvironmentOverrideInterceptor
import network.ExperimentsInterceptor
import network.OverrideValueProvider
import network.SessionIdInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.lanralor.lending.core.analytics.SnowplowEventManager
import org.lanralor.lending.core.preferences.PreferencesManager

object NetworkModule {

    fun provideRepository(
        appContext: Context,
        authenticationAPIClient: y5.a_2,
        dispatcherProvider: DispatcherProvider,
        logger: Logger,
        prefs: PreferencesManager,
    ): CredentialsStorage {
        // The same authenticationAPIClient is passed to both the credential manager and the
        // in-memory storage.
        val secureStorage = z5.j_2(appContext)
        val credManager = z5.i_2(appContext, authenticationAPIClient, secureStorage)
        val networkCredentialsRepository = NetworkCredentialsStorage(prefs, credManager, logger, dispatcherProvider)
        val inMemoryCredentialsRepository = InMemoryCredentialsStorage(logger, dispatcherProvider, authenticationAPIClient)

        // Network and in-memory storages share one logger and dispatcher provider, and are wrapped
        // together here.
        return SecureCredentialsStorage(networkCredentialsRepository, inMemoryCredentialsRepository, prefs, logger)
    }

    fun provideLendingApi(okHttpClient: OkHttpClient, remoteConfig: RemoteConfig, environmentProvider: AppConfigProvider): LendingApi {
        // Only production reads its URL from remote config. Every other environment uses its own
        // fixed apiUrl.
        return when (val environment = environmentProvider.coreProvider) {
            ServerEnvironment.PRODUCTION -> LendingApi(okHttpClient, remoteConfig.getApiUrl())
            else -> LendingApi(okHttpClient, environment.apiUrl)
        }
    }

    fun provideOkHttpClient(
        environmentProvider: AppConfigProvider,
        userOverrideValueProvider: OverrideValueProvider,
        authInterceptor: Interceptor,
        userAgentInterceptor: Interceptor,
        traceIdInterceptor: Interceptor,
        sessionIdInterceptor: Interceptor,
        experimentInterceptor: Interceptor
    ): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()

        // Setup Fullstory
        InstrumentInjector.okhttp_addNetworkInterceptor(clientBuilder)
        clientBuilder.addInterceptor(authInterceptor)
        clientBuilder.addInterceptor(userAgentInterceptor)
        clientBuilder.addInterceptor(traceIdInterceptor)
        clientBuilder.addInterceptor(sessionIdInterceptor)
        clientBuilder.addInterceptor(experimentInterceptor)
        clientBuilder.callTimeout(30, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)

        // The environment override applies only in debug builds, matching
        // UserOverrideValueProvider, which returns null otherwise.
        if (environmentProvider.config.isDebug()) {
            val loggingInterceptor = wn.a_2()
            loggingInterceptor.b(wn.a_2.a_3.BODY)
            clientBuilder.addInterceptor(loggingInterceptor)
            NetworkHooks.configureHttpClient(clientBuilder)

            // add Environment Override Interceptor
            clientBuilder.addInterceptor(
                EnvironmentOverrideInterceptor(environmentProvider, userOverrideValueProvider)
            )
        }

        return clientBuilder.build()
    }

    /**
     * The result is what provideRepository receives as authenticationAPIClient.
     */
    fun provideAuthenticationApi(auth0: w5.a_2): y5.a_2 {
        return y5.a_2(auth0)
    }

    fun provideLoanDataSource(kivaApi: LendingApi, logger: Logger, mapper: FeaturedLoansMapper): LoanRepository {
        return NetworkLoanRepository(kivaApi, logger, mapper)
    }

    // Interceptors
    fun provideExperimentInterceptor(experimentVariant: ExperimentConfig): Interceptor {
        return ExperimentsInterceptor(experimentVariant)
    }

    fun provideSnowplowInterceptor(snowplowEventManager: SnowplowEventManager): Interceptor {
        return SessionIdInterceptor(snowplowEventManager)
    }

    fun provideOverrideValueProvider(
        preferencesManager: PreferencesManager,
        environmentProvider: AppConfigProvider,
        overrideValue: String?
    ): OverrideValueProvider {
        return UserOverrideValueProvider(
            environmentProvider,
            overrideValue,
            preferencesManager
        )
    }

    class UserOverrideValueProvider(
        private val environmentProvider: AppConfigProvider,
        private val overrideValue: String?,
        private val preferencesManager: PreferencesManager,
    ) : OverrideValueProvider {
        override fun getValue(): String? {
            // Outside debug builds no override is ever returned, even when overrideValue is set.
            if (!environmentProvider.config.isDebug()) {
                return null
            }

            // An explicit overrideValue wins over the stored preference.
            return if (overrideValue != null) {
                overrideValue
            } else if (preferencesManager.getBooleanPreference("key_use_dev_override_value", false)) {
                preferencesManager.getStringPreference("key_user_override_value")?.nullIfBlank()
            } else {
                null
            }
        }
    }

    /**
     * Whatever this returns is passed as overrideValue; a non-null result would take priority over
     * the stored preference.
     */
    fun defaultOverrideValue(): String? {
        return "".nullIfBlank()
    }
}
