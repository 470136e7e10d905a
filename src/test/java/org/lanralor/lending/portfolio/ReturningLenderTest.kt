package org.lanralor.lending.portfolio

import android.content.Intent
import android.net.Uri
import app.analytics.BaseApplication
import app.di.AppComponent
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.donation.DonationBasketTest
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.LocalBackend
import org.lanralor.lending.testing.views
import org.lanralor.lending.testing.visibleText
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The returning lender's loan-status interstitial (J06), opened by a loan-status link from the
 * app's start with a lender signed in, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReturningLenderTest {

    /** J06: a loan-status link names the loan that the interstitial shows. */
    @Test
    fun loanStatusLinkShowsThatLoansBorrowerAndCountry() {
        val texts = interstitialTexts("lendwell-lending://loan-status/1001")
        assertTrue(texts.toString(), texts.containsAll(listOf("Amara in Kenya is still raising funds.", "See previous loan")))
    }

    /** J04: a signed-in lender starting the app is redirected to the interstitial of the latest loan. */
    @Test
    fun signedInStartShowsTheLatestLoansStatus() {
        val texts = interstitialTexts(null)
        assertTrue(texts.toString(), texts.containsAll(listOf("Mateo in Guatemala has been fully funded.", "See previous loan")))
    }

    /** J05: the interstitial's button opens the portfolio tab through the link that the app builds. */
    @Test
    fun previousLoanButtonOpensThePortfolioTab() {
        val activity = interstitial(null)
        views(activity.window.decorView).first { it.hasOnClickListeners() && visibleText(it) == listOf("See previous loan") }.performClick()
        DonationBasketTest.idle()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.nav_host_default)!!.childFragmentManager.primaryNavigationFragment
        assertTrue(tab.toString(), tab is PortfolioFragment)
    }

    /** J06 to J40: for a lender without a monthly plan the button opens the monthly wizard in its place. */
    @Test
    fun lenderWithoutAPlanIsOfferedTheMonthlyWizard() {
        val activity = interstitial("lendwell-lending://loan-status/1029", "tobias@example.org", "lending456")
        views(activity.window.decorView).first { it.hasOnClickListeners() && visibleText(it) == listOf("See previous loan") }.performClick()
        DonationBasketTest.idle()
        val modal = DonationBasketTest.modalHost(activity).navController
        assertEquals(R.id.screen_monthly_good, modal.currentDestination?.id)
        assertEquals(R.id.modal_empty_root, modal.previousBackStackEntry?.destination?.id)
    }

    private fun interstitialTexts(link: String?): List<String> =
        DonationBasketTest.texts(DonationBasketTest.modalHost(interstitial(link)).childFragmentManager.primaryNavigationFragment!!.requireView())

    /** Signs the lender in (maren unless told) and starts the app (with the link, if any) on the interstitial. */
    private fun interstitial(link: String?, email: String = "maren@example.org", password: String = "lending123"): HomeActivity {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val credentials = component.authenticationApi
            .login(email, password, "Username-Password-Authentication").execute()
        // The storage hops to the main thread, so the looper runs while the save completes.
        val saving = CoroutineScope(Dispatchers.Default).launch { component.credentialsStorage.saveCredentials(credentials) }
        while (!saving.isCompleted) DonationBasketTest.idle()

        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .setAction(if (link == null) Intent.ACTION_MAIN else Intent.ACTION_VIEW).setData(link?.let(Uri::parse))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent)
        controller.setup()
        val host = DonationBasketTest.modalHost(controller.get())
        // The start-up redirect waits for the lender's transactions before it opens the modal.
        repeat(10) { if (host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName != "ReturningLenderFragment") DonationBasketTest.idle() }
        DonationBasketTest.idle()
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("ReturningLenderFragment", screen.javaClass.simpleName)
        return controller.get()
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
