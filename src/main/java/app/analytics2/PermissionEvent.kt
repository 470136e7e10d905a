/*
 * Two permission outcomes, which target maps to UserEvents onboarding calls: Granted to
 * beginOnboarding and Denied to completeOnboarding.
 */
package app.analytics2

import app.tracking.UserEvents

sealed class PermissionEvent : AnalyticsEvent {
    override val target get() = when (this) {
        Granted -> UserEvents.beginOnboarding()
        Denied -> UserEvents.completeOnboarding()
    }

    object Granted : PermissionEvent()

    object Denied : PermissionEvent()
}
