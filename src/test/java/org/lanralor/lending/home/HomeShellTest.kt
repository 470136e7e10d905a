package org.lanralor.lending.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.loan.strings.LoanTextFacade
import app.search3.SearchCriteriaItemView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.explore.ExploreFragment
import org.lanralor.lending.madlibs.SearchFragment
import org.lanralor.lending.ui.NoContentFoundFragment
import org.lanralor.lending.testing.awaitText
import org.lanralor.lending.testing.views
import org.lanralor.lending.testing.visibleText
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The home shell (J03, J08) from the app's start, over the backend stand-in: its tabs, the search
 * tab's criteria, the modal's empty root and the screen that takes links the app has no content for.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    @Test
    fun startsOnTheExploreTabAndTheSearchTabsCriteriaNarrowTheLoans() {
        val activity = start(Intent(Intent.ACTION_MAIN)).get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_nav_bar)
        assertEquals(3, tabs.menu.size())
        assertEquals(ExploreFragment::class.java.name, screen(activity))

        tabs.selectedItemId = R.id.primary_search_graph
        idle()
        assertEquals(SearchFragment::class.java.name, screen(activity))

        // J25: the search tab's mad-libs criteria; choosing "women" narrows the loans found.
        awaitText(activity) { "20 loans" in it }
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "anyone" }.performClick()
        awaitText(activity) { "women" in it }
        views(activity.window.decorView).filterIsInstance<SearchCriteriaItemView>().first { "women" in visibleText(it) }.performClick()
        val text = awaitText(activity) { "12 loans" in it }
        assertTrue(text.toString(), text.containsAll(listOf("I want to support", "women", "1 filter applied")))
    }

    /** J46: the portfolio tab opens its start screen, whose intro offers a signed-out visitor to sign in. */
    @Test
    fun thePortfolioTabShowsThePortfolioWithItsSignInIntro() {
        val activity = start(Intent(Intent.ACTION_MAIN)).get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_bar).selectedItemId = R.id.primary_portfolio_graph
        idle()
        assertEquals("org.lanralor.lending.portfolio.PortfolioFragment", screen(activity))
        val rows = activity.findViewById<ViewGroup>(R.id.portfolio_recycler_view)
        assertTrue(texts(rows).contains(LoanTextFacade(activity).getLoginLabel(false)))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anUnknownCampaignLinkIsTrackedAndLandsOnNoContentFoundWhoseButtonGoesHome() {
        val link = "lendwell-lending://no-such-screen?utm_source=newsletter&utm_campaign=spring"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val activity = start(intent).get()
        assertEquals(NoContentFoundFragment::class.java.name, screen(activity))
        // J14: a link that carries campaign (utm_) parameters is tracked as a campaign referral.
        val tracked = zh.a_2.tracker("microfund-app")!!.events.map { it.payload }
        assertTrue(tracked.toString(), tracked.any { it["se_ac"] == "deep_link_referral" && it["url"] == link })

        activity.findViewById<android.view.View>(R.id.noContentFoundHomeButton).performClick()
        idle()
        assertEquals(ExploreFragment::class.java.name, screen(activity))
    }

    /** J07: the modal's empty root, shown as a modal, is closed by its close button. */
    @Test
    fun theEmptyModalsCloseButtonDismissesTheModal() {
        val activity = start(Intent(Intent.ACTION_MAIN)).get()
        activity.showModal(R.id.modal_empty_root)
        idle()
        val modal = activity.findViewById<View>(R.id.modal_container)
        assertEquals(View.VISIBLE, modal.visibility)

        activity.findViewById<View>(R.id.modal_nav_host).findViewById<View>(R.id.close_button).performClick()
        idle()
        assertEquals(View.GONE, modal.visibility)
    }

    private fun start(intent: Intent): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
            .setup().also { idle() }

    /** The class of the screen that the tab host shows. */
    private fun screen(activity: HomeActivity): String? =
        ((activity.supportFragmentManager.findFragmentById(R.id.nav_host_default) as NavHostFragment)
            .navController.currentDestination as? FragmentNavigator.Destination)?.className

    private fun idle() = repeat(10) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }

    companion object {
        /** Before the application is created, which reads the API's address while it starts. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalBackend.stop()
    }
}
