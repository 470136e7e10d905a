// Stand-in for the obfuscated names of the login screen library (com.auth0.android.lock): c_2 is
// the Lock and a_2 its AuthenticationCallback, with d = onAuthentication and a = onError (a cancel
// arrives as an error whose isCanceled is true).
package b6

import android.content.Intent
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.lock.LockCallback
import com.auth0.android.result.Credentials
import java.util.Date

typealias c_2 = com.auth0.android.lock.Lock

abstract class a_2 : LockCallback {
    abstract fun d(credentials: Credentials)

    abstract fun a(error: AuthenticationException)

    override fun onEvent(event: Int, data: Intent) {
        when (event) {
            LockCallback.LockEvent.CANCELED ->
                a(AuthenticationException("a0.authentication_canceled", "The user pressed back"))
            LockCallback.LockEvent.AUTHENTICATION -> d(
                Credentials(
                    data.getStringExtra(LockCallback.Extras.ID_TOKEN).orEmpty(),
                    data.getStringExtra(LockCallback.Extras.ACCESS_TOKEN).orEmpty(),
                    data.getStringExtra(LockCallback.Extras.TOKEN_TYPE).orEmpty(),
                    data.getStringExtra(LockCallback.Extras.REFRESH_TOKEN),
                    data.getSerializableExtra(LockCallback.Extras.EXPIRES_AT) as? Date ?: Date(),
                    data.getStringExtra(LockCallback.Extras.SCOPE),
                ),
            )
        }
    }

    override fun onError(error: AuthenticationException) = a(error)
}
