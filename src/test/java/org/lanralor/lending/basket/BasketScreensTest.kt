/*
 * Drives the basket modal and checkout through HomeActivity opened with a basket deep link. Each
 * test first creates and fills a basket on the local backend through the app's own repository.
 * Views are found either as classic TextViews (click) or as Compose semantics nodes (tap). The
 * payment sheet is DropIn, whose answer and lastRequest fields each test sets or resets before
 * checkout. Sign-in follows the same started-LockActivity pattern in every checkout test.
 */
package org.lanralor.lending.basket

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import com.auth0.android.lock.LockActivity
import com.braintreepayments.api.DropIn
import app.analytics.BaseApplication
import app.basket.data.BasketRepositoryImpl
import app.di.AppComponent
import app.errors.ReservationError
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.basket.checkout.CheckoutFragment
import org.lanralor.lending.R
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.postcheckout.PostCheckoutFragment
import org.lanralor.lending.testing.views
import org.lanralor.lending.testing.composeText
import org.lanralor.lending.testing.await
import org.lanralor.lending.testing.holdsText
import org.lanralor.lending.testing.semanticsNodes
import org.lanralor.lending.testing.awaitText
import org.lanralor.lending.testing.visibleText
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The basket modal and checkout as the app opens them: the home screen handed a basket link, over
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BasketScreensTest {

    /**
     * The app's dependency graph, fetched fresh on each use. The tests use its API client, logger
     * and error mapper.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun basketLinkShowsTheReservedLoanAndItsTotals() {
        // Reserves loan 1001 at $25 in a new basket, then opens the basket link that carries the
        // new basket's id.
        val home = open("lendwell-lending://basket/" + reserve(1001 to "25"))

        val text = awaitText(home) { "You're supporting Amara with \$25" in it }
        // Beyond the supporting message, the modal must show the loans section, the $25.00 total,
        // the payment-due line and the checkout button.
        assertTrue(text.toString(), text.containsAll(listOf("Loans", "\$25.00", "Payment due", "Continue to payment")))
    }

    @Test
    fun reservationTimerOpensTheReservationSheet() {
        val home = open("lendwell-lending://basket/" + reserve(1002 to "25"))
        awaitText(home) { text -> text.any { it.startsWith("Loans reserved for") } }

        val timer = views(home.window.decorView).filterIsInstance<TextView>().first { it.text.startsWith("Loans reserved for") }
        (timer.parent as View).performClick()
        // await returns the first non-null value, so this waits until the latest dialog exists and
        // is showing.
        val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

        assertTrue(visibleText(sheet.window!!.decorView).any { it.startsWith("Loans in your basket are held for you") })
    }

    @Test
    fun checkoutSignsInAsksForThePaymentAndAnUnpaidOneKeepsTheBasket() {
        DropIn.answer = DropIn.Answer.Cancelled
        // lastRequest is cleared so that await below only succeeds on the request this checkout
        // makes.
        DropIn.lastRequest = null
        val home = open("lendwell-lending://basket/" + reserve(1001 to "100"))
        awaitText(home) { "Continue to payment" in it }

        click(home, "Continue to payment")
        signIn()
        val (token, amount) = await { DropIn.lastRequest }

        assertTrue(token.isNotBlank())
        // compareTo ignores scale, so an amount such as 100.00 still counts as 100, where
        // BigDecimal.equals would not.
        assertEquals(0, amount.compareTo(BigDecimal("100")))
        // The payment sheet was left unpaid: checkout closes and the basket keeps its loan.
        awaitText(home) { "You're supporting Amara with \$100" in it }
        // After the unpaid sheet, no child fragment of any top-level fragment may still be the
        // checkout.
        assertTrue(home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is CheckoutFragment })
    }

    /**
     * A paid checkout (J33) opens the share page (J35), then the thank-you pages (J34), whose Done
     * closes the modal; the next start asks for a review (J10).
     */
    @Test
    fun paidCheckoutOffersToShareThenThanksAndDoneClosesTheModal() {
        // Paid makes the payment sheet succeed. The finally block puts back Cancelled so later
        // tests in this class start from the unpaid answer.
        DropIn.answer = DropIn.Answer.Paid("paid-nonce", "device")
        try {
            val home = open("lendwell-lending://basket/" + reserve(1001 to "50"))
            awaitText(home) { "Continue to payment" in it }
            click(home, "Continue to payment")
            signIn()

            await { composeText(home.window.decorView).takeIf { "Help Amara get funded" in it } }
            tap(home, "Share")
            // The share tap starts a chooser. Its wrapped EXTRA_INTENT is the SEND intent being
            // checked.
            val chooser = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

            tap(home, "Continue")
            awaitText(home) { "Your loan to Amara is on its way." in it }
            // From here the thank-you pages are classic views, so click is used instead of the
            // Compose tap.
            click(home, "Continue")
            awaitText(home) { "Your loan goes to work right away." in it }
            click(home, "Done")
            // The modal counts as closed once no visible text reads Done.
            awaitText(home) { "Done" !in it }
            assertTrue(home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is PostCheckoutFragment })

            // The checkout made a review prompt due (J10): the next start asks for it, once.
            val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            // The review prompt state reads 1 after checkout. A fresh HomeActivity start must move
            // it to 2, which this waits for.
            assertEquals(1, prefs.getInt("app_rate_state", 0))
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            await { prefs.getInt("app_rate_state", 0).takeIf { it == 2 } }
        } finally {
            DropIn.answer = DropIn.Answer.Cancelled
        }
    }

    /** A checkout that the reservation service refuses says so, and offers to find more loans. */
    @Test
    fun aRefusedReservationAtCheckoutShowsTheReservationMessage() {
        // The !! asserts that the mapper recognises the reservation service's expired code at all.
        val error = app.errorMapper.toErrorData(ReservationError("expired", "reservationservice.reservationExpired"))!!

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.basket_error_reservation), error.message)
        assertTrue(error.findMoreLoans)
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

    private fun click(home: HomeActivity, text: String) =
        views(home.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }.performClick()

    /** Taps the Compose button that holds [text]. */
    private fun tap(home: HomeActivity, text: String) {
        // first throws if no clickable node holds the text.
        semanticsNodes(home.window.decorView).first { SemanticsActions.OnClick in it.config && holdsText(it, text) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Signs in on the sign-in screen that the app has just started. */
    private fun signIn() {
        // Takes whatever activity was started next and builds it as LockActivity, so it relies on
        // the sign-in screen being the next start.
        val started = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val screen = Robolectric.buildActivity(LockActivity::class.java, started).setup().get()
        val fields = views(screen.window.decorView).filterIsInstance<EditText>()
        fields.first { it.hint == "Email" }.setText("maren@example.org")
        fields.first { it.hint == "Password" }.setText("lending123")
        views(screen.window.decorView).filterIsInstance<Button>().first { it.text == "Log in" }.performClick()
    }

    companion object {
        /** Before the application starts, as it reads the API's address from remote config then. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalBackend.stop()
    }
}
