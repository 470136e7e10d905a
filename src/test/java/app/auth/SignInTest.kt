/*
 * Drives sign-in, sign-up, token renewal, forced logout and password reset through the app's own
 * auth providers against a local BackendServer. The server's address is published through the
 * lending.server system property before any lazy field is touched. The lazy fields form one
 * dependency chain, built on first use within a test: preferences feed the environment, which
 * configures the Auth0 client, the authentication API and the credential storage. The storage and
 * a logout-counting Trigger make the HTTP interceptor for the API client, which feeds the user
 * refresh and finally the lock login provider. UI tests start the provider's coroutine on the main
 * dispatcher, fill the LockActivity it launched and poll with awaitMain; the other tests run
 * suspend calls on IO through awaitValue.
 */
package app.auth

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import account.CausesWebsiteUrls
import app.analytics.di.PreferencesModule
import app.analytics.di.TrackerModule
import app.analytics2.AnalyticsEvent
import app.analytics2.AuthEvent
import app.callbacks.Trigger
import app.config.ServerEnvironment
import app.coroutines2.DefaultDispatcherProvider
import app.di2.InterceptorModule
import app.di3.EnvironmentModule
import app.lending.data.AccountRepository
import app.network.KivaApi
import app.notifications.NotificationsManager
import com.iterable.iterableapi.IterableApi
import app.remoteconfig.RemoteConfig
import app.basket2.UserAccount
import app.tracking.User
import auth.AuthResult
import auth2.CredentialsStorage
import com.auth0.android.Auth0
import com.auth0.android.lock.LockActivity
import com.auth0.android.request.DefaultClient
import com.auth0.android.result.Credentials
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.auth.FacebookManager
import org.lanralor.lending.auth.UserRefreshManager
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.fullstory.FullStoryManager
import org.lanralor.lending.server.BackendServer
import org.lanralor.lending.user.repository.UserDataRepository
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.di4.NetworkModule as ClientModule

