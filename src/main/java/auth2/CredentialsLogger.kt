/*
 * Logs an error for rejected credentials, either noting they were null or reporting which tokens
 * are absent.
 */
package auth2

import com.auth0.android.result.Credentials
import app.log.Logger

internal fun Logger.logInvalidCredentials(tag: String, credentials: Credentials? = null) {
    if (credentials == null) {
        error(tag, message = "logInvalidCredentials: null")
        return
    }

    // Each flag is true when that token is null or empty, so true means missing.
    this.error(tag, message = """
                logInvalidCredentials - Missing: 
                    + access token? ${credentials?.accessToken.isNullOrEmpty()}
                    + id token? ${credentials?.idToken.isNullOrEmpty()}
                    + refresh token? ${credentials?.refreshToken.isNullOrEmpty()}
        """.trimIndent()
    )
}
