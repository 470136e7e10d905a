package org.lanralor.lending.madlibs

import android.content.Intent
import android.net.Uri
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.search.model.criteria.range.DefaultLossRateSearchCriteria
import org.lanralor.lending.testing.LocalBackend
import org.lanralor.lending.testing.awaitText
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ranges.RangeStep

/**
 * Loan search (J25) as a search link opens it from the app's start: the link's filter becomes the
 * search's criteria, and the Search tab lists only the loans that match, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h1600dp")
class SearchLinkTest {

    /** A link for a lender's favourites lists just the loans that lender marked. */
    @Test
    fun lenderFavoriteLinkListsOnlyThatLendersFavourites() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("lendwell-lending://search?lenderFavorite=5001"),
            RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        val text = awaitText(home) { "3 loans" in it && "Only a few loans match" in it }

        // The loans found come before the trending ones that a short list adds.
        val found = text.takeWhile { it != "Only a few loans match" }.filter { " is raising funds " in it }
        assertEquals(setOf("Rosa", "Ixchel", "Zarina"), found.map { it.substringBefore(" in ") }.toSet())
    }

    /** The middle step of the default-rate suggestions spans a range, not a single rate. */
    @Test
    fun theMiddleDefaultRateStepSpansARange() {
        val range = DefaultLossRateSearchCriteria(RangeStep.MEDIUM, "medium").range

        assertTrue(range.toString(), range.min!! < range.max!!)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalBackend.stop()
    }
}
