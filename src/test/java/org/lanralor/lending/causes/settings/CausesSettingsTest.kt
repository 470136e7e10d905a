/*
 * Signs the test user in through the app's own authentication client, stores the credentials and
 * refreshes the account. Then it starts CausesHomeActivity from its launcher entry and navigates
 * to the settings fragment. Each test acts on the settings views and waits with a twenty-second
 * main-looper poll. awaitValue runs suspend work on the IO dispatcher while the main looper keeps
 * running, so calls that post to the main thread can finish. The local backend is started for the
 * class before the app reads its address.
 */
package org.lanralor.lending.causes.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.analytics.BaseApplication
import app.di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.causes.CausesHomeActivity
import org.lanralor.lending.causes.R
import org.lanralor.lending.causes.feedback.CausesFeedbackFragment
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Causes settings screen (J54) opened from the Causes home's menu action with a signed-in
 * user, over the backend stand-in: its password reset row (J19), a site page, the feedback form
 * (J55) and signing out.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CausesSettingsTest {

    @Test
    fun resetPasswordSendsTheEmailAndRowsOpenTheirPages() {
        // openSettings does all the setup, so each test starts with a signed-in user already on
        // the settings screen.
        val settings = openSettings()
        val view = settings.requireView()

        view.findViewById<TextView>(R.id.reset_password_row).performClick()
        val status = view.findViewById<TextView>(R.id.password_reset_status)
        awaitMain { status.text.startsWith("A password reset email was sent") }
        // The status line names the signed-in user's email once the backend has accepted the
        // reset.
        assertEquals("A password reset email was sent to maren@example.org.", status.text.toString())

        // Earlier starts are dropped, so the next recorded start is the help page.
        app.clearNextStartedActivities()
        view.findViewById<TextView>(R.id.help_row).performClick()
        awaitMain { app.peekNextStartedActivity() != null }
        val page = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The help row opens the Causes FAQ on the local server, with the referral parameter
        // first.
        assertTrue(page.dataString, page.dataString!!.startsWith("$origin/lp/causesfaq?exampleAppReferral=true"))
    }

    @Test
    fun signingOutWipesTheSessionAndStartsOver() {
        val settings = openSettings()
        app.clearNextStartedActivities()

        settings.requireView().findViewById<TextView>(R.id.sign_out_button).performClick()
        // Sign-out ends by starting HomeActivity. The wait uses peek so the start stays queued for
        // the flag check.
        awaitMain { app.peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }

        assertFalse(component.authAvailability.isAvailable())
        // After sign-out the auth store has nothing available, and the new start clears the task.
        assertTrue(app.nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** J55: the feedback row opens the form; sending (once there is text) shows the thanks, then the form closes back to settings, as its cancel does. */
    @Test
    fun feedbackRowOpensTheFormThatClosesBackToSettings() {
        // The settings fragment sits in a NavHostFragment, which openForm uses to find each screen
        // it moves to.
        val host = openSettings().parentFragment as NavHostFragment
        fun openForm(): View {
            // Tapping the feedback row on the current screen must make the feedback fragment
            // primary before its view is returned.
            host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.feedback_row).performClick()
            awaitMain { host.childFragmentManager.primaryNavigationFragment is CausesFeedbackFragment }
            return host.childFragmentManager.primaryNavigationFragment!!.requireView()
        }

        val form = openForm()
        val send = form.findViewById<Button>(R.id.submit_button)
        // The send button stays disabled until the text field has text.
        assertFalse(send.isEnabled)
        form.findViewById<EditText>(R.id.feedback_edit_text).setText("More stories, please")
        awaitMain { send.isEnabled }
        send.performClick()
        awaitMain { form.findViewById<View>(R.id.thanks_layout).visibility == View.VISIBLE }
        // The thanks shows for two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After the thanks the form pops back, leaving settings on top.
        awaitMain { host.childFragmentManager.primaryNavigationFragment is CausesSettingsFragment }

        // Opening the form a second time checks that its close button also returns to settings.
        openForm().findViewById<View>(R.id.close_button).performClick()
        awaitMain { host.childFragmentManager.primaryNavigationFragment is CausesSettingsFragment }
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * The app's dependency graph, fetched on each use, used for auth, stored credentials and the
     * user repository.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /** Signs the user in through the app's sign-in client, then opens settings from the Causes home. */
    private fun openSettings(): CausesSettingsFragment {
        val credentials = awaitValue {
            // Logs in with the database connection name through the app's authentication API, then
            // stores the credentials and refreshes the account.
            component.authenticationApi.login("maren@example.org", "lending123", "Username-Password-Authentication").await()
        }
        awaitValue { component.credentialsStorage.saveCredentials(credentials) }
        awaitValue { component.userRepository.refreshUserAccount() }

        // Started as its launcher entry in the manifest starts it.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Finds the manifest entry for CausesHomeActivity under the launcher category. first
        // throws if the manifest has no such entry.
        val entry = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(launcher, 0)
            .first { it.activityInfo.name == CausesHomeActivity::class.java.name }.activityInfo
        val home = Robolectric.buildActivity(CausesHomeActivity::class.java, launcher.setClassName(entry.packageName, entry.name)).setup().get()
        val host = home.findViewById<FragmentContainerView>(R.id.nav_host_fragment).getFragment<NavHostFragment>()
        // Navigates to settings directly with the menu action's id instead of tapping the menu.
        host.navController.navigate(R.id.action_causes_settings)
        awaitMain { host.childFragmentManager.primaryNavigationFragment is CausesSettingsFragment }
        return host.childFragmentManager.primaryNavigationFragment as CausesSettingsFragment
    }

    private fun awaitMain(done: () -> Boolean) {
        // Runs pending main-looper work, then sleeps 10 ms between checks. After twenty seconds
        // check throws IllegalStateException("timed out").
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> awaitValue(block: suspend () -> T): T {
        // The block runs on the IO dispatcher. Only completion is waited for, by pumping the main
        // looper.
        val value = CoroutineScope(Dispatchers.IO).async { block() }
        awaitMain { value.isCompleted }
        // getCompleted rethrows the block's exception if it failed, so a failed login fails the
        // test here.
        return value.getCompleted()
    }

    companion object {
        /**
         * Read on each use, and valid only while the class's local server is running.
         */
        private val origin get() = "http://127.0.0.1:" + LocalBackend.server.port()

        /** Started before the app, whose component reads the server's address once. */
        @BeforeClass
        @JvmStatic
        fun startServer() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = LocalBackend.stop()
    }
}
