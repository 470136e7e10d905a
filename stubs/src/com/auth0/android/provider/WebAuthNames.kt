// Stand-in for the obfuscated name of the sign-in SDK's WebAuthProvider (n_2), as the code names
// its two builders: a_2 = Builder (login) and b_2 = LogoutBuilder.
package com.auth0.android.provider

class n_2 private constructor() {
    typealias a_2 = WebAuthProvider.Builder

    typealias b_2 = WebAuthProvider.LogoutBuilder
}
