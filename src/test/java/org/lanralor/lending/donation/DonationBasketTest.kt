/*
 * Drives the donation screens through the real app. start() opens HomeActivity with a deep link,
 * idle() idles the main looper with pauses between rounds, and modalHost() finds the
 * NavHostFragment whose primary navigation fragment is the screen under test. Assertions read
 * either Mavericks state, reached by reflection on the fragment's getViewModel, or the texts of
 * every TextView under the screen's view. The companion starts one backend server for the whole
 * class and publishes its address as system properties.
 */
package org.lanralor.lending.donation

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.donation.success.DonationBasketSuccessFragment
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/**
 * The donation basket (J38) as a donate link opens it from the app's start, over the backend
 * stand-in, and its success screen (J39).
 */
@RunWith(RobolectricTestRunner::class)
class DonationBasketTest {

    @Test
    fun donateLinkOpensTheBasketWithItsPresetAmounts() {
        // The amount in the link is the one expected as the donation below.
        val activity = start("lendwell-lending://donate?amount=35")
        val host = modalHost(activity)

        val basket = host.childFragmentManager.primaryNavigationFragment as DonationBasketFragment
        // getViewModel is called by reflection. Setting isAccessible lets the call through even if
        // the getter is not public.
        val viewModel = basket.javaClass.getDeclaredMethod("getViewModel").let {
            it.isAccessible = true
            it.invoke(basket) as DonationBasketViewModel
        }
        withState(viewModel) { state ->
            assertTrue((state.basketRequest as? com.airbnb.mvrx.Fail)?.error?.let { generateSequence(it) { e -> e.cause }.joinToString(" <- ") }.toString(), state.basketRequest is Success)
            // stripTrailingZeros makes 35.00 and 35 equal, since BigDecimal.equals also compares
            // scale.
            assertEquals(BigDecimal("35"), state.donationAmount.stripTrailingZeros())
        }
        val texts = texts(basket.requireView())
        // The preset amounts and the "Other" choice must all appear among the view's texts.
        assertTrue(texts.toString(), texts.containsAll(listOf("$25", "$35", "$50", "Other")))
    }

    @Test
    fun otherAmountIsAskedInTheCustomAmountDialogAndBecomesTheDonation() {
        val host = modalHost(start("lendwell-lending://donate"))
        val basket = host.childFragmentManager.primaryNavigationFragment as DonationBasketFragment
        // Called directly with the "Other" label rather than through a click.
        basket.onOtherClicked("Other")
        idle()

        // The dialog just opened by the "Other" choice. A dialog of another type fails the cast.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(ui.R.id.custom_input_field)!!.setText("40")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val viewModel = basket.javaClass.getDeclaredMethod("getViewModel").let {
            it.isAccessible = true
            it.invoke(basket) as DonationBasketViewModel
        }
        // compareTo ignores scale, so both 40 and 40.00 pass.
        withState(viewModel) { assertEquals(0, BigDecimal("40").compareTo(it.donationAmount)) }
    }

    @Test
    fun paidDonationShowsTheThankYouWithItsReceipt() {
        val host = modalHost(start("lendwell-lending://donate"))
        // Opens the success screen straight over the basket with an amount of 35, without going
        // through payment.
        host.navController.navigate(DonationViewIds.SUCCESS_REQUEST_CODE, DonationBasketSuccessFragment(BigDecimal("35")))
        idle()

        val success = host.childFragmentManager.primaryNavigationFragment as DonationBasketSuccessFragment
        val texts = texts(success.requireView())
        assertTrue(texts.toString(), "Thank you!" in texts && "Done" in texts && "Invite friends" in texts)
        // The receipt line must start with "Your donation of" and include "35" anywhere after it.
        assertTrue(texts.toString(), texts.any { it.startsWith("Your donation of") && "35" in it })
    }

    companion object {
        /**
         * Set once in startServer and shared by every test in the class.
         */
        private lateinit var server: BackendServer

        /**
         * The backend stand-in starts before the application, which builds its API client from
         * these settings.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("lending.server", server.url())
            // The remote config endpoint points at the same server's /graphql path.
            System.setProperty("remoteconfig.api_url_v1_0", server.url() + "/graphql")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Clearing both properties keeps later test classes in the same JVM from seeing this
            // server's address.
            System.clearProperty("lending.server")
            System.clearProperty("remoteconfig.api_url_v1_0")
            server.stop()
        }

        /** Starts the app's launcher activity with the link, as Android hands it over. */
        fun start(link: String): HomeActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(link))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val controller = Robolectric.buildActivity(HomeActivity::class.java, intent)
            // setup() takes the activity through create, start and resume before the first idle.
            val activity = controller.setup().get()
            idle()
            return activity
        }

        /**
         * Runs a fixed 30 rounds of idling the main looper with 50 ms sleeps, so at least 1.5 s in
         * all. It stops after 30 rounds whether or not loading has finished.
         */
        fun idle() = repeat(30) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        /**
         * The modal graph's host. The basket and success screens live in its child fragment
         * manager.
         */
        fun modalHost(activity: HomeActivity) =
            activity.findViewById<FragmentContainerView>(R.id.modal_nav_host).getFragment<NavHostFragment>()

        /**
         * Walks the whole tree depth first without checking visibility. Buttons are TextViews, so
         * their labels are included, while other leaf views add nothing.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
