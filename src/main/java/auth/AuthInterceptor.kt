/*
 * OkHttp interceptor that adds a Bearer access token to GraphQL requests when stored credentials
 * exist, then watches the response for auth failures. A 401, or a 500 whose body mentions a JWT
 * validation error, logs the failure, tracks an analytics event and fires the logout trigger, yet
 * the response is still returned to the caller. All other requests pass through unchanged. In
 * debug builds a preference can alter the token so that the server rejects it and the logout path
 * can be exercised.
 */
package auth

import app.analytics2.AuthEvent
import app.callbacks.Trigger
import app.log.Logger
import auth2.CredentialsStorage
import buildconfig.AppConfigProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager

internal class AuthInterceptor(
    private val credentialsStorage: CredentialsStorage,
    private val userLogout: Trigger,
    private val logger: Logger,
    private val prefsManager: PreferencesManager,
    private val eventManager: EventManager,
    private val environmentProvider: AppConfigProvider
) : Interceptor {

    companion object {
        private val TAG = AuthInterceptor::class.java.simpleName
    }

    /**
     * The event records only whether a non-empty token was sent, never the token itself;
     * userLogout runs synchronously on the network thread that is handling the request.
     */
    private fun forceLogout(errorCode: Int, token: String?) {
        logger.error(
            tag = TAG,
            message = "forceLogout called with error code $errorCode"
        )
        eventManager.trackEvent("AuthInterceptor", AuthEvent.ForceLogout(errorCode, token.isNullOrEmpty().not()))
        userLogout.execute()
    }

    /**
     * Substring match on the URL path, so "/graphql" and any path containing that word both count
     * as GraphQL requests.
     */
    private fun isGraphqlRequest(chain: Interceptor.Chain): Boolean {
        return chain.request().url.toUrl().path.contains("graphql")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Only GraphQL requests are sent with the access token.
        return if (isGraphqlRequest(chain) && credentialsStorage.hasCredentials()) {
            // Stays null if credential lookup throws or returns no credentials, in which case the
            // request goes out without an Authorization header.
            var token: String? = null
            try {
                // intercept is synchronous, so the suspending credential read is run with
                // runBlocking, which blocks the OkHttp worker thread until it completes.
                runBlocking { token = credentialsStorage.getCredentials()?.accessToken }
                logger.debug(
                    tag = TAG,
                    message = "Found token!"
                )
            } catch (e: Exception) {
                logger.error(
                    tag = TAG,
                    throwable = e,
                    message = "Failed to get token blocking"
                )
            }
            // Only applies when both the build is debug and the test preference is on, which
            // defaults to false.
            if (environmentProvider.config.isDebug &&
                prefsManager.getBooleanPreference(
                    "key_use_corrupted_access_token",
                    false
                )
            ) {
                logger.debug(
                    tag = TAG,
                    message = "Using corrupted access token to force logout",
                )
                // Appending a character makes the token invalid, which should produce a 401 and
                // drive the forceLogout path.
                token += "0"
            }
            val requestBuilder = request.newBuilder()
            // Replaces any existing Authorization header rather than adding a second one.
            token?.let { requestBuilder.header("Authorization", "Bearer $it") }
            val newRequest = requestBuilder.build()
            val response = chain.proceed(newRequest)
            // Codes other than 401 and 500 are returned without side effects.
            when (response.code) {
                401 -> forceLogout(401, token)
                500 -> {
                    // peekBody copies the body without consuming it, so the returned response can
                    // still be read downstream.
                    val isJwtValidationError =
                        response.peekBody(Long.MAX_VALUE).string().contains("jwt.validationError")
                    if (isJwtValidationError) {
                        forceLogout(500, token)
                    }
                }
            }
            response
        } else {
            // Not a GraphQL request or no credentials: send the original request
            chain.proceed(request)
        }
    }
}
