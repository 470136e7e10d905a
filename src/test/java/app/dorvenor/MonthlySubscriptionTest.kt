/*
 * Drives the monthly-subscription view model through category, plan, checkout, category change and
 * cancellation against a local test backend, and checks the next-deposit date and the help page.
 * viewModel() builds a DorveNorViewModel from the application's generated component, with a
 * TorviDexRepository and a checkout repository over a CausesBackend API signed in as the given
 * lender. It then calls refreshIfNeeded and waits until categories, default plans and subscription
 * details have loaded. LocalBackend is started once for the class, before the application;
 * CausesBackend is made per test instance and closed after each test.
 */
package app.dorvenor

import android.webkit.WebView
import api.schema.Category
import app.analytics.BaseApplication
import app.callbacks.Availability
import app.checkout3.CheckoutRepositoryImpl
import app.di.AppComponent
import app.dorvenor.DorveNorViewState.DorveNorStep
import app.torvidex.nextDepositDate
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Date
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.android.api.torvidex.TorviDexRepository
import org.lanralor.lending.android.api.torvidex.TorviDexWebservice
import org.lanralor.lending.android.ui.dorvenor.DorveNorHelpFragment
import org.lanralor.lending.causes.CausesBackend
import org.lanralor.lending.causes.QuietLogger
import org.lanralor.lending.causes.awaitMain
import org.lanralor.lending.donation.DonationBasketTest
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime

