package app.dorvenor

import android.widget.EditText
import com.airbnb.mvrx.withState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationStartFragment
import org.lanralor.lending.causes.awaitMain
import org.lanralor.lending.portfolio.PortfolioFragment
import org.lanralor.lending.portfolio.PortfolioScreensTest
import org.lanralor.lending.testing.LocalBackend
import org.lanralor.lending.testing.views
import org.robolectric.RobolectricTestRunner

/**
 * Cancelling the monthly subscription (J45) from the portfolio's monthly card, over the backend
 * stand-in: a class of its own, as it ends the plan that the other tests' lender holds.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyCancellationTest {

    /** The card's Cancel opens the cancellation with the plan; a reason, its note and "Cancel my plan" cancel it and leave the flow. */
    @Test
    fun monthlyCardCancelCancelsThePlanAndLeavesTheFlow() {
        val activity = PortfolioScreensTest.startOnPortfolio().get()
        PortfolioScreensTest.monthlyCardButton(activity, R.id.card_secondary_button).performClick()
        PortfolioScreensTest.idle()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.nav_host_default)!!.childFragmentManager
        val start = tab.primaryNavigationFragment!!
        assertEquals(DorveNorCancellationStartFragment::class.java, start.javaClass)
        val vm = PortfolioScreensTest.dorveNorViewModel(start)
        assertEquals(7001, withState(vm) { it.torviDexDetails?.id })

        PortfolioScreensTest.tap(activity, "Something else")
        views(activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText("Moving abroad")
        PortfolioScreensTest.tap(activity, "Cancel my plan")
        awaitMain { withState(vm) { it.torviDexDetails?.isSubscriber == false } }
        assertEquals(PortfolioFragment::class.java, tab.primaryNavigationFragment!!.javaClass)
    }

    companion object {
        /** The server's origin is set before the application, and so its sign-in client, is made. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalBackend.stop()
    }
}
