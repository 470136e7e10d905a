/*
 * Keeps one credentials bundle in a volatile field, alive only as long as this object. Saving
 * converts the credentials and records an expiry moment. Reading returns them before that moment;
 * otherwise it renews them through the API client's refresh call and stores the result. A failed
 * renewal is logged and the old credentials are returned.
 */
package auth2

import app.auth.ApiClient
import app.auth.AuthException
import app.auth.callback.Callback
import com.auth0.android.result.Credentials
import app.coroutines2.DispatcherProvider
import app.log.Logger
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class InMemoryCredentialsStorage(
    private val logger: Logger,
    private val dispatcher: DispatcherProvider,
    private val apiClient: ApiClient
) : CredentialsStorage {

    private val tag = InMemoryCredentialsStorage::class.java.simpleName

    sealed class State {
        /**
         * valid gives the Credentials case or null for Empty, letting getCredentials destructure
         * it without a separate type check.
         */
        val valid get() = this as? Credentials
        val isValid get() = this is Credentials

        data class Credentials(val credentials: UserCredentials, val expiryTime: Long?) : State()
        object Empty : State()
    }

    /**
     * Volatile so the write made on the IO dispatcher is visible to reads on the main dispatcher
     * and to hasCredentials.
     */
    @Volatile
    private var state: State = State.Empty

    // Expiry moment shifted by a one second leeway, in epoch milliseconds
    private fun computeExpiry(credentials: UserCredentials): Long? {
        // Leeway is 1000 ms, so an expiresAt of 12:00:00.000 yields 11:59:59.000 in epoch millis;
        // a null expiresAt yields null, which getCredentials treats as never expiring.
        val leeway = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        val expiryWithMargin = credentials.expiresAt?.minusMillis(leeway)
        return expiryWithMargin?.toEpochMilli()
    }

    private suspend fun refreshCredentials(credentials: UserCredentials): UserCredentials {
        // Suspends until the renewal callback resumes with converted credentials or with an
        // exception.
        return suspendCancellableCoroutine<UserCredentials> { cont ->
            apiClient.renewAuth(credentials.refreshToken)
                .start(object : Callback<Credentials> {
                    override fun onSuccess(result: Credentials) {
                        val newCredentials = result.toUserCredentials()

                        return if (newCredentials == null) {
                            logger.logInvalidCredentials(tag)
                            cont.resumeWithException(InvalidCredentialsException("Refresh token returned invalid credentials"))
                        } else {
                            cont.resume(newCredentials)
                        }
                    }

                    override fun onFailure(error: AuthException) {
                        cont.resumeWithException(error)
                    }
                })
        }
    }

    override suspend fun saveCredentials(credentials: Credentials, expiryTime: Long?) {
        withContext(dispatcher.ioDispatcher) {
            credentials.toUserCredentials()
                ?.let {
                    // An explicit expiryTime wins over the computed one; if conversion gives null,
                    // the state is left unchanged and the input is logged.
                    state = State.Credentials(it, expiryTime ?: computeExpiry(it))
                }
                ?: logger.logInvalidCredentials(tag, credentials)
        }
    }

    override suspend fun getCredentials(): UserCredentials? {
        return withContext(dispatcher.mainDispatcher) {
            val current = state.valid
                ?: return@withContext null

            val (credentials, expiryTime) = current
            val now = System.currentTimeMillis()

            // Equal values count as expired, so renewal starts once now reaches expiryTime.
            if (expiryTime == null || now < expiryTime) {
                return@withContext credentials
            }

            try {
                refreshCredentials(credentials)
                    .also {
                        state = State.Credentials(it, computeExpiry(it))
                    }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                logger.error(tag, exception, "Failed to refresh credentials!")
                // Returns the expired credentials and leaves the stored state unchanged.
                credentials
            }
        }
    }

    override fun clear() {
        state = State.Empty
    }

    override fun hasCredentials(): Boolean {
        return state.isValid
    }
}