/**
 * The monthly subscription (J40-J45) over the backend stand-in: the wizard's view model loads the
 * categories and plans, creates a chosen plan with its donation and debit day, changes the
 * category and cancels; the help page opens from a monthly-good link.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlySubscriptionTest {

    /**
     * A new one per test instance, closed by stop after each test.
     */
    private val backend = CausesBackend()

    @After
    fun stop() = backend.close()

    private fun viewModel(email: String, password: String): DorveNorViewModel {
        // Mavericks must be initialised before the view model is created.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        // Dispatchers, remote config, preferences, plans provider and user repository come from
        // the running application's component.
        val app = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // Requests made through this api are signed in as the given lender.
        val api = backend.api(email, password)
        val repository = TorviDexRepository(
            QuietLogger, TorviDexWebservice(api, QuietLogger), app.dispatcherProvider, app.remoteConfig,
            app.preferencesManager, object : Availability { override fun isAvailable() = true },
        )
        return DorveNorViewModel(
            DorveNorViewState(), repository, app.dorveNorPlansProvider, CheckoutRepositoryImpl(api, QuietLogger),
            app.userRepository,
        ).also { vm ->
            vm.refreshIfNeeded()
            // All three loads must be done before a test reads categories, plans or details.
            awaitMain { withState(vm) { it.categoriesRequest is Success && it.defaultPlans.isNotEmpty() && it.torviDexRequest is Success } }
        }
    }

    @Test
    fun wizardCreatesTheChosenPlanWithItsDonationAndDay() {
        val vm = viewModel("tobias@example.org", "lending456")
        withState(vm) { state ->
            assertEquals(6, state.categories.size)
            assertTrue(state.categories.first { it.value == Category.education }.imageURL.endsWith("education.jpg"))
            assertEquals(false, state.torviDexDetails?.isSubscriber)
        }

        vm.selectCategory(Category.education)
        // Moves the wizard past the category step.
        vm.advanceIfCurrentStep(DorveNorStep.CATEGORY)
        // No longer on the category step, so this call does nothing.
        vm.advanceIfCurrentStep(DorveNorStep.CATEGORY)
        // The second of the default plans.
        val plan = withState(vm) { it.defaultPlans[1] }
        vm.updatePlan(plan)
        vm.advanceIfCurrentStep(DorveNorStep.PLAN)
        vm.setDonation(BigDecimal("5"))
        // The quantity given here becomes the plan's day of month, 20, as the asserts below show.
        vm.setQuantity(20)
        // State changes are applied in order off the caller's thread.
        awaitMain { withState(vm) { it.plan?.dayOfMonth == 20 } }
        withState(vm) { state ->
            // Advancing twice from the category step moves one step only.
            assertEquals(DorveNorStep.CHECKOUT, state.step)
            assertEquals(Category.education, state.plan!!.category)
            // The total is the plan amount plus the 5 donation.
            assertEquals(plan.amount + BigDecimal("5"), state.plan!!.totalAmount)
        }

        // Asks for the payment client token that checkout needs.
        vm.onCreateCheck()
        awaitMain { withState(vm) { it.brainTreeClientToken is Success } }
        vm.checkout("nonce-from-sheet", "device")
        awaitMain { withState(vm) { it.createSubscriptionRequest is Success && it.torviDexDetails?.isSubscriber == true } }
        withState(vm) { state ->
            val details = state.torviDexDetails!!
            // stripTrailingZeros removes scale differences before equals compares the amounts.
            assertEquals(plan.amount.stripTrailingZeros(), details.depositAmount!!.stripTrailingZeros())
            assertEquals(BigDecimal("5"), details.donateAmount!!.stripTrailingZeros())
            assertEquals(20, details.dayOfMonth)
            assertEquals(Category.education, details.category)
            // The create request's value is the new subscription's id.
            assertEquals(details.id, state.createSubscriptionRequest())
        }
    }

    @Test
    fun subscriberChangesTheCategoryThenCancels() {
        val vm = viewModel("maren@example.org", "lending123")
        // Opening the category step with a null argument on an existing subscription puts the
        // wizard into editing.
        vm.setStep(DorveNorStep.CATEGORY, null)
        awaitMain { withState(vm) { it.isEditing } }
        withState(vm) { state ->
            assertTrue(state.isCategoryStep)
            assertEquals(Category.women, state.category)
            // The subscription's amount of 25 includes its donation of 2.50.
            assertEquals(BigDecimal("22.5"), state.plan!!.amount.stripTrailingZeros())
            assertEquals(BigDecimal("25"), state.plan!!.totalAmount.stripTrailingZeros())
        }

        vm.persistCategory(Category.refugees)
        // Waits for the request and for the details to show the new category.
        awaitMain { withState(vm) { it.updateCategoryRequest is Success && it.torviDexDetails?.category == Category.refugees } }
        assertEquals(Category.refugees, withState(vm) { it.category })

        vm.cancel()
        awaitMain { withState(vm) { it.cancelRequest is Success && it.torviDexDetails?.isSubscriber == false } }
        // Resets the wizard: editing off, no plan, back on the category step.
        vm.resetCheckoutState()
        awaitMain { withState(vm) { !it.isEditing && it.plan == null && it.step == DorveNorStep.CATEGORY } }
    }

    /** The next deposit falls on the plan's day in Los Angeles time: this month while it is ahead, else next month. */
    @Test
    fun nextDepositFallsOnThePlansDayInServerTime() {
        // The stand-in's subscriber deposits on the 15th.
        val details = withState(viewModel("maren@example.org", "lending123")) { it.torviDexDetails!! }
        // Turns an ISO timestamp with an offset into a Date at that instant.
        val from = { at: String -> Date.from(OffsetDateTime.parse(at).toInstant()) }
        // A reference time before the 15th, in Los Angeles time, gives the 15th of the same month
        // at local midnight.
        assertEquals(ZonedDateTime.parse("2026-01-15T00:00-08:00[America/Los_Angeles]"), details.nextDepositDate(from("2026-01-10T12:00-08:00")))
        // Already February in UTC, still January 31st in Los Angeles.
        assertEquals(ZonedDateTime.parse("2026-02-05T00:00-08:00[America/Los_Angeles]"), details.copy(dayOfMonth = 5).nextDepositDate(from("2026-01-31T17:00-08:00")))
    }

    @Test
    fun helpPageShowsTheSiteFaq() {
        // The deep link opens the monthly-good screen in the modal host.
        val activity = DonationBasketTest.start("lendwell-lending://monthly-good")
        val host = DonationBasketTest.modalHost(activity)
        assertEquals(R.id.screen_monthly_good, host.navController.currentDestination?.id)
        // The modal's help action, which no screen names (the portfolio's monthly card opens the page in its tab).
        host.navController.navigate(activity.resources.getIdentifier("action_monthly_good_to_help", "id", activity.packageName))
        DonationBasketTest.idle()

        val help = host.childFragmentManager.primaryNavigationFragment as DorveNorHelpFragment
        // The help page's WebView is read through its Robolectric shadow for the last URL it
        // loaded.
        val url = shadowOf(help.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The URL is passed as the failure message, so a failed check shows what was loaded.
        assertTrue(url, url.startsWith("https://") && "frequently-asked-questions" in url && "utm_source" in url)
    }

    companion object {
        /** Before the application: the tab under the modal loads from the stand-in through the app's own settings. */
        @BeforeClass
        @JvmStatic
        fun startServer() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = LocalBackend.stop()
    }
}

