package auth2

import com.auth0.android.result.Credentials
import app.callbacks.Clearable

/**
 * Implementations must also support clear() through Clearable, and hasCredentials must answer
 * without suspending.
 */
interface CredentialsStorage : Clearable {

    /**
     * Store a credentials bundle to be retrieved later.
     */
    suspend fun saveCredentials(
        credentials: Credentials,
        expiryTime: Long? = null
    )

    /**
     * Returns the stored credentials, or null if none are stored. Expired credentials are renewed
     * using the Refresh Token; if renewing fails, the stored credentials are returned.
     */
    suspend fun getCredentials(): UserCredentials?

    /**
     * True if valid credentials are stored. False otherwise
     */
    fun hasCredentials(): Boolean
}
