/*
 * Runs a native Facebook sign-in. g launches a coroutine that gets a Facebook token and profile
 * through FacebookManager, then exchanges them with Auth0 for Credentials using a native social
 * token login. The coroutine runs in the activity's lifecycleScope when the activity is a
 * LifecycleOwner, and otherwise in a private supervisor scope on the IO dispatcher. On success the
 * credentials go to b, and errors go to a, on the value of d() when it is not null. loginJob holds
 * the launched coroutine until it ends.
 */
package app.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import buildconfig.AppConfigProvider
import app.coroutines2.DispatcherProvider
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.lanralor.lending.auth.FacebookManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FacebookAuthProvider(
    private val facebookManager: FacebookManager,
    private val auth0: Auth0,
    private val environmentProvider: AppConfigProvider,
    dispatcherProvider: DispatcherProvider
) : i6.c_2() {

    private var loginJob: Job? = null

    // Facebook login depends on activity result in order to continue the async operation
    // But we still need to use a scope to run in the background
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher)

    /**
     * Turns Auth0's callback-based start into a suspend call: onSuccess resumes with the
     * credentials, and onFailure makes the caller throw the AuthenticationException. The profile
     * passed in is changed in place: it gains a user_metadata object with agreedTOS set to yes and
     * is then sent, serialized, as the user_profile parameter.
     */
    private suspend fun exchangeFacebookToken(token: String, profile: JSONObject): Credentials {
        return suspendCoroutine { cont ->
            val metadata = JSONObject()
            metadata.put("agreedTOS", "yes")
            profile.put("user_metadata", metadata)

            val params = mapOf("user_profile" to profile.toString())
            AuthenticationAPIClient(auth0)
                .loginWithNativeSocialToken(
                    token,
                    "http://auth0.com/oauth/token-type/facebook-info-session-access-token"
                )
                .setScope("openid email profile mfa offline_access")
                .setAudience(environmentProvider.coreProvider.audience)
                .addParameters(params)
                .start(object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        cont.resumeWithException(error)
                    }

                    override fun onSuccess(result: Credentials) {
                        cont.resume(result)
                    }
                })
        }
    }

    /**
     * A failure in any of the three steps ends at a(...) on d(). Auth0 errors are passed
     * unchanged, and any other Throwable is wrapped in an AuthenticationException carrying its
     * message or a fallback text.
     */
    private suspend fun loginWithFacebook(activity: Activity, requestCode: Int) {
        try {
            val facebookToken = facebookManager.login(activity, requestCode)
            val profile = facebookManager.fetchProfile(facebookToken)
            val credentials = exchangeFacebookToken(facebookToken.token, profile)
            d()?.b(credentials)

        } catch (e: AuthenticationException) {
            d()?.a(e)
        } catch (t: Throwable) {
            d()?.a(AuthenticationException(
                t.message ?: "Unknown facebook auth exception"
            ))
        } finally {
            // Runs on success and on failure alike, clearing the stored job reference.
            this.loginJob = null
        }
    }

    override fun g(activity: Activity, requestCode: Int) {
        // A finishing or destroyed activity gets an immediate failure, and no coroutine is
        // started.
        if (activity.isFinishing || activity.isDestroyed) {
            d()?.a(
                AuthenticationException(
                    "Lock activity is not in a valid state"
                )
            )
            return
        }

        // Using the activity's lifecycleScope ties the login to that activity, so it is cancelled
        // when the activity is destroyed. Other activities fall back to the class scope, where
        // SupervisorJob keeps one failed login from cancelling the scope.
        val activityLifecycleScope = (activity as? LifecycleOwner)
            ?.lifecycleScope

        loginJob = if (activityLifecycleScope != null) {
            activityLifecycleScope.launch { loginWithFacebook(activity, requestCode) }
        } else {
            scope.launch { loginWithFacebook(activity, requestCode) }
        }
    }

    /**
     * Returns FacebookManager's answer on whether it handled this activity result.
     */
    override fun a(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        return facebookManager.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * INTERNET is the single permission this flow returns.
     */
    override fun e(): Array<String> {
        return arrayOf(Manifest.permission.INTERNET)
    }

}
