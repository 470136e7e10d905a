// Stand-in for the obfuscated names of the sign-in SDK's authentication package
// (com.auth0.android.authentication).
package y5

/** AuthenticationAPIClient. */
typealias a_2 = com.auth0.android.authentication.AuthenticationAPIClient

/** AuthenticationException. */
typealias b_2 = com.auth0.android.authentication.AuthenticationException
