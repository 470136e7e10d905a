/*
 * Runs Auth0 web login, sign-up and logout flows and turns each browser callback into a suspended
 * AuthResult or SessionState. Each public flow suspends with suspendCancellableCoroutine and is
 * resumed from a callback object. On success, a coroutine on the main-dispatcher scope saves
 * credentials and notifies userRefresh before resuming. Sign-up, and login with forceLogIn set,
 * first run the logout flow through refreshSession and continue only when it returns Active. A
 * login rule error starts a single logout-then-login retry tracked in loginJob, while logoutJob
 * holds the latest post-success coroutine.
 */
package app.auth

import android.content.Context
import app.analytics2.AuthEvent
import app.callbacks.ActionListener
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.log.Logger
import auth.AuthFlow
import auth.AuthResult
import auth.SessionState
import auth2.CredentialsStorage
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.lanralor.lending.core.analytics.EventManager

class WebLoginProvider(
    private val authProvider: Availability,
    private val auth0: Auth0,
    private val webAuthBuilder: AuthConfigurator,
    private val credentialsStorage: CredentialsStorage,
    private val logger: Logger,
    private val userRefresh: ActionListener,
    private val eventManager: EventManager,
    dispatcherProvider: DispatcherProvider
) : AuthFlow {

    private val tag: String = WebLoginProvider::class.java.simpleName
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or the other jobs
     * launched in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher)
    /**
     * Holds the coroutine launched after the latest successful callback, and is cancelled each
     * time another success arrives.
     */
    private var logoutJob: Job? = null
    /**
     * Holds the running rule-error retry; while it is active, further rule errors are reported
     * instead of retried.
     */
    private var loginJob: Job? = null

    /**
     * When authProvider reports availability, this returns Success without opening the browser.
     */
    override suspend fun logIn(activityContext: Context): AuthResult {
        return if (isLoggedIn()) {
            AuthResult.Success
        } else {
            login2(activityContext)
        }
    }

    /**
     * Sign-up starts only after the logout flow returns Active; a user-cancelled logout becomes
     * Cancelled.
     */
    override suspend fun signUp(activityContext: Context): AuthResult {
        val sessionState = refreshSession(activityContext)
        return when (sessionState) {
            SessionState.Active -> signUp2(activityContext)
            SessionState.Inactive -> AuthResult.Cancelled
            is SessionState.Error -> AuthResult.Error(sessionState.cause)
        }
    }

    /**
     * With forceLogIn false the login flow starts directly, skipping the isLoggedIn check that
     * logIn makes.
     */
    override suspend fun logInForced(activityContext: Context, forceLogIn: Boolean): AuthResult {
        return if (!forceLogIn) {
            login2(activityContext)
        } else {
            val sessionState = refreshSession(activityContext)
            when (sessionState) {
                SessionState.Active -> login2(activityContext)
                SessionState.Inactive -> AuthResult.Cancelled
                is SessionState.Error -> AuthResult.Error(sessionState.cause)
            }
        }
    }

    /**
     * Starts the Auth0 web logout flow; Active means the logout completed, Inactive means the user
     * cancelled it.
     */
    override suspend fun refreshSession(activityContext: Context): SessionState {
        return suspendCancellableCoroutine { cont ->
            val callback = object : Callback<Void?, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                    // A user cancellation is logged without the throwable and is not treated as an
                    // error.
                    if (error.isCanceled) {
                        logger.error(tag, null, error.localizedMessage ?: "")
                        cont.resume(SessionState.Inactive)
                    } else {
                        logger.error(tag, error, error.localizedMessage ?: "")
                        cont.resume(SessionState.Error(error))
                    }
                }

                override fun onSuccess(result: Void?) {
                    logoutJob?.cancel()
                    logoutJob = null
                    // The resume runs inside a coroutine on the main-dispatcher scope rather than
                    // directly in the callback.
                    logoutJob = scope.launch {
                        cont.resume(SessionState.Active)
                    }
                }
            }

            webAuthBuilder.applyLogoutOptions(WebAuthProvider.logout(auth0))
                .start(activityContext, callback)
        }
    }

    override fun isLoggedIn(): Boolean {
        return authProvider.isAvailable()
    }

    private suspend fun login2(activityContext: Context): AuthResult {
        return suspendCancellableCoroutine { cont ->
            val callback = LoginCallback(cont, activityContext)
            webAuthBuilder
                .applyLoginOptions(WebAuthProvider.login(auth0))
                .start(activityContext, callback)
        }
    }

    private suspend fun signUp2(activityContext: Context): AuthResult {
        return suspendCancellableCoroutine { cont ->
            val callback = SignUpCallback(cont)
            webAuthBuilder
                .applySignUpOptions(WebAuthProvider.login(auth0))
                .start(activityContext, callback)
        }
    }

    inner class LoginCallback(
        private val cont: CancellableContinuation<AuthResult>,
        private val activityContext: Context
    ) : Callback<Credentials, AuthenticationException> {

        /**
         * Passed to userRefresh.onSelect after credentials are saved.
         */
        val source: String = "unknown"

        override fun onFailure(error: AuthenticationException) {
            if (error.isCanceled) {
                logger.error(tag, null, error.localizedMessage ?: "")
                cont.resume(AuthResult.Cancelled)
            } else if (error.isRuleError && loginJob?.isActive != true) {
                logger.error(tag, error, error.localizedMessage ?: "")
                eventManager.trackEvent(tag, AuthEvent.AuthorizationError(error))
                // Only one retry runs at a time; a rule error during a running retry is reported
                // as an error instead of being retried again.
                loginJob?.cancel()
                loginJob = null
                // Log out first, then run the login flow again
                loginJob = scope.launch {
                    // The retry logs out and then logs in again, and the original caller's
                    // continuation receives whatever that returns.
                    val result = logInForced(activityContext, true)
                    cont.resume(result)
                }
            } else {
                logger.error(tag, error, error.localizedMessage ?: "")
                eventManager.trackEvent(tag, AuthEvent.AuthorizationError(error))
                cont.resume(AuthResult.Error(error))
            }
        }

        override fun onSuccess(result: Credentials) {
            logoutJob?.cancel()
            logoutJob = null
            logoutJob = scope.launch {
                // Credentials are stored before userRefresh is notified and before the caller
                // resumes with Success.
                credentialsStorage.saveCredentials(result)
                userRefresh.onSelect(source)

                cont.resume(AuthResult.Success)
            }
        }
    }

    /**
     * Mirrors LoginCallback except that rule errors get no automatic retry; every non-cancel
     * failure is tracked and returned as Error.
     */
    inner class SignUpCallback(
        private val cont: CancellableContinuation<AuthResult>
    ) : Callback<Credentials, AuthenticationException> {

        val source: String = "unknown"

        override fun onFailure(error: AuthenticationException) {
            if (error.isCanceled) {
                logger.error(tag, null, error.localizedMessage ?: "")
                cont.resume(AuthResult.Cancelled)
            } else {
                logger.error(tag, error, error.localizedMessage ?: "")
                eventManager.trackEvent(tag, AuthEvent.AuthorizationError(error))
                cont.resume(AuthResult.Error(error))
            }
        }

        override fun onSuccess(result: Credentials) {
            logoutJob?.cancel()
            logoutJob = null
            logoutJob = scope.launch {
                credentialsStorage.saveCredentials(result)
                userRefresh.onSelect(source)

                cont.resume(AuthResult.Success)
            }
        }
    }
}
