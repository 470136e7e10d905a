package org.lanralor.lending.portfolio

import app.analytics.BaseApplication
import app.di.AppComponent
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.donation.DonationBasketTest
import org.lanralor.lending.server.BackendServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The returning lender's loan-status interstitial (J06), opened by a loan-status link from the
 * app's start with a lender signed in, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReturningLenderTest {

    @Test
    fun loanStatusLinkShowsThatLoansBorrowerAndCountry() {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val credentials = component.authenticationApi
            .login("maren@example.org", "lending123", "Username-Password-Authentication").execute()
        // The storage hops to the main thread, so the looper runs while the save completes.
        val saving = CoroutineScope(Dispatchers.Default).launch { component.credentialsStorage.saveCredentials(credentials) }
        while (!saving.isCompleted) DonationBasketTest.idle()

        val host = DonationBasketTest.modalHost(DonationBasketTest.start("lendwell-lending://loan-status/1001"))
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("ReturningLenderFragment", screen.javaClass.simpleName)
        val texts = DonationBasketTest.texts(screen.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Amara in Kenya is still raising funds.", "See previous loan")))
    }

    companion object {
        private lateinit var server: BackendServer

        /** The server's origin is set before the application, and so its sign-in client, is made. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
            System.setProperty("remoteconfig.api_url_v1_0", server.url())
            FirebaseRemoteConfig.getInstance().apply { fetch(); activate() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("lending.server")
            System.clearProperty("remoteconfig.api_url_v1_0")
            server.stop()
        }
    }
}
