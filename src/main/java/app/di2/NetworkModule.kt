/*
 * Factory functions that build networking and user-data objects from dependencies that are already
 * constructed. Each function returns an interface type while building a concrete implementation.
 * The AccountSource from provideUserService can be passed into provideUserRepository. Nothing is
 * stored between calls, so each call builds a new instance.
 */
package app.di2

import app.callbacks.Trigger
import app.coroutines2.DispatcherProvider
import app.lending.data.AccountRepository
import app.lending.data.AccountSource
import app.log.Logger
import app.network.KivaApi
import auth.AuthInterceptor
import auth2.CredentialsStorage
import buildconfig.AppConfigProvider
import okhttp3.Interceptor
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.user.repository.UserDataRepository
import org.lanralor.lending.user.repository.UserRepository

object NetworkModule {

  /**
   * Returned as the plain OkHttp Interceptor type, so callers can add it to a client without
   * depending on AuthInterceptor.
   */
  fun createAuthInterceptor(
    credentialsStorage: CredentialsStorage,
    userLogout: Trigger,
    logger: Logger,
    prefsManager: PreferencesManager,
    eventManager: EventManager,
    environmentProvider: AppConfigProvider
  ): Interceptor = AuthInterceptor(
    credentialsStorage,
    userLogout,
    logger,
    prefsManager,
    eventManager,
    environmentProvider
  )

  fun provideUserRepository(
    userService: AccountSource,
    preferencesManager: PreferencesManager,
    dispatcherProvider: DispatcherProvider
  ): UserRepository = UserDataRepository(userService, preferencesManager, dispatcherProvider)

  fun provideUserService(kivaApi: KivaApi, logger: Logger): AccountSource =
    AccountRepository(kivaApi, logger)
}
