/*
 * Keeps analytics, push registration and session recording in step with the signed-in user
 * account. At construction it starts collecting the repository's account stream on the main
 * dispatcher and passes each available value to setUserAccount. onStart and onSelect are listener
 * hooks: for a logged-in user they refresh the account, or fetch it and track an auth event; for a
 * logged-out user onStart unregisters push and restarts FullStory instead. All coroutines run in
 * one supervised scope.
 */
package org.lanralor.lending.auth

import android.annotation.SuppressLint
import app.analytics2.AuthEvent
import app.analytics2.PushEvent
import app.basket2.UserAccount
import app.callbacks.ActionListener
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.log.Logger
import app.notifications.NotificationsManager
import app.tracking.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.fullstory.FullStoryManager
import org.lanralor.lending.user.repository.UserRepository

@SuppressLint("CheckResult")
class UserRefreshManager(
    private val userRepository: UserRepository,
    private val eventManager: EventManager,
    private val authenticationProvider: Availability,
    private val notificationsManager: NotificationsManager,
    private val logger: Logger,
    private val fullStoryManager: FullStoryManager,
    dispatcher: DispatcherProvider
) : ActionListener {

    private val tag = UserRefreshManager::class.java.simpleName

    /**
     * SupervisorJob keeps one failed launch from cancelling the account collector or any later
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher.mainDispatcher)

    init {
        scope.launch(dispatcher.mainDispatcher) {
            // Results whose valueOrNull is null are skipped, so the previously set user data stays
            // in place.
            userRepository.observeAccount().collectLatest { result ->
                result.valueOrNull?.let(::setUserAccount)
            }
        }
    }

    override fun onStart() {
        logger.debug(tag, message = "refresh called. isLoggedIn: ${isLoggedIn()}")

        if (isLoggedIn()) {
            // The refreshed account reaches setUserAccount only through the observed stream
            // collected in init.
            scope.launch { userRepository.refreshUserAccount() }
        } else {
            notificationsManager.unregister()
            fullStoryManager.restartIfNoSession()
        }
    }

    override fun onSelect(providerName: String) {
        logger.debug(tag, message = "refreshAndLog called. isLoggedIn: ${isLoggedIn()}")

        if (isLoggedIn()) {
            scope.launch {
                // A failed fetch still tracks the event, just with a null serverId.
                val userAccount = userRepository.fetchUserAccount().valueOrNull

                eventManager.trackEvent(
                    "UserRefresh",
                    AuthEvent.Auth(providerName, userAccount?.serverId)
                )
            }
        }
    }

    /**
     * Registers a UserAccount with push notifications manager and sets the EventManager's user profile.
     */
    fun setUserAccount(userAccount: UserAccount) {
        logger.debug(tag, null, "setUserAccount called with email %{private}s", userAccount.email)

        eventManager.setUser(
            User(
                serverId = userAccount.serverId,
                fullName = userAccount.userName,
                email = userAccount.email
            )
        )

        fullStoryManager.possiblyStartRecording(userAccount)

        // A user without an email cannot be registered for push: any existing registration is
        // removed and a RegistrationFailed event is tracked under this class's tag.
        userAccount.email?.let { email ->
            notificationsManager.register(email)
        } ?: run {
            notificationsManager.unregister()
            eventManager.trackEvent(
                tag,
                PushEvent.RegistrationFailed(
                    Exception("Could not register user - email was null!")
                )
            )
        }
    }

    private fun isLoggedIn() = authenticationProvider.isAvailable()
}
