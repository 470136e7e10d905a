/*
 * Starts HomeActivity under Robolectric against one backend server per class and checks the
 * Explore feed: its first category and loans, photo loading, lending the featured loan, the
 * reservation error dialog and View all navigation. awaitFeed is the common wait. It idles the
 * main looper and reads the shown text of the first ExploreFragment in any NavHostFragment until a
 * predicate on that text holds. Some tests then reach into the feed's RecyclerView and Epoxy
 * models, or call fragment methods directly, and one test checks only AppealAmountFormatter.
 */
package org.lanralor.lending.explore

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.appeal.AppealAmountFormatter
import app.explore.ViewIds
import app.home.models.HeroLoanCardModel
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.raltavo.RaltaVoFragment
import org.lanralor.lending.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/**
 * J22: the app starts on the Explore feed, filled from the backend stand-in. J23: a loan is lent
 * from the feed straight into the basket, and a refused one is explained.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreFeedTest {

    companion object {
        /**
         * Set in startServer and shared by every test.
         */
        private lateinit var server: BackendServer

        /** Before the application starts, since it reads the server's address as it starts. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("lending.server", server.url())
            System.setProperty("remoteconfig.api_url_v1_0", server.url() + "/graphql")
            // Current from the start, as the values an earlier session activated would be.
            FirebaseRemoteConfig.getInstance().run { fetch(); activate() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("lending.server")
            System.clearProperty("remoteconfig.api_url_v1_0")
            // Fetches and activates again once the properties are cleared, before the server
            // stops.
            FirebaseRemoteConfig.getInstance().run { fetch(); activate() }
            server.stop()
        }
    }

    @Test
    fun theAppStartsOnTheExploreFeedWithTheFirstCategoryAndItsLoans() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() runs the activity to resumed, started by an intent that matches a launcher
        // start.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        // "in" on the list needs one TextView whose whole text is "Hugo".
        val feed = awaitFeed(activity) { "Hugo" in it }

        // The stand-in's first ordered channel, "Recommended for you", with its two loans.
        assertTrue(feed.toString(), "Recommended For You" in feed)
        // startsWith lets the card text run on past the name and country.
        assertTrue(feed.toString(), feed.any { it.startsWith("Hugo in Peru") })
        assertTrue(feed.toString(), feed.any { it.startsWith("Jomo in Kenya") })
        assertTrue(feed.toString(), "$25 to go" in feed)

        // J58: each loan card shows the loan's photo, loaded from the image host.
        val photos = {
            views(explore(activity)!!.requireView()).filterIsInstance<Carousel>().flatMap { views(it) }
                .filter { it.id == R.id.imageView }.map { (it as ImageView).drawable }
        }
        // photos() reads the view tree again on each call. shown() needs at least one photo and
        // every photo a BitmapDrawable, so an image still showing another kind of drawable keeps
        // it false.
        val shown = { photos().let { it.isNotEmpty() && it.all { photo -> photo is BitmapDrawable } } }
        // Up to 100 rounds of idling and 50 ms sleeps, leaving early once the photos are in.
        for (i in 0 until 100) {
            if (shown()) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(photos().toString(), shown())
    }

    @Test
    fun lendingTheFeaturedLoanPutsItInTheBasket() {
        // No intent is passed, so Robolectric's default one is used.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitFeed(activity) { "Hugo" in it }
        val feed = explore(activity)!!.requireView().findViewById<RecyclerView>(R.id.epoxyRecyclerView)

        // The featured loan's card comes after the first category; its button lends the default amount.
        val card = (feed.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is HeroLoanCardModel }
        // Scrolling first lets the RecyclerView bind the card. An unbound position has no view
        // holder, and the !! below would fail.
        feed.scrollToPosition(card)
        // Waits until a lend button's label is shown.
        awaitFeed(activity) { text -> text.any { it.startsWith("Lend ") } }
        val lend = feed.findViewHolderForAdapterPosition(card)!!.itemView
            .findViewById<MaterialButton>(ViewIds.profileButton)
        // The default lend amount is $25.
        assertEquals("Lend $25", lend.text.toString())
        lend.performClick()

        awaitFeed(activity) { "In basket" in it }
        // The same button, kept from before the click, now reads "In basket".
        assertEquals("In basket", lend.text.toString())
    }

    @Test
    fun lendingALoanNoLongerFundraisingShowsTheReservationError() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitFeed(activity) { "Hugo" in it }
        val explore = explore(activity)!!
        val feed = explore.requireView().findViewById<RecyclerView>(R.id.epoxyRecyclerView)
        // The first featured loan card. Its loan supplies every field except the id.
        val card = (feed.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<HeroLoanCardModel>().first()

        // The stand-in's loan 1014 is already funded, so the server refuses to reserve it.
        explore.onAddToBasket(card.populate.loanItem.copy(id = 1014), BigDecimal(25))
        var dialog: Dialog? = null
        // Up to 400 rounds, about 20 s of sleep. return@repeat only skips the current pass, so
        // after the dialog is found the remaining passes do nothing.
        repeat(400) {
            if (dialog != null) return@repeat
            ShadowLooper.idleMainLooper()
            // Only a dialog that is still showing counts.
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            Thread.sleep(50)
        }
        // The dialog's standard message view. The !! fails if no dialog was shown.
        val message = dialog!!.findViewById<TextView>(android.R.id.message).text.toString()
        // Compared with the string resource, so the expected text follows the app's resources.
        assertEquals(activity.getString(R.string.basket_error_reservation), message)
    }

    @Test
    fun viewAllOpensTheCategorysLoanFeed() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        awaitFeed(activity) { "View all" in it }
        // The first "View all" text anywhere under Explore, whether shown or not.
        val viewAll = views(explore(activity)!!.requireView()).first { it is TextView && it.text.toString() == "View all" }
        // Walks up from the label to the first view with a click listener, since the label itself
        // may have none. If no such view is found, this throws.
        generateSequence(viewAll) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        var text = emptyList<String>()
        repeat(100) {
            // Here contains matches "Hugo" inside a longer text, unlike the whole-text membership
            // checks made on awaitFeed's result.
            if (text.any { it.contains("Hugo") }) return@repeat
            ShadowLooper.idleMainLooper()
            // Looks for a RaltaVoFragment among the children of every NavHostFragment. Until one
            // has a view, the text stays empty.
            text = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<RaltaVoFragment>()
                .firstOrNull()?.view?.let(::shownText).orEmpty()
            Thread.sleep(50)
        }
        // After 100 rounds without a match this fails, printing the last text read.
        assertTrue(text.toString(), text.any { it.contains("Hugo") })
    }

    /** An appeal's remaining amount that rounds up to the next unit is shown in that unit, as "$1M" rather than "$1000K". */
    @Test
    fun anAppealJustUnderAMillionToGoShowsOneMillion() {
        val formatter = AppealAmountFormatter(RuntimeEnvironment.getApplication())
        // 999,950 is 999.95 thousand. The test expects "$1M" as the first element of the returned
        // pair.
        assertEquals("$1M to go", formatter.getRemainingDisplay(999_950L).first)
    }

    /**
     * Returns the view itself, then every descendant depth first, with no visibility check.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Null until an ExploreFragment is attached. awaitFeed tolerates that and reads empty text.
     */
    private fun explore(activity: FragmentActivity): ExploreFragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<ExploreFragment>()
        .firstOrNull()

    /** The shown text of the Explore screen once [ready] holds, checked as the loads come in. */
    private fun awaitFeed(activity: FragmentActivity, ready: (List<String>) -> Boolean): List<String> {
        var text = emptyList<String>()
        // Up to 100 rounds with 50 ms sleeps. The last text is returned even if ready never held,
        // so the caller's assertions report what was shown.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            text = explore(activity)?.view?.let(::shownText).orEmpty()
            if (ready(text)) return text
            Thread.sleep(50)
        }
        return text
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden branch adds nothing.
     */
    private fun shownText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
