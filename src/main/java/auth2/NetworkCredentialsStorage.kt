/*
 * Saves and reads credentials through credManager, running every suspend call on the main
 * dispatcher and serializing credManager's save and get calls with one mutex. A save first checks
 * the debug preference, then maps an incompatibility error to DeviceIncompatibleException and
 * repeats the save once when the error's cause is a z5.d_2. A read wraps credManager's callback in
 * a cancellable coroutine and converts the result to UserCredentials, and getCredentials logs any
 * failure and returns null.
 */
package auth2

import app.coroutines2.DispatcherProvider
import app.log.Logger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.lanralor.lending.core.preferences.PreferencesManager

internal class NetworkCredentialsStorage(
    private val prefs: PreferencesManager,
    private val credManager: z5.i_2,
    private val logger: Logger,
    private val dispatcher: DispatcherProvider
) : CredentialsStorage {

    private val TAG = NetworkCredentialsStorage::class.java.simpleName
    private val mutex = Mutex()

    override suspend fun saveCredentials(credentials: l6.b_2, expiryTime: Long?) =
        withContext(dispatcher.mainDispatcher) {
            if (prefs.isDebugDeviceIncompatible()) {
                throw DeviceIncompatibleException(RuntimeException("Debug Preference: Force device incompatible"))
            }

            try {
                // An error releases the lock before the catch runs, so the retry below can take it
                // again without deadlocking.
                mutex.withLock {
                    credManager.saveCredentials(credentials)
                }
            } catch (e: z5.c_2) {
                if (e.isDeviceIncompatible) {
                    throw DeviceIncompatibleException(e)
                }

                // Any other cause is rethrown unchanged, and exceptions that are not z5.c_2 are
                // not caught here.
                if (e.cause !is z5.d_2) {
                    throw e
                }

                logger.verbose(TAG, "Retrying save credentials")
                mutex.withLock {
                    credManager.saveCredentials(credentials)
                }
            }
        }

    override suspend fun getCredentials(): UserCredentials? =
        withContext(dispatcher.mainDispatcher) {
            // Every failure but cancellation, including an invalid result, is logged and turned
            // into null.
            try {
                getCredentialsOrFetch()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the caller's scope stops instead of receiving null.
                throw e
            } catch (e: Exception) {
                logger.error(TAG, e, "Could not fetch credentials")
                null
            }
        }


    private suspend fun getCredentialsOrFetch(): UserCredentials? {
        // The lock is held until the callback resumes, so no save can run while a fetch is
        // waiting.
        mutex.withLock {
            return suspendCancellableCoroutine { continuation ->
                val callback = object : a6.b_2<l6.b_2, z5.c_2> {
                    override fun a(result: l6.b_2) {
                        result.toUserCredentials()?.let { userCredentials ->
                            continuation.resume(userCredentials)
                        } ?: run {
                            // A null conversion fails the fetch, and getCredentials logs that and
                            // turns it into null.
                            logger.logInvalidCredentials(TAG)
                            continuation.resumeWithException(Exception("Failed to fetch valid credentials"))
                        }
                    }

                    override fun b(error: z5.c_2) {
                        continuation.resumeWithException(error)
                    }
                }
                credManager.getCredentials(callback)
            }
        }
    }

    override fun clear() = credManager.clearCredentials()

    override fun hasCredentials(): Boolean = credManager.hasValidCredentials()
}
