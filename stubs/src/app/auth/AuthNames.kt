// Stand-in for the sign-in SDK's authentication client and its exception
// (com.auth0.android.authentication), under the short names the code imports from app.auth.
package app.auth

/** AuthenticationAPIClient. */
typealias ApiClient = com.auth0.android.authentication.AuthenticationAPIClient

/** AuthenticationException. */
typealias AuthException = com.auth0.android.authentication.AuthenticationException