/**
 * Sign-in against the backend stand-in, with the app's providers, storages and interceptor built
 * as the app's component builds them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Assigned in startServer; being lateinit, any use before that hook throws.
     */
    private lateinit var server: BackendServer
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric made
     * for the running test.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()
    private val dispatchers = DefaultDispatcherProvider()
    /**
     * Handed to the interceptor, the notifications manager, the user refresh and the lock
     * provider, so tracked gathers their events in call order.
     */
    private val events = RecordingEvents()
    /**
     * Raised only by the Trigger given to the interceptor. The success test expects 0 and the
     * rejected-token test expects 1.
     */
    private var logouts = 0

    /**
     * Lazy, like the fields below it, so nothing is built until a test first touches it, which is
     * after startServer has run. JUnit makes a new instance for each test, so every test gets a
     * fresh chain.
     */
    private val prefs by lazy { PreferencesModule.providePreferencesManager(context) }
    private val environment by lazy { EnvironmentModule().provideEnvironment(context, prefs) }
    private val logger by lazy { TrackerModule.provideTracker(environment, dispatchers) }
    /**
     * Answers null for every key, for the Facebook manager, the lock factory and the causes URLs.
     */
    private val remoteConfig = object : RemoteConfig {
        override fun getString(key: String): String? = null
        override fun getLong(key: String): Long? = null
        override fun getBoolean(key: String): Boolean? = null
        override fun getDouble(key: String): Double? = null
        override fun getMap(key: String): Map<String, String>? = null
    }
    /**
     * The client id and domain come from the environment's core provider, and its networking
     * client is wrapped by signInClient.
     */
    private val auth0 by lazy {
        Auth0(environment.coreProvider.authClientId, environment.coreProvider.domainUrl).apply {
            networkingClient = environment.coreProvider.signInClient(DefaultClient(30, 30))
        }
    }
    private val authApi by lazy { ClientModule.provideAuthenticationApi(auth0) }
    /**
     * The storage gets the same authApi, which lets it renew expired credentials with their
     * refresh token, as expiredCredentialsAreRenewedWithTheRefreshToken checks.
     */
    private val storage: CredentialsStorage by lazy {
        ClientModule.provideRepository(context, authApi, dispatchers, logger, prefs)
    }
    /**
     * The interceptor sees the stored credentials and a Trigger that only counts calls. In
     * rejectedTokenLogsTheUserOut, a 401 from the server fires that Trigger once and tracks
     * AuthEvent.ForceLogout through events.
     */
    private val api by lazy {
        val interceptor = InterceptorModule.provideInterceptor(
            storage, object : Trigger { override fun execute() { logouts++ } }, logger, prefs, events, environment
        )
        KivaApi(OkHttpClient.Builder().addInterceptor(interceptor).build(), environment.coreProvider.apiUrl)
    }
    /**
     * One instance shared by the user refresh and the lock provider.
     */
    private val availability by lazy {
        StagingOverrideCheck(
            environment,
            ClientModule.provideOverrideValueProvider(prefs, environment, null),
            storage,
        )
    }
    private val notifications by lazy { NotificationsManager(context, prefs, events) }
    /**
     * Account reads go through the api above, so they carry whatever token the storage holds;
     * NoRecording keeps session recording out of the refresh.
     */
    private val userRefresh by lazy {
        UserRefreshManager(
            UserDataRepository(AccountRepository(api, logger), prefs, dispatchers), events, availability,
            notifications, logger, NoRecording(), dispatchers,
        )
    }
    private val lockProvider by lazy {
        val facebook = FacebookAuthProvider(FacebookManager(environment, remoteConfig, logger), auth0, environment, dispatchers)
        val factory = LockFactory(context, auth0, CausesWebsiteUrls(environment, remoteConfig), environment, facebook, remoteConfig)
        // The provider ties the lock screen to storage, user refresh and events: a successful
        // login stores credentials, then refreshes the user.
        LockLoginProvider(factory, context, availability, storage, logger, userRefresh, events, dispatchers)
    }

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port; the actual one is read back with server.port().
        server = BackendServer.start(0)
        // Clears the email left by an earlier test, so waits on a non-null email only pass once
        // this test's user refresh has set it.
        IterableApi.getInstance().setEmail(null)
        System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server stops, so no later test inherits this server's
        // address.
        System.clearProperty("lending.server")
        server.stop()
    }

    @Test
    fun signInOnTheLoginScreenStoresCredentialsAndRefreshesTheUser() {
        // Main.immediate runs logInForced on the test thread up to its first suspension, which
        // launches the login activity; the Deferred completes only after the screen is submitted.
        val result = CoroutineScope(Dispatchers.Main.immediate).async { lockProvider.logInForced(context, false) }
        // nextStartedActivity takes the intent the provider just launched; building and setting up
        // the activity from it creates the views that are filled below.
        val screen = Robolectric.buildActivity(LockActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val views = screen.window.decorView.descendants()
        // Fields and the button are found by their shown hint and label, so the test depends on
        // those strings.
        views.filterIsInstance<EditText>().first { it.hint == "Email" }.setText("maren@example.org")
        views.filterIsInstance<EditText>().first { it.hint == "Password" }.setText("lending123")
        views.filterIsInstance<Button>().first { it.text == "Log in" }.performClick()

        // Both conditions are needed: the result can complete before the user refresh that sets
        // the email has finished.
        awaitMain { result.isCompleted && IterableApi.getInstance().email != null }

        assertEquals(AuthResult.Success, result.getCompleted())
        // On success the login screen finishes itself.
        assertTrue(screen.isFinishing)
        assertTrue(lockProvider.isLoggedIn())
        // The user refresh that follows sign-in reads the account with the stored token.
        assertEquals("maren@example.org", IterableApi.getInstance().email)
        assertTrue(events.tracked.any { it is AuthEvent.Auth })
        // No request was answered with a rejected token during the sign-in.
        assertEquals(0, logouts)
    }

    @Test
    fun wrongPasswordStaysOnTheScreenWithTheError() {
        val result = CoroutineScope(Dispatchers.Main.immediate).async { lockProvider.logInForced(context, false) }
        val screen = Robolectric.buildActivity(LockActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val views = screen.window.decorView.descendants()
        views.filterIsInstance<EditText>().first { it.hint == "Email" }.setText("maren@example.org")
        views.filterIsInstance<EditText>().first { it.hint == "Password" }.setText("wrong")
        val submit = views.filterIsInstance<Button>().first { it.text == "Log in" }
        submit.performClick()

        // The button is re-enabled once the failed attempt is over, which is the only signal the
        // screen gives here.
        awaitMain { submit.isEnabled }

        // The provider keeps waiting for another attempt, so the call is still pending.
        assertFalse(result.isCompleted)
        assertFalse(screen.isFinishing)
        assertFalse(lockProvider.isLoggedIn())
        // Cancelled so the pending call does not outlive the test.
        result.cancel()
    }

    /** J16: signing up on the sign-in screen opens the account and signs in; the same email again is refused. */
    @Test
    fun signUpOpensTheAccountOnceAndSignsIn() {
        // signUp launches the same activity, which signUpOnTheScreen then fills.
        val first = CoroutineScope(Dispatchers.Main.immediate).async { lockProvider.signUp(context) }
        signUpOnTheScreen("noor@example.org")

        awaitMain { first.isCompleted && IterableApi.getInstance().email != null }

        assertEquals(AuthResult.Success, first.getCompleted())
        // The user refresh that follows reads the new account with the stored token.
        assertEquals("noor@example.org", IterableApi.getInstance().email)

        // Uses the same email as the first sign-up, which the server must now refuse.
        val again = CoroutineScope(Dispatchers.Main.immediate).async { lockProvider.signUp(context) }
        val (screen, submit) = signUpOnTheScreen("noor@example.org")

        // The re-enabled button marks the end of the refused attempt.
        awaitMain { submit.isEnabled }

        assertFalse(again.isCompleted)
        assertFalse(screen.isFinishing)
        // The error must be visible on screen, not just present in the view tree.
        assertTrue(screen.window.decorView.descendants().any { it is TextView && it.isShown && it.text == "The user already exists." })
        again.cancel()
    }

    /** Fills the sign-up screen that was just started (email, password, first and last name) and submits it. */
    private fun signUpOnTheScreen(email: String): Pair<LockActivity, Button> {
        // Takes the activity started by the signUp call made just before; called without one,
        // nextStartedActivity has no intent to build from.
        val screen = Robolectric.buildActivity(LockActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val views = screen.window.decorView.descendants()
        // zip pairs the EditTexts in view-tree order with email, password, first and last name. It
        // stops at the shorter list, so extra fields stay empty and surplus values are dropped.
        views.filterIsInstance<EditText>().zip(listOf(email, "lending789", "Noor", "Haddad")).forEach { (field, text) -> field.setText(text) }
        val submit = views.filterIsInstance<Button>().first { it.text == "Sign up" }
        submit.performClick()
        // Returns the screen and its button so the caller can wait on the button and inspect the
        // screen.
        return screen to submit
    }

    @Test
    fun expiredCredentialsAreRenewedWithTheRefreshToken() {
        // Logs in directly through authApi with the username-password realm, to get real
        // credentials without the screen.
        val first = awaitValue { authApi.login("maren@example.org", "lending123", "Username-Password-Authentication").await() }
        // Same tokens, but the expiry is Date(0), the epoch, so the stored credentials count as
        // expired.
        val expired = Credentials(first.idToken, first.accessToken, first.type, first.refreshToken, Date(0), first.scope)
        awaitValue { storage.saveCredentials(expired) }

        // Reading expired credentials makes the storage renew them with the refresh token.
        val renewed = awaitValue { storage.getCredentials() }!!

        assertNotEquals(first.accessToken, renewed.accessToken)
        // Renewal replaces the access token but keeps the refresh token.
        assertEquals(first.refreshToken, renewed.refreshToken)
    }

    @Test
    fun credentialsWithoutRefreshTokenAreNotStored() {
        // Credentials without a refresh token; the storage keeps no such entry.
        awaitValue { storage.saveCredentials(Credentials("id", "access", "Bearer", null, Date(), null)) }

        assertFalse(storage.hasCredentials())
    }

    @Test
    fun rejectedTokenLogsTheUserOut() {
        // An expiry of Long.MAX_VALUE / 2 milliseconds lies far ahead, so the stale access token
        // is sent unrenewed and the server rejects it.
        awaitValue { storage.saveCredentials(Credentials("id", "stale", "Bearer", "refresh", Date(Long.MAX_VALUE / 2), null)) }

        // runCatching swallows the failed load; only its side effects on logouts and events are
        // checked.
        awaitValue { runCatching { AccountRepository(api, logger).load() } }

        assertEquals(1, logouts)
        assertTrue(events.tracked.contains(AuthEvent.ForceLogout(401, true)))
    }

    @Test
    fun passwordResetIsRequestedForTheEmail() {
        val provider = Auth0PasswordResetProvider(authApi, dispatchers)

        // For a known email, the provider answers with that same email as the id.
        assertEquals("maren@example.org", awaitValue { provider.findIdByEmail("maren@example.org") })
    }

    /**
     * Depth-first, parent before children, so filtered lists follow the layout order that
     * signUpOnTheScreen's zip relies on.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    /** Runs the main looper until [done], while network and storage work finishes on other threads. */
    private fun awaitMain(done: () -> Boolean) {
        // A 20 000 ms deadline; past it, check throws IllegalStateException with "timed out".
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Running the main looper's queue lets main-dispatcher continuations advance; the
            // sleep gives background threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Runs block on IO while the main looper is pumped, so any step it posts to the main thread
     * still runs. getCompleted rethrows if the block failed.
     */
    private fun <T> awaitValue(block: suspend () -> T): T {
        val value = CoroutineScope(Dispatchers.IO).async { block() }
        awaitMain { value.isCompleted }
        return value.getCompleted()
    }

    /** Session recording needs the crash reporter's app set up, which the start-up does. */
    private class NoRecording : FullStoryManager {
        override fun possiblyStartRecording(userAccount: UserAccount) = Unit

        override fun restartIfNoSession() = Unit
    }

    /**
     * Keeps every tracked event and the last user set; the other calls do nothing.
     */
    private class RecordingEvents : EventManager {
        val tracked = mutableListOf<AnalyticsEvent>()
        var signedInUser: User? = null

        override fun trackEvent(category: String, event: AnalyticsEvent) {
            tracked += event
        }

        override fun setUser(user: User?) {
            signedInUser = user
        }

        override fun trackScreen(fragment: FragmentActivity, screenName: String) = Unit

        override fun refresh() = Unit

        override fun clear() = Unit
    }
}
