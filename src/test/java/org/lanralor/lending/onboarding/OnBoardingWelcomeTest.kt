/*
 * Starts the welcome activity, clicks sign in, then builds the activity that click started as the
 * login screen. It fills the email and password fields found by their hints and logs in against a
 * local backend. The test then waits until the welcome activity finishes and maps its result code
 * through the onboarding contract. Waiting is done by a local helper that alternates idling the
 * main looper with short sleeps, under a deadline.
 */
package org.lanralor.lending.onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.auth0.android.lock.LockActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The welcome screen of onboarding, injected by the app's component, signs in through the login
 * screen against the backend stand-in and reports the sign-in to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingWelcomeTest {

    @Test
    fun signInReturnsSignedIn() {
        val welcome = Robolectric.buildActivity(OnBoardingWelcomeActivity::class.java).setup().get()
        welcome.findViewById<Button>(R.id.sign_in_button).performClick()
        // Peeking leaves the started intent queued, so nextStartedActivity below can still take
        // it.
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(LockActivity::class.java, started).setup().get()
        val views = screen.window.decorView.descendants()
        views.filterIsInstance<EditText>().first { it.hint == "Email" }.setText("maren@example.org")
        views.filterIsInstance<EditText>().first { it.hint == "Password" }.setText("lending123")
        views.filterIsInstance<Button>().first { it.text == "Log in" }.performClick()
        awaitMain { welcome.isFinishing }

        assertEquals(OnboardingResult.SIGNED_IN, OnBoardingWelcomeContract().parseResult(shadowOf(welcome).resultCode, null))
    }

    /**
     * The walk is depth-first with the view itself first, so first() matches the earliest view in
     * layout order.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    /**
     * Runs the queued main-looper tasks and sleeps 10 ms between checks. It fails with "timed out"
     * once 20 seconds have passed without done() holding.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        private lateinit var server: BackendServer

        /** Started before the app, whose component reads the server's address once. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start(0)
            // Only the port is taken from the started server; the host is fixed to the loopback
            // address.
            System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("lending.server")
            server.stop()
        }
    }
}
