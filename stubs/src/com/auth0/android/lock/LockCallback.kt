// Stand-in for the sign-in SDK's login screen library (com.auth0.android.lock, 3.x API). The
// library is served, but as the screen of a sign-in service it stays a plain stand-in here: what
// the screen reports to the app.
package com.auth0.android.lock

import android.content.Intent
import com.auth0.android.authentication.AuthenticationException

interface LockCallback {
    /** An event of LockEvent; the data of AUTHENTICATION holds the credentials as extras. */
    fun onEvent(event: Int, data: Intent)

    fun onError(error: AuthenticationException)

    object LockEvent {
        const val CANCELED = 0
        const val AUTHENTICATION = 1
    }

    /** The extras under which credentials travel in the data of an AUTHENTICATION event. */
    object Extras {
        const val ID_TOKEN = "com.auth0.android.lock.extra.IdToken"
        const val ACCESS_TOKEN = "com.auth0.android.lock.extra.AccessToken"
        const val TOKEN_TYPE = "com.auth0.android.lock.extra.TokenType"
        const val REFRESH_TOKEN = "com.auth0.android.lock.extra.RefreshToken"
        const val EXPIRES_AT = "com.auth0.android.lock.extra.ExpiresAt"
        const val SCOPE = "com.auth0.android.lock.extra.Scope"
    }
}
