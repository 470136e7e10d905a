package app.dorvenor

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.analytics.BaseApplication
import app.di.AppComponent
import com.auth0.android.lock.LockActivity
import com.braintreepayments.api.DropIn
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.views
import org.lanralor.lending.testing.await
import org.lanralor.lending.testing.awaitText
import org.lanralor.lending.testing.visibleText
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The monthly subscription's screens as the app opens them from a monthly-good link, over the
 * backend stand-in: the wizard's steps, the payment, the add-on donation and the success screen.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyWizardTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun linkOpensTheCategoryStepWithTheServersCategories() {
        val text = awaitText(open()) { "Education" in it }
        assertTrue(text.toString(), text.containsAll(listOf("Step 1 of 3", "Choose a category", "Women", "Agriculture")))
    }

    @Test
    fun choosingACategoryAndAPlanShowsTheCheckoutWithTheDefaultDonation() {
        val text = toCheckout(open())
        // The plan of 50 and the default donation of 15 percent.
        assertTrue(text.toString(), text.containsAll(listOf("Step 3 of 3", "Support Make school possible every month", "\$50.00", "\$7.50", "\$57.50")))
    }

    @Test
    fun paidPlanIsCreatedAndEndsOnTheSuccessScreen() {
        subscribe(open())
        val plan = call { app.torviDexRepository.fetch() }.valueOrNull!!
        assertTrue(plan.isSubscriber)
        assertEquals(0, plan.depositAmount!!.compareTo(BigDecimal("50")))
        assertEquals(0, plan.donateAmount!!.compareTo(BigDecimal("7.50")))
        // The lender leaves without a plan, as the other tests expect.
        call { app.torviDexRepository.cancelTorviDex() }
    }

    @Test
    fun unpaidPaymentKeepsTheCheckoutAndCreatesNoPlan() {
        val home = open()
        toCheckout(home)
        DropIn.answer = DropIn.Answer.Cancelled
        click(home, "Start my plan")
        signIn()
        assertEquals(0, await { DropIn.lastRequest }.second.compareTo(BigDecimal("57.50")))

        assertTrue(awaitText(home) { "Start my plan" in it && "Thank you!" !in it }.contains("\$57.50"))
        assertFalse(call { app.torviDexRepository.fetch() }.valueOrNull!!.isSubscriber)
    }

    @Test
    fun addOnDonationPresetChangesTheCheckoutTotal() {
        val home = open()
        toCheckout(home)
        clickCard(home, "\$7.50")
        // The presets are shares of the plan amount of 50.
        awaitText(home) { it.containsAll(listOf("10%", "\$5.00", "20%", "\$10.00")) }
        clickCard(home, "10%")

        assertTrue(awaitText(home) { "Start my plan" in it }.containsAll(listOf("\$50.00", "\$5.00", "\$55.00")))
    }

    @Test
    fun addOnDonationPresetsStillWorkAfterTheAppComesBack() {
        val controller = launch()
        val home = controller.get()
        toCheckout(home)
        clickCard(home, "\$7.50")
        awaitText(home) { it.containsAll(listOf("10%", "\$5.00")) }
        // The app goes to the background and comes back, keeping the donation step's view.
        controller.pause().stop().restart().start().resume()
        awaitText(home) { it.containsAll(listOf("10%", "\$5.00", "20%", "\$10.00")) }
        clickCard(home, "10%")

        assertTrue(awaitText(home) { "Start my plan" in it }.containsAll(listOf("\$50.00", "\$5.00", "\$55.00")))
    }

    private fun open(): HomeActivity = launch().get()

    private fun launch(): ActivityController<HomeActivity> {
        DropIn.lastRequest = null
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("lendwell-lending://monthly-good"), RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    }

    /** Chooses the education category and the plan of 50; the text of the checkout step. */
    private fun toCheckout(home: HomeActivity): List<String> {
        awaitText(home) { "Education" in it }
        clickCard(home, "Education")
        awaitText(home) { "Lend \$50 each month" in it }
        click(home, "Lend \$50 each month")
        awaitText(home) { "Start my plan" in it }
        // The pager settles on the checkout step, which then takes clicks.
        idle(1000)
        return awaitText(home) { "Step 3 of 3" in it }
    }

    /** Creates the plan of [toCheckout], paid, as a signed-in lender. */
    private fun subscribe(home: HomeActivity) {
        toCheckout(home)
        DropIn.answer = DropIn.Answer.Paid("nonce-from-sheet", "device")
        click(home, "Start my plan")
        signIn()
        val text = awaitText(home) { "Thank you!" in it }
        assertTrue(text.toString(), "Each month, \$50 will be lent to borrowers: Make school possible." in text)
    }

    /** Signs in on the sign-in screen that the app has just started. */
    private fun signIn() {
        val started = await {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == LockActivity::class.java.name }
        }
        val screen = Robolectric.buildActivity(LockActivity::class.java, started).setup().get()
        val fields = views(screen.window.decorView).filterIsInstance<EditText>()
        fields.first { it.hint == "Email" }.setText("tobias@example.org")
        fields.first { it.hint == "Password" }.setText("lending456")
        views(screen.window.decorView).filterIsInstance<Button>().first { it.text == "Log in" }.performClick()
    }

    private fun modalHost(home: HomeActivity) =
        home.findViewById<FragmentContainerView>(R.id.modal_nav_host).getFragment<NavHostFragment>()

    private fun idle(millis: Long) = repeat((millis / 100).toInt()) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** Runs [block] off the main thread, which the main looper's idling serves meanwhile. */
    private fun <T : Any> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        return await { result.takeIf { it.isCompleted } }.let { runBlocking { it.await() } }
    }

    private fun label(home: HomeActivity, text: String) =
        views(home.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    private fun click(home: HomeActivity, text: String) = label(home, text).performClick()

    /** Clicks the card that shows [text]. */
    private fun clickCard(home: HomeActivity, text: String) =
        generateSequence(label(home, text) as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    companion object {
        /** Before the application starts, as it reads the API's address from remote config then. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() {
            DropIn.answer = DropIn.Answer.Cancelled
            LocalBackend.stop()
        }
    }
}
