// Part of the login screen stand-in (see com.auth0.android.lock.LockCallback): everything a screen
// was built with.
package com.auth0.android.lock.internal.configuration

import com.auth0.android.Auth0
import com.auth0.android.lock.utils.CustomField

class Configuration(val auth0: Auth0) {
    /** The first is the database (email and password) connection, the others social ones. */
    var connections: List<String> = emptyList()
    var scope: String = "openid"
    var audience: String? = null
    var authenticationParameters: Map<String, String> = emptyMap()
    var privacyUrl: String? = null
    var termsUrl: String? = null
    var supportUrl: String? = null
    var closable = false
    var loginAfterSignUp = true
    var initialScreen = 0
    var allowLogIn = true
    var allowSignUp = true
    var signUpFields: List<CustomField> = emptyList()
    var authHandlers: List<i6.b_2> = emptyList()

    val databaseConnection: String? get() = connections.firstOrNull()

    val socialConnections: List<String> get() = connections.drop(1)
}
