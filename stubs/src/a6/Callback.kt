// Stand-in for the obfuscated name of the sign-in SDK's com.auth0.android.callback.Callback, for
// callbacks written with its short members: a = onSuccess, b = onFailure.
package a6

import com.auth0.android.Auth0Exception
import com.auth0.android.callback.Callback

interface b_2<T, U : Auth0Exception> : Callback<T, U> {
    fun a(result: T)

    fun b(error: U)

    override fun onSuccess(result: T) = a(result)

    override fun onFailure(error: U) = b(error)
}
