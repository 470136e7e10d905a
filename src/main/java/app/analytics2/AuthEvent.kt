/*
 * Turns authentication outcomes into analytics targets: the target getter picks a UserEvents or
 * EventFactory call for each subtype, and error is non-null only for AuthorizationError.
 */
package app.analytics2

import app.event.Target
import app.tracking.EventFactory
import app.tracking.UserEvents

sealed class AuthEvent : AnalyticsEvent {
    /**
     * ForceLogout yields null, so it produces no tracking target, and its errorCode and hadToken
     * are not used by the target.
     */
    override val target: Target?
        get() = when (this) {
            is Invite -> UserEvents.invite(providerName)
            is Auth -> UserEvents.auth(providerName, userId)
            is Logout -> UserEvents.logout()
            is AuthorizationError -> EventFactory.errorEvent(
                error = "authorization_error",
                errorMessage = error.message
            )
            is ForceLogout -> null
        }

    override val error: Throwable?
        get() = (this as? AuthorizationError)?.error

    object Logout : AuthEvent()
    data class Invite(val providerName: String) : AuthEvent()
    data class Auth(val providerName: String, val userId: Int?) : AuthEvent()
    data class ForceLogout(val errorCode: Int, val hadToken: Boolean) : AuthEvent()
    data class AuthorizationError(override val error: Throwable) : AuthEvent()
}
