/*
 * Reads the universal-login flag again on every call. Each of the five AuthFlow operations,
 * including the non-suspending isLoggedIn check, therefore goes to whichever provider the flag
 * selects at that moment.
 */
package app.auth

import android.content.Context
import app.remoteconfig.RemoteConfig
import app.remoteconfig.enableUniversalLogin as isUniversalLoginEnabled
import auth.AuthFlow
import auth.AuthResult
import auth.SessionState

/**
 * This router will route [AuthFlow] to either a [WebLoginProvider] or [LockLoginProvider]
 * based on [RemoteConfig.isUniversalLoginEnabled].
 */
class LoginProviderRouter(
    private val remoteConfig: RemoteConfig,
    private val webLoginProvider: WebLoginProvider,
    private val lockLoginProvider: LockLoginProvider
) : AuthFlow {

    /**
     * With the flag on, the call goes to the web provider; with it off, to the Lock provider. If
     * the flag changes between logIn and a later refreshSession or isLoggedIn, those later calls
     * go to the other provider.
     */
    override suspend fun logIn(activityContext: Context): AuthResult {
        return if (remoteConfig.isUniversalLoginEnabled) {
            webLoginProvider.logIn(activityContext)
        } else {
            lockLoginProvider.logIn(activityContext)
        }
    }

    override suspend fun signUp(activityContext: Context): AuthResult {
        return if (remoteConfig.isUniversalLoginEnabled) {
            webLoginProvider.signUp(activityContext)
        } else {
            lockLoginProvider.signUp(activityContext)
        }
    }

    /**
     * forceLogIn is passed through unchanged; the router adds no behaviour of its own to any call.
     */
    override suspend fun logInForced(activityContext: Context, forceLogIn: Boolean): AuthResult {
        return if (remoteConfig.isUniversalLoginEnabled) {
            webLoginProvider.logInForced(activityContext, forceLogIn)
        } else {
            lockLoginProvider.logInForced(activityContext, forceLogIn)
        }
    }

    override fun isLoggedIn(): Boolean {
        return if (remoteConfig.isUniversalLoginEnabled) {
            webLoginProvider.isLoggedIn()
        } else {
            lockLoginProvider.isLoggedIn()
        }
    }

    override suspend fun refreshSession(activityContext: Context): SessionState {
        return if (remoteConfig.isUniversalLoginEnabled) {
            webLoginProvider.refreshSession(activityContext)
        } else {
            lockLoginProvider.refreshSession(activityContext)
        }
    }

}
