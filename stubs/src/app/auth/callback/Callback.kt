// Stand-in for the sign-in SDK's request callback (com.auth0.android.callback.Callback) with its
// error type fixed to AuthenticationException, as the code names it with one type argument.
package app.auth.callback

import com.auth0.android.authentication.AuthenticationException

interface Callback<T> : com.auth0.android.callback.Callback<T, AuthenticationException>
