// Stand-in for the obfuscated names of the login screen library's native sign-in hooks: b_2 is an
// AuthHandler (a = the provider for a strategy and connection), c_2 an AuthProvider that the
// screen starts for a social connection (g = requestAuth, a = authorize from an activity result,
// e = the Android permissions it needs, d = the callback it reports to), a_2 that callback
// (a = onFailure, b = onSuccess).
package i6

import android.app.Activity
import android.content.Intent
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials

interface a_2 {
    fun a(error: AuthenticationException)

    fun b(credentials: Credentials)
}

interface b_2 {
    fun a(strategy: String?, connection: String): c_2?
}

abstract class c_2 {
    private var callback: a_2? = null

    /** Starts the provider's sign-in; the result comes to the callback. */
    fun start(activity: Activity, callback: a_2, requestCode: Int) {
        this.callback = callback
        g(activity, requestCode)
    }

    fun d(): a_2? = callback

    abstract fun g(activity: Activity, requestCode: Int)

    abstract fun a(requestCode: Int, resultCode: Int, intent: Intent?): Boolean

    abstract fun e(): Array<String>
}
