// Stand-in for the obfuscated name of the sign-in SDK's account object (com.auth0.android.Auth0).
package w5

typealias a_2 = com.auth0.android.Auth0
