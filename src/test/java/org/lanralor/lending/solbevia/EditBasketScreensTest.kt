/*
 * Runs the edit basket screen end to end. Each test creates a basket on the local backend through
 * BasketRepositoryImpl, opens HomeActivity with a basket link, and taps views chosen by predicates
 * over the view tree. It then checks both the screen text and the basket as the server holds it.
 * Server replies come on other threads, so awaitText and awaitBasket poll, advancing the main
 * looper's clock and sleeping between tries.
 */
package org.lanralor.lending.solbevia

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BaseApplication
import app.basket.data.BasketRepositoryImpl
import app.di.AppComponent
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.views
import org.lanralor.lending.testing.awaitText
import org.lanralor.lending.testing.visibleText
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The edit basket screen as the basket modal opens it, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EditBasketScreensTest {

    /**
     * Both are getters, so each use reads the current application's component and builds a new
     * repository on it.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    private val repository get() = BasketRepositoryImpl(app.lendingApi, app.logger)

    @Test
    fun editListsTheBasketsLoansAndAChangedAmountAndARemovalReachTheBasket() {
        val basketId = reserve(1001 to "25", 1003 to "25")
        val home = open("lendwell-lending://basket/$basketId")
        // Two loans at 25 each give the $50 total in the header.
        awaitText(home) { "You're supporting Amara and others with \$50" in it }

        click(home) { it is TextView && it.text.toString() == "Edit basket" }
        awaitText(home) { it.containsAll(listOf("Amara", "Baraka Women Group")) && "Continue to payment" !in it }

        // Steps Amara's amount up from the reserved 25 to 50 on the server. compareTo is used
        // because BigDecimal equals would also compare scale, so 50.00 would not equal 50.
        click(home) { it is MaterialButton && it.text == "+" && rowOf(it, "Amara") }
        awaitBasket(basketId) { loans -> loans[1001]?.compareTo(BigDecimal("50")) == 0 }
        awaitText(home) { "\$50" in it }

        // The row's ImageButton is taken as its remove control. The wait ends only once loan 1003
        // is gone on the server, and then the remaining keys are checked.
        click(home) { it is ImageButton && rowOf(it, "Baraka Women Group") }
        val loans = awaitBasket(basketId) { loans -> 1003 !in loans }
        assertEquals(setOf(1001), loans.keys)
        assertTrue(awaitText(home) { "Baraka Women Group" !in it }.contains("Amara"))
    }

    /** + then − within the 500 ms debounce comes back to the loan's amount, so the stepped-through one is never sent. */
    @Test
    fun plusThenMinusWithinTheDebounceKeepsTheLoansAmount() {
        val basketId = reserve(1001 to "50")
        val home = open("lendwell-lending://basket/$basketId")
        awaitText(home) { "You're supporting Amara with \$50" in it }
        click(home) { it is TextView && it.text.toString() == "Edit basket" }
        awaitText(home) { "Amara" in it && "Continue to payment" !in it }

        // isEnabled selects step buttons that can act. + then − returns the amount to 50.
        click(home) { it.id == R.id.solbe_via_modify_price_increment && it.isEnabled }
        click(home) { it.id == R.id.solbe_via_modify_price_decrement && it.isEnabled }
        // Past the debounce, with time for a change it sent to reach the server.
        repeat(20) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
        // single() also fails if the basket gained or lost a loan.
        assertEquals(50, runBlocking { repository.fetchBasket(basketId) }.loans.single().amount.toInt())
    }

    /** J31: a basket with no donation lists it at $0.00; tapping it opens the donation screen, whose choice reaches the basket. */
    @Test
    fun donationAmountFromTheEditScreenSetsTheBasketsDonationAndGoesBack() {
        val basketId = reserve(1002 to "100")
        val home = open("lendwell-lending://basket/$basketId")
        awaitText(home) { "You're supporting Jomo with \$100" in it }
        click(home) { it is TextView && it.text.toString() == "Edit basket" }
        awaitText(home) { "Jomo" in it && "Done" in it && "\$0.00" in it }

        click(home) { it is TextView && it.text.toString() == "\$0.00" }
        // Jomo disappearing from the screen shows that the donation screen has replaced the edit
        // list.
        awaitText(home) { "Jomo" !in it }
        click(home) { it.id == R.id.solbe_via_radio_button_more }
        click(home) { it.id == R.id.solbe_via_donation_done_button }

        awaitText(home) { "Jomo" in it && "\$20.00" in it }
        // compareTo returns 0 for any scale, so a server value of 20.00 passes.
        assertEquals(0, BigDecimal("20").compareTo(runBlocking { repository.fetchBasket(basketId) }.donationTotal))
    }

    @Test
    fun giftCardCodesAreCheckedAndAValidOneBecomesACreditRowThatCanBeTakenOff() {
        val basketId = reserve(1004 to "25")
        val home = open("lendwell-lending://basket/$basketId")
        awaitText(home) { "You're supporting Rosa with \$25" in it }
        click(home) { it is TextView && it.text.toString() == "Edit basket" }
        awaitText(home) { "Rosa" in it && "Add a gift card" in it }

        // Three codes are tried in order: one rejected as invalid, one as already redeemed, and a
        // lowercase valid one that the screen then shows uppercased as GIFT-2025-ALPHA.
        redeem(home, "NOT-A-CODE")
        awaitText(home) { "This gift card code is not valid." in it }
        redeem(home, "GIFT-USED-0001")
        awaitText(home) { "This gift card has already been redeemed." in it }
        redeem(home, "gift-2025-alpha")

        awaitText(home) { "Gift code GIFT-2025-ALPHA (\$25.00 available)" in it && "Add another gift card" in it }
        // After the two failed tries, only one credit, of type redemption_code, is on the basket.
        assertEquals(listOf("redemption_code"), runBlocking { repository.fetchBasket(basketId) }.credits.map { it.type.name })

        // Tapping the credit row takes the code off the basket again.
        click(home) { it.parent is RecyclerView && rowOf(it, "Gift code GIFT-2025-ALPHA (\$25.00 available)") }
        awaitText(home) { "Add a gift card" in it && it.none { line -> line.startsWith("Gift code") } }
        assertTrue(runBlocking { repository.fetchBasket(basketId) }.credits.isEmpty())
    }

    /** Opens the gift card field when it is closed, enters [code] and submits it. */
    private fun redeem(home: HomeActivity, code: String) {
        // The Add a gift card link is tapped only if it is shown. firstOrNull skips the tap when
        // the field is already open and the link is gone.
        views(home.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == "Add a gift card" }
            ?.performClick()
        // The first shown EditText is taken as the code field.
        views(home.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText(code)
        // The end icon of the Material text input is tapped to submit the code.
        click(home) { it.id == com.google.android.material.R.id.text_input_end_icon }
    }

    /** A new basket on the server holding the loans at the amounts given. */
    private fun reserve(vararg loans: Pair<Int, String>): String = runBlocking {
        // Creates the basket first, then reserves the loans on it in the order given.
        repository.createBasket().also { id ->
            loans.forEach { (loan, amount) -> repository.reserveLoanWithDonation(loan, BigDecimal(amount), false, id) }
        }
    }

    /** The server's loans of [basketId] by id with their amounts, once [until] holds for them. */
    private fun awaitBasket(basketId: String, until: (Map<Int, BigDecimal>) -> Boolean): Map<Int, BigDecimal> {
        // Up to 100 polls, each advancing the looper by 50 ms and sleeping 30 ms. That is about 8
        // s of wall time before the test fails with the server's last loans.
        repeat(100) {
            val loans = runBlocking { repository.fetchBasket(basketId) }.loans.associate { it.id to it.amount }
            if (until(loans)) return loans
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
        throw AssertionError("basket never changed: " + runBlocking { repository.fetchBasket(basketId) }.loans.map { it.id to it.amount })
    }

    /**
     * setup takes the activity through creation to a resumed, visible state before it is returned.
     */
    private fun open(link: String): HomeActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /** Whether [view] sits in the list row of the loan named [name]. */
    private fun rowOf(view: View, name: String): Boolean =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
            ?.let { row -> views(row).any { it is TextView && it.text.toString() == name } } == true

    /**
     * Taps the first shown view in tree order that matches. first throws if none does, which fails
     * the test at that step.
     */
    private fun click(home: HomeActivity, which: (View) -> Boolean) =
        views(home.window.decorView).first { it.isShown && which(it) }.performClick()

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
