// Stand-in for the obfuscated name of the sign-in SDK's com.auth0.android.result.Credentials.
package l6

typealias b_2 = com.auth0.android.result.Credentials
