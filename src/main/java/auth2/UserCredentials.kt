/*
 * Holds access, ID and refresh tokens with an optional expiresAt.
 */
package auth2

data class UserCredentials(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
    val expiresAt: nt.e_2?
)
