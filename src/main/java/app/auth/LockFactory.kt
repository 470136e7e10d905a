/*
 * Builds Auth0 Lock screens in three variants from one shared base: a general screen with sign-up
 * fields, a login-only screen and a sign-up-only screen. The base builder gets the Lock config and
 * audience, website URLs built from privacyPath, termsPath and helpPath with a fixed UTM source,
 * the connection list and the requested scopes. After adding its own settings, each variant
 * registers FacebookAuthProvider for the facebook connection when the nativeFacebookLogin remote
 * flag is on. It then builds the Lock with the application context.
 */
package app.auth

import android.content.Context
import buildconfig.AppConfigProvider
import app.remoteconfig.RemoteConfig
import app.remoteconfig.nativeFacebookLogin
import app.share.ShareSource
import account.CausesWebsiteUrls
import com.auth0.android.Auth0
import com.auth0.android.lock.Lock
import com.auth0.android.lock.LockCallback
import com.auth0.android.lock.utils.CustomField
import com.auth0.android.lock.utils.HiddenField
import org.lanralor.lending.R

class LockFactory(
    private val appContext: Context,
    private val auth0: Auth0,
    private val settingsUrlFactory: CausesWebsiteUrls,
    private val environmentProvider: AppConfigProvider,
    private val facebookAuthProvider: FacebookAuthProvider,
    private val remoteConfig: RemoteConfig
) {

    /**
     * Passed to withUtmSource for every website URL handed to the builder.
     */
    private val lockType = ShareSource.Auth0Lock
    /**
     * The database connection first, then the Facebook name and both Google strategy names; the
     * list goes to the builder as it stands.
     */
    private val connections = listOf(
        DATABASE_CONNECTION,
        STRATEGY_FACEBOOK,
        STRATEGY_GOOGLE_OAUTH2,
        STRATEGY_GOOGLE)

    /**
     * All three create methods share this base, so their screens differ only in what each adds
     * afterwards. The scope string is the same one FacebookAuthProvider requests when it exchanges
     * its token.
     */
    private fun builder(lockCallback: LockCallback): Lock.Builder {
        return Lock.newBuilder(auth0, lockCallback)
                .n(environmentProvider.config.lockConfig)
                .l(environmentProvider.coreProvider.audience)
                .i(settingsUrlFactory.withUtmSource(lockType) { privacyPath })
                .k(settingsUrlFactory.withUtmSource(lockType) { termsPath })
                .j(settingsUrlFactory.withUtmSource(lockType) { helpPath })
                .c(connections)
                .h(true)
                .e(true)
                .withScope("openid email profile mfa offline_access")
    }

    /**
     * Changes the builder passed in instead of returning a new one, so it has to be called before
     * build. With the flag off, nothing is registered. The registered object returns
     * facebookAuthProvider for the facebook connection and null for any other connection, whatever
     * the strategy argument is.
     */
    private fun addFacebookAuthHandler(lockBuilder: Lock.Builder) {
        if (remoteConfig.nativeFacebookLogin) {
            lockBuilder.m(
                object : i6.b_2 {
                    @Override
                    override fun a(strategy: String?, connection: String): i6.c_2? {
                        if (connection == STRATEGY_FACEBOOK) {
                            return facebookAuthProvider
                        } else {
                            return null
                        }
                    }
                }
            )
        }
    }

    /**
     * The sign-up fields are a hidden agreedTOS value of yes, matching the metadata that the
     * native Facebook path adds, plus first and last name fields that share one icon.
     */
    fun createLock(lockCallback: LockCallback): Lock {
        val lockBuilder = builder(lockCallback)
                .withSignUpFields(
                        listOf(
                                HiddenField("agreedTOS", "yes", 1),
                                CustomField(
                                    R.drawable.icon_name_field,
                                    0,
                                    "firstName",
                                    R.string.lock_hint_first_name
                                ),
                                CustomField(
                                    R.drawable.icon_name_field,
                                    0,
                                    "lastName",
                                    R.string.lock_hint_last_name
                                )
                        )
                )
        addFacebookAuthHandler(lockBuilder)
        return lockBuilder.build(appContext)
    }

    /**
     * Differs from createSignUpLock in the values given to f and b, in allowing log-in, and in
     * setting no sign-up fields.
     */
    fun createLoginLock(lockCallback: LockCallback): Lock {
        val lockBuilder = builder(lockCallback)
                .f(0)
                .b(false)
                .allowLogIn(true)
        addFacebookAuthHandler(lockBuilder)
        return lockBuilder.build(appContext)
    }

    /**
     * Disallows log-in and repeats createLock's three sign-up fields. The list is written out
     * again here, so keep it in step with createLock's.
     */
    fun createSignUpLock(lockCallback: LockCallback): Lock {
        val lockBuilder = builder(lockCallback)
                .f(1)
                .b(true)
                .allowLogIn(false)
                .withSignUpFields(
                    listOf(
                        HiddenField("agreedTOS", "yes", 1),
                        CustomField(
                            R.drawable.icon_name_field,
                            0,
                            "firstName",
                            R.string.lock_hint_first_name
                        ),
                        CustomField(
                            R.drawable.icon_name_field,
                            0,
                            "lastName",
                            R.string.lock_hint_last_name
                        )
                    )
                )
        addFacebookAuthHandler(lockBuilder)
        return lockBuilder.build(appContext)
    }

    /**
     * These names fill connections and are compared in the Facebook handler. DATABASE_CONNECTION
     * is also the connection Auth0PasswordResetProvider resets passwords against.
     */
    companion object {
        private const val DATABASE_CONNECTION = "Username-Password-Authentication"
        private const val STRATEGY_FACEBOOK = "facebook"
        private const val STRATEGY_GOOGLE_OAUTH2 = "google-oauth2"
        private const val STRATEGY_GOOGLE = "google"
    }
}
