/*
 * Sends a password-reset request to the Username-Password-Authentication connection on the IO
 * dispatcher and, if the blocking call returns without throwing, returns the given email itself as
 * the found id.
 */
package app.auth

import app.coroutines2.DispatcherProvider
import auth.EmailLookup
import com.auth0.android.authentication.AuthenticationAPIClient
import kotlinx.coroutines.withContext

/**
 * Auth0 Provider for [EmailLookup]
 */
class Auth0PasswordResetProvider(
    private val authApi: AuthenticationAPIClient,
    private val dispatcherProvider: DispatcherProvider,
) : EmailLookup {

    override suspend fun findIdByEmail(email: String): String? {
        return withContext(dispatcherProvider.ioDispatcher) {
            authApi.resetPassword(email, "Username-Password-Authentication").execute()
            email
        }
    }
}
