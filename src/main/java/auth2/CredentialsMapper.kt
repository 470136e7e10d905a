package auth2

import com.auth0.android.result.Credentials
import org.threeten.bp.Instant

/**
 * The stored form of a credentials bundle, or null when the access, id or refresh token is
 * missing or empty.
 */
internal fun Credentials.toUserCredentials(): UserCredentials? {
    val refresh = refreshToken
    if (accessToken.isEmpty() || idToken.isEmpty() || refresh.isNullOrEmpty()) {
        return null
    }
    return UserCredentials(
        accessToken = accessToken,
        idToken = idToken,
        refreshToken = refresh,
        expiresAt = Instant.ofEpochMilli(expiresAt.time),
    )
}
