/*
 * Builds user and onboarding events through EventFactory. Only auth and invite carry extra data;
 * logout and both onboarding events set just the category and action.
 */
package app.tracking

object UserEvents {
    /**
     * A userId of 7 becomes prop "7"; a null id leaves prop unset.
     */
    fun auth(method: String, userId: Int?) = EventFactory.buildEvent(
        category = "user",
        action = "auth",
        prop = userId?.let { "$it" },
        label = method,
    )
    fun invite(method: String) = EventFactory.buildEvent(
        category = "user",
        action = "invite",
        label = method,
    )
    fun logout() = EventFactory.buildEvent(
        category = "user",
        action = "logout",
    )
    fun beginOnboarding() = EventFactory.buildEvent(
        category = "onboarding",
        action = "begin",
    )
    fun completeOnboarding() = EventFactory.buildEvent(
        category = "onboarding",
        action = "complete",
    )
}
