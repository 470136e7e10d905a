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
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.lanralor.lending.core.analytics.EventManager

/**
 * Authentication provider that implements the Lock login flow.
 *
 * This class manages the authentication process using Auth0's Lock widget,
 * handling login, sign-up, and session management.
 *
 * @property authLockBuilder Factory for creating Lock instances
 * @property appContext Application context
 * @property authProvider Auth availability provider
 * @property credentialsStorage Storage for user credentials
 * @property logger Application logger
 * @property userRefresh User data refresh listener
 * @property eventManager Analytics event manager
 * @property dispatcherProvider Coroutine dispatcher provider
 */
class LockLoginProvider(
  private val authLockBuilder: LockFactory,
  private val appContext: Context,
  private val authProvider: Availability,
  private val credentialsStorage: CredentialsStorage,
  private val logger: Logger,
  private val userRefresh: ActionListener,
  private val eventManager: EventManager,
  dispatcherProvider: DispatcherProvider,
) : AuthFlow {

  private val tag = this::class.java.simpleName
  /**
   * SupervisorJob keeps one failed post-login job from cancelling the scope for later logins. The
   * main dispatcher runs storing, refresh and dismissal on the main thread.
   */
  private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher)
  /**
   * The Lock for the flow in progress. Each start overwrites it and dismissLock clears it, so only
   * one is tracked at a time.
   */
  private var lockSession: b6.c_2? = null
  /**
   * The single pending post-success job. A new success cancels and replaces it.
   */
  private var authJob: Job? = null

  /**
   * Initiates the login process using Lock, unless the user is already logged in.
   *
   * @return AuthResult indicating the outcome of the login attempt
   */
  override suspend fun logIn(activityContext: Context): AuthResult {
    // When auth is already available, no Lock is shown and no credentials are stored.
    return if (isLoggedIn()) AuthResult.Success
    else launchLockLogin()
  }

  /**
   * Initiates the sign-up process using Lock.
   *
   * @return AuthResult indicating the outcome of the sign-up attempt
   */
  override suspend fun signUp(activityContext: Context): AuthResult {
    // Suspends until the callback resumes it with Success, Cancelled or Error. The callback is
    // built first because the Lock is created with it.
    return suspendCancellableCoroutine {
      val callback = createSuspendCallback(it)
      this.lockSession = authLockBuilder.createSignUpLock(callback)
      appContext.startActivity(lockSession?.e(appContext))
    }
  }

  /**
   * Starts a login through Lock; [forceLogIn] is not used.
   *
   * @return AuthResult indicating the outcome of the login
   */
  override suspend fun logInForced(activityContext: Context, forceLogIn: Boolean): AuthResult {
    return suspendCancellableCoroutine {
      val callback = createSuspendCallback(it)
      this.lockSession = authLockBuilder.createLoginLock(callback)
      appContext.startActivity(lockSession?.e(appContext))
    }
  }

  /**
   * Releases the current Lock instance.
   */
  fun dismissLock() {
    // Both callbacks call this before resuming, so the Lock is released before the caller
    // continues.
    lockSession?.f(appContext)
    lockSession = null
  }

  /**
   * Launches the Lock login interface and returns the result.
   *
   * @return AuthResult with the outcome of the login attempt
   */
  private suspend fun launchLockLogin(): AuthResult = suspendCancellableCoroutine {
    this.lockSession = authLockBuilder.createLock(LoginCallback(it))
    appContext.startActivity(lockSession?.e(appContext))
  }

  private fun createSuspendCallback(continuation: Continuation<AuthResult>) = LockCallback(continuation)

  /**
   * Handles the result of the Lock authentication process.
   *
   * @property continuation The continuation to resume with the AuthResult
   */
  inner class LockCallback(
    private val continuation: Continuation<AuthResult>
  ) : b6.a_2() {
    val source = "unknown"

    override fun d(credentials: l6.b_2) {
      // Cancelling first leaves at most one job storing credentials if success is reported more
      // than once.
      authJob?.cancel()
      authJob = null

      authJob = scope.launch {
        // The order is store, refresh, dismiss, then resume, so the caller only continues after
        // the other three have run.
        credentialsStorage.saveCredentials(credentials)
        userRefresh.onSelect(source)
        dismissLock()
        continuation.resume(AuthResult.Success)
      }
    }

    override fun a(error: y5.b_2) {
      // A true error.e() ends as Cancelled with no analytics event. Anything else is logged with
      // the error, tracked and returned as Error.
      if (error.isCanceled) {
        logger.error(tag, null, this.toString())
        dismissLock()
        continuation.resume(AuthResult.Cancelled)

      } else {
        // A null localizedMessage is logged as an empty string.
        logger.error(tag, error, error.localizedMessage ?: "")
        dismissLock()
        eventManager.trackEvent(tag, AuthEvent.AuthorizationError(error))
        continuation.resume(AuthResult.Error(error))
      }
    }
  }

  /**
   * Determines if the user is currently logged in.
   *
   * @return Boolean indicating whether the user is logged in
   */
  override fun isLoggedIn(): Boolean = authProvider.isAvailable()

  /**
   * Always reports Active; nothing is checked or refreshed.
   */
  override suspend fun refreshSession(activityContext: Context): SessionState {
    return SessionState.Active
  }

  /**
   * Handles the result of the Lock authentication process.
   *
   * @property continuation The continuation to resume with the AuthResult
   */
  inner class LoginCallback(
    private val continuation: CancellableContinuation<AuthResult>
  ) : b6.a_2() {

    /**
     * Passed to userRefresh.onSelect on every success, and is always "unknown".
     */
    val source = "unknown"

    /**
     * Called when authentication is successful.
     *
     * @param credentials The authenticated user's credentials
     */
    override fun d(credentials: l6.b_2) {
      // Same sequence as LockCallback, over the CancellableContinuation from launchLockLogin.
      authJob?.cancel()
      authJob = null

      authJob = scope.launch {
        credentialsStorage.saveCredentials(credentials)
        userRefresh.onSelect(source)
        dismissLock()
        continuation.resume(AuthResult.Success)
      }
    }

    /**
     * Called when authentication fails.
     *
     * @param error The authentication error
     */
    override fun a(error: y5.b_2) {
      if (error.isCanceled) {
        logger.error(tag, null, this.toString())
        dismissLock()
        continuation.resume(AuthResult.Cancelled)
      } else {
        logger.error(tag, error, error.localizedMessage ?: "")
        dismissLock()
        eventManager.trackEvent(tag, AuthEvent.AuthorizationError(error))
        continuation.resume(AuthResult.Error(error))
      }
    }
  }
}
