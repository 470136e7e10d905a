package org.lanralor.lending.basket

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.BaseApplication
import app.basket.data.BasketRepositoryImpl
import app.di.AppComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The basket modal and checkout as the app opens them: the home screen handed a basket link, over
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BasketScreensTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun basketLinkShowsTheReservedLoanAndItsTotals() {
        val home = open("lendwell-lending://basket/" + reserve(1001 to "25"))

        val text = awaitText(home) { "You're supporting Amara with \$25" in it }
        assertTrue(text.toString(), text.containsAll(listOf("Loans", "\$25.00", "Payment due", "Continue to payment")))
    }

    /** A new basket on the server holding the loans at the amounts given. */
    private fun reserve(vararg loans: Pair<Int, String>): String = runBlocking {
        val repository = BasketRepositoryImpl(app.lendingApi, app.logger)
        repository.createBasket().also { id ->
            loans.forEach { (loan, amount) -> repository.reserveLoanWithDonation(loan, BigDecimal(amount), false, id) }
        }
    }

    /** The home screen started by the system for [link]. */
    private fun open(link: String): HomeActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /** The text on screen, once [until] holds for it. */
    private fun awaitText(home: HomeActivity, until: (List<String>) -> Boolean): List<String> {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val text = visibleText(home.window.decorView)
            if (until(text)) return text
            Thread.sleep(50)
        }
        throw AssertionError("never shown; on screen: " + visibleText(home.window.decorView))
    }

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private lateinit var server: BackendServer

        /** Before the application starts, as it reads the API's address from remote config then. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("lending.server", server.url())
            System.setProperty("remoteconfig.api_url_v1_0", server.url() + "/graphql")
            FirebaseRemoteConfig.getInstance().apply { fetch(); activate() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
