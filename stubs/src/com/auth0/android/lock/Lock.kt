// Part of the login screen stand-in (see LockCallback): a configured screen. Its intent opens
// LockActivity, which signs in through the real SDK's AuthenticationAPIClient against the
// account's domain. e and f are the spellings under which the given code calls newIntent and
// onDestroy; the builder's short members are listed on it.
package com.auth0.android.lock

import android.content.Context
import android.content.Intent
import com.auth0.android.Auth0
import com.auth0.android.lock.internal.configuration.Configuration
import com.auth0.android.lock.utils.CustomField
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Lock private constructor(
    val configuration: Configuration,
    internal val callback: LockCallback,
) {
    private val id = UUID.randomUUID().toString()

    /** The intent of the screen; it can be started from any context. */
    fun newIntent(context: Context): Intent {
        sessions[id] = this
        return Intent(context, LockActivity::class.java)
            .putExtra(EXTRA_SESSION, id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Forgets this screen; an open one can no longer report. */
    fun onDestroy(context: Context) {
        sessions.remove(id)
    }

    fun e(context: Context): Intent = newIntent(context)

    fun f(context: Context) = onDestroy(context)

    /**
     * Builds a Lock. The short members: n = the environment's options (a map of them becomes
     * extra authentication parameters), l = withAudience, i = setPrivacyURL, k = setTermsURL,
     * j = setSupportURL, c = allowedConnections, h = closable, e = loginAfterSignUp,
     * f = initialScreen (0 log in, 1 sign up), b = allowSignUp, m = withAuthHandlers.
     */
    class Builder internal constructor(private val auth0: Auth0, private val callback: LockCallback) {
        private val configuration = Configuration(auth0)

        fun withAuthenticationParameters(parameters: Map<String, Any?>): Builder = apply {
            configuration.authenticationParameters = parameters.mapValues { it.value.toString() }
        }

        fun withAudience(audience: String?): Builder = apply { configuration.audience = audience }

        fun withScope(scope: String): Builder = apply { configuration.scope = scope }

        fun setPrivacyURL(url: String?): Builder = apply { configuration.privacyUrl = url }

        fun setTermsURL(url: String?): Builder = apply { configuration.termsUrl = url }

        fun setSupportURL(url: String?): Builder = apply { configuration.supportUrl = url }

        fun allowedConnections(connections: List<String>): Builder = apply { configuration.connections = connections }

        fun closable(closable: Boolean): Builder = apply { configuration.closable = closable }

        fun loginAfterSignUp(login: Boolean): Builder = apply { configuration.loginAfterSignUp = login }

        fun initialScreen(screen: Int): Builder = apply { configuration.initialScreen = screen }

        fun allowSignUp(allow: Boolean): Builder = apply { configuration.allowSignUp = allow }

        fun allowLogIn(allow: Boolean): Builder = apply { configuration.allowLogIn = allow }

        fun withSignUpFields(fields: List<CustomField>): Builder = apply { configuration.signUpFields = fields }

        fun withAuthHandlers(vararg handlers: i6.b_2): Builder = apply { configuration.authHandlers += handlers }

        fun build(context: Context): Lock = Lock(configuration, callback)

        fun n(options: Any?): Builder = apply {
            if (options is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                withAuthenticationParameters(options.filterKeys { it is String } as Map<String, Any?>)
            }
        }

        fun l(audience: String?): Builder = withAudience(audience)

        fun i(url: String?): Builder = setPrivacyURL(url)

        fun k(url: String?): Builder = setTermsURL(url)

        fun j(url: String?): Builder = setSupportURL(url)

        fun c(connections: List<String>): Builder = allowedConnections(connections)

        fun h(closable: Boolean): Builder = closable(closable)

        fun e(login: Boolean): Builder = loginAfterSignUp(login)

        fun f(screen: Int): Builder = initialScreen(screen)

        fun b(allow: Boolean): Builder = allowSignUp(allow)

        fun m(vararg handlers: i6.b_2): Builder = withAuthHandlers(*handlers)
    }

    companion object {
        internal const val EXTRA_SESSION = "com.auth0.android.lock.extra.Session"

        private val sessions = ConcurrentHashMap<String, Lock>()

        internal fun session(id: String?): Lock? = id?.let { sessions[it] }

        @JvmStatic
        fun newBuilder(auth0: Auth0, callback: LockCallback): Builder = Builder(auth0, callback)
    }
}
