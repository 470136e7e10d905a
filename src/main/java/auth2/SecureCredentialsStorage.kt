/*
 * Puts a fallback and a cache in front of network storage. When a network save throws, the
 * credentials go to in-memory storage and a preference flag is set, and while it is set, reads and
 * presence checks use only in-memory storage. Otherwise a read returns a mutex-guarded cached copy
 * while more than five seconds remain before expiry, and fetches again after that. Each save
 * resets the flag from its outcome and empties the cache.
 */
package auth2

import app.log.Logger
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.withLock
import org.lanralor.lending.core.preferences.PreferencesManager
import java.util.concurrent.TimeUnit

internal class SecureCredentialsStorage(
    private val networkStorage: NetworkCredentialsStorage,
    private val inMemoryStorage: InMemoryCredentialsStorage,
    private val prefs: PreferencesManager,
    private val logger: Logger
) : CredentialsStorage {
    private val TAG = SecureCredentialsStorage::class.java.simpleName
    private val DEVICE_INCOMPATIBLE_KEY = "auth0_device_incompatible"
    private val mutex = Mutex()
    private var cachedCredentials: UserCredentials? = null


    override suspend fun saveCredentials(credentials: l6.b_2, expiryTime: Long?) {
        var deviceFlagged = false
        try {
            networkStorage.saveCredentials(credentials)
        } catch (e: Exception) {
            logger.error(TAG, e, "Could not save credentials... storing in memory.")
            inMemoryStorage.saveCredentials(credentials)
            deviceFlagged = true
        }
        // A successful network save clears the flag, which sends reads back to network storage.
        setDeviceFlagged(deviceFlagged)
        // Emptying the cache makes the next read fetch the newly saved credentials.
        mutex.withLock { cachedCredentials = null }
    }

    override suspend fun getCredentials(): UserCredentials? {
        if (isDeviceFlagged()) return inMemoryStorage.getCredentials()

        return try {
            mutex.withLock {
                // The return leaves getCredentials with the cached copy. An expired copy falls
                // through to a fetch, as does one with a null expiresAt, which is read as 0.
                cachedCredentials?.let { cachedCredentials ->
                    cachedCredentials.getIfNotExpired()?.let { return it }
                }
                logger.debug(TAG, message = "Fetching new credentials from network")
                // A null result is cached too, so the next call fetches again.
                cachedCredentials = networkStorage.getCredentials()
                cachedCredentials
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error(TAG, e, "Could not fetch credentials.")
            null
        }
    }

    override fun clear() {
        // The device flag is kept, so a flagged device still reads from in-memory storage.
        cachedCredentials = null
        inMemoryStorage.clear()
        networkStorage.clear()
    }

    override fun hasCredentials(): Boolean =
        if (isDeviceFlagged()) inMemoryStorage.hasCredentials()
        else networkStorage.hasCredentials()

    // Returns the credentials only while they stay valid beyond the expiry margin
    private fun UserCredentials.getIfNotExpired(): UserCredentials? =
        try {
            // With now at 1,000,000 ms, an expiry of 1,004,000 fails against 1,005,000 and gives
            // null, while 1,006,000 passes.
            this
                .expiresAt
                .toEpochMillisOrZero()
                .takeIf { it > (nt.e_2.now()).toEpochMillisOrZero() + EXPIRY_MARGIN_MS }
                ?.let { this }
        } catch (e: ArithmeticException) {
            null
        }


    private fun nt.e_2?.toEpochMillisOrZero(): Long =
        try {
            this?.toEpochMilli() ?: 0
        } catch (e: ArithmeticException) {
            0
        }

    private fun isDeviceFlagged(): Boolean =
        prefs.getBooleanPreference(DEVICE_INCOMPATIBLE_KEY, false)

    private fun setDeviceFlagged(value: Boolean) {
        prefs.savePreference(DEVICE_INCOMPATIBLE_KEY, value)
    }

    companion object {
        private val EXPIRY_MARGIN_MS = TimeUnit.SECONDS.toMillis(5)
    }

}
