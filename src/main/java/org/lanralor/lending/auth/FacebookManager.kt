/*
 * Runs Facebook sign-in and profile lookup as suspend calls over the Facebook SDK's callback APIs.
 * login sets up the SDK, stores a new CallbackManager in shared state and opens the login dialog.
 * The dialog's result must then be passed back through onActivityResult, which routes it to that
 * CallbackManager and on to the registered callback that resumes the waiting coroutine. The
 * AccessToken it returns is what fetchProfile takes to read the user's name and email. clear drops
 * any pending CallbackManager and logs the SDK user out.
 */
package org.lanralor.lending.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.AuthException
import app.callbacks.Clearable
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.facebookAnalyticsEnabled
import buildconfig.AppConfigProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class FacebookManager(
    private val environmentProvider: AppConfigProvider,
    private val remoteConfig: RemoteConfig,
    private val logger: Logger
) : Clearable {

    private val tag = FacebookManager::class.java.simpleName
    /**
     * Both permissions are requested in the dialog and must both appear in the granted token for
     * login to succeed.
     */
    private val permissions = listOf("public_profile", "email")

    /**
     * Non-null only while a login is waiting for its result; each login callback and clear reset
     * it to null, after which onActivityResult returns false.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Sets the app id and request code, applies the single remote analytics flag to both automatic
     * event logging and advertiser id collection, then completes initialization. Any exception is
     * logged and not rethrown, so login still goes on to call the login manager.
     */
    private fun initializeSdk(context: Context, activityRequestCode: Int) {
        try {
            FacebookSdk.setApplicationId(environmentProvider.coreProvider.appId)
            FacebookSdk.sdkInitialize(context, activityRequestCode)

            FacebookSdk.setAutoLogAppEventsEnabled(remoteConfig.facebookAnalyticsEnabled)
            FacebookSdk.setAdvertiserIDCollectionEnabled(remoteConfig.facebookAnalyticsEnabled)

            FacebookSdk.fullyInitialize()
        } catch (exception: Exception) {
            logger.error(tag, exception, "Facebook initialization failure")
        }
    }

    override fun clear() {
        callbackManager = null

        // Logging out is skipped when the SDK has not been initialized.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }
    }

    @Suppress("MoveVariableDeclarationIntoWhen")
    suspend fun login(activity: Activity, activityRequestCode: Int): AccessToken {
        // The activity check runs before any SDK setup, and its AuthException propagates out of
        // this suspend call to the caller.
        return suspendCoroutine { continuation ->
            if (activity.isFinishing || activity.isDestroyed) {
                throw AuthException("Activity is not in a valid state")
            }

            initializeSdk(activity, activityRequestCode)

            val loginManager = LoginManager.getInstance()

            callbackManager = CallbackManager.Factory.create()
            loginManager.registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        callbackManager = null

                        // A token granted only public_profile fails this check: the session is
                        // logged out and the coroutine resumes with an AuthException instead of
                        // the token.
                        if (result.accessToken.permissions.containsAll(permissions)) {
                            continuation.resume(result.accessToken)
                        } else {
                            val exception = AuthException(
                                "Some of the requested permissions were not granted by the user."
                            )
                            logger.warn(
                                tag,
                                exception,
                                "Some Facebook permissions were not granted: ${result.recentlyDeniedPermissions}"
                            )
                            loginManager.logOut()
                            continuation.resumeWithException(exception)
                        }
                    }

                    override fun onCancel() {
                        callbackManager = null
                        val exception = AuthException("User cancelled the authentication consent dialog.")
                        logger.info(tag, exception, "User cancelled Facebook login dialog")
                        continuation.resumeWithException(exception)
                    }

                    override fun onError(error: FacebookException) {
                        callbackManager = null
                        logger.error(tag, error, "Error encountered during Facebook login")
                        continuation.resumeWithException(error)
                    }
                }
            )

            // The outcome reaches the callback above only after the activity's result is forwarded
            // to onActivityResult.
            loginManager.logInWithReadPermissions(activity, permissions)
        }
    }

    // region Get Profile
    @Suppress("IfThenToElvis")
    suspend fun fetchProfile(
        accessToken: AccessToken
    ): JSONObject {
        // Cancellable, so cancelling the calling coroutine also cancels the in-flight Graph
        // request through the handler registered below.
        return suspendCancellableCoroutine { continuation ->
            val parametersBundle = Bundle().apply {
                putString("fields", "first_name,last_name,email")
            }

            val request = GraphRequest(
                accessToken,
                "me",
                parametersBundle,
                HttpMethod.GET,
                object : GraphRequest.Callback {
                    override fun onCompleted(response: GraphResponse) {
                        // A response without a JSON body resumes with the SDK's error exception
                        // when one exists, otherwise with a generic Exception.
                        response.jsonObject?.let { json ->
                            continuation.resume(json)
                        } ?: run {
                            continuation.resumeWithException(
                                response.error?.exception ?: Exception("Failed to fetch Facebook profile")
                            )
                        }

                    }
                }
            ).executeAsync()

            continuation.invokeOnCancellation(RequestCancelHandler(request))
        }
    }

    /**
     * Just a small utility struct-type class to handle coroutine request cancellation.
     */
    private class RequestCancelHandler(private val task: GraphRequestAsyncTask) : (Throwable?) -> Unit {
        override fun invoke(throwable: Throwable?) {
            // On cancel, cancel the request if it's still running.
            task.cancel(true)
        }
    }
    // endregion

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // True only when a pending login's CallbackManager handled the result; false means no
        // login was waiting to consume it.
        return callbackManager?.onActivityResult(requestCode, resultCode, data) ?: false
    }
}
