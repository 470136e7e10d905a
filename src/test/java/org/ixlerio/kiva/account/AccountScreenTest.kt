/*
 * Checks the account screen by handing HomeActivity an account deep link, then reading and tapping
 * the Compose semantics tree of the tab host's current fragment. Sign-in goes through the
 * LockActivity that the app starts. Robolectric only records that start, so the test builds that
 * activity itself from the captured intent and fills its fields. The idle and await helpers run
 * the main looper in short slices while network threads finish. await gives up after twenty
 * seconds. The local backend starts in class setup, before any test builds the app, because the
 * app reads the server's address once.
 */
package org.ixlerio.kiva.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.auth0.android.lock.LockActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.LocalBackend
import org.lanralor.lending.testing.holdsText
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The account screen (J18) opened in the app's shell over the backend stand-in: signing in from
 * it, its site pages (J21) and its help page (J20).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AccountScreenTest {

    @Test
    fun signingInShowsTheUserAndTheAccountRows() {
        val host = openAccount()
        // Before signing in, the list shows the Sign in row and has no Account settings row. The
        // assertion message prints all texts so a failure shows what was on screen.
        assertTrue(texts(host).toString(), "Sign in" in texts(host) && "Account settings" !in texts(host))

        click(host, "Sign in")
        var started: Intent? = null
        // nextStartedActivity removes each recorded start as it returns it, so takeIf drops any
        // start that is not LockActivity and the loop keeps polling until LockActivity has been
        // started.
        await { started = app.nextStartedActivity?.takeIf { it.component?.className == LockActivity::class.java.name }; started != null }
        // setup() runs create, start and resume, so the Lock view hierarchy exists before the
        // fields are looked up by their hints.
        val login = Robolectric.buildActivity(LockActivity::class.java, started).setup().get()
        val views = descendants(login.window.decorView)
        views.filterIsInstance<EditText>().first { it.hint == "Email" }.setText("maren@example.org")
        views.filterIsInstance<EditText>().first { it.hint == "Password" }.setText("lending123")
        views.filterIsInstance<Button>().first { it.text == "Log in" }.performClick()
        // The signed-in user's name appears only after the login has gone through the backend and
        // the account screen has recomposed, so this waits instead of asserting at once.
        await { "Maren Holt" in texts(host) }

        assertTrue(texts(host).toString(), texts(host).containsAll(listOf("maren@example.org", "Account settings")))
        click(host, "Help")
        idle()
        // The cast throws ClassCastException if the Help row led to any fragment other than
        // AcknowledgementsFragment.
        val help = host.childFragmentManager.primaryNavigationFragment as AcknowledgementsFragment
        val page = help.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/acknowledgements.html", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun siteRowOpensThePageAndHelpOpensTheAcknowledgements() {
        val host = openAccount()
        // Starts recorded while the app opened are dropped, so the next nextStartedActivity is the
        // one caused by the row tap.
        app.clearNextStartedActivities()
        click(host, "Security settings")
        idle()
        val page = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The security row opens the backend's login page with a doneUrl. origin is built from the
        // server's live port, so the expected prefix matches whatever port the server took.
        assertTrue(page.dataString, page.dataString!!.startsWith(origin + "/login?doneUrl=settings/security"))

        click(host, "Visit the website")
        idle()
        // This link is fixed and does not depend on the local server.
        assertEquals("https://www.lendingsite.example/", app.nextStartedActivity.dataString)
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Starts the app with the account's link, as Android hands it over, which opens the account screen in the tab host. */
    private fun openAccount(): NavHostFragment {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lendwell-lending://account"), RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        val activity = controller.setup().get()
        idle()
        // Returns the NavHostFragment in the nav_host_default container. Other helpers read its
        // primaryNavigationFragment as the screen being shown.
        return activity.findViewById<FragmentContainerView>(R.id.nav_host_default).getFragment<NavHostFragment>()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeRoot(host: NavHostFragment): SemanticsNode {
        // The !! throws if navigation has not settled on a fragment yet. Callers idle first so
        // that one is present.
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val compose = view.findViewById<ComposeView>(R.id.compose_view)
        // As the Compose test rules do, lays out what changed before the tree is read.
        val root = compose.getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        // The unmerged tree keeps each Text node separate, so texts() sees each row's labels on
        // their own instead of merged into their parent.
        return root.semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Lists the tree depth-first with each parent before its children. clickable rows are found
     * with first, so the outermost matching node wins.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node with no Text property adds nothing, because orEmpty() turns the missing value into an
     * empty list.
     */
    private fun texts(host: NavHostFragment): List<String> =
        nodes(composeRoot(host)).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Scrolls the list until [text] is shown, then taps the first control that holds it. */
    private fun click(host: NavHostFragment, text: String) {
        // Tries up to ten times. Each try scrolls the first scrollable node down by 300 px, so it
        // reaches at most 3000 px. Once the text is shown, return@repeat skips the remaining tries
        // without scrolling.
        repeat(10) {
            if (text in texts(host)) return@repeat
            nodes(composeRoot(host)).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 300f)
            idle()
        }
        // first throws NoSuchElementException if no clickable node holds the text, even after all
        // the scrolling.
        val row = nodes(composeRoot(host)).first { SemanticsActions.OnClick in it.config && holdsText(it, text) }
        row.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    /** Runs the main looper's work and the screen's frames while other threads finish theirs. */
    private fun idle() = repeat(20) {
        // Each slice runs main-looper work due within 20 ms. The sleep lets background threads
        // post their results, for about 600 ms of wall time per call.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    private fun await(done: () -> Boolean) {
        // Each check reruns idle(), so done() is tested about every 600 ms. After twenty seconds
        // check throws IllegalStateException("timed out").
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle()
        }
    }

    companion object {
        /**
         * The backend's port is read on each use, so it is only valid between startServer and
         * stopServer.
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
