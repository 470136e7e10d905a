package org.lanralor.lending.portfolio

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState.DorveNorStep
import app.repayment.ui.RepaymentsGroupModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.withState
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.lanralor.lending.android.ui.dorvenor.DorveNorFragment
import org.lanralor.lending.donation.DonationBasketTest
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.awaitText
import org.lanralor.lending.testing.visibleText
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.YearMonth
import summary.CategorySummaryModel
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * The lender's portfolio screens, reached from the app's start: the launcher activity over the
 * backend stand-in, with a lender signed in through the app's own credential storage.
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioScreensTest {

    companion object {
        /** The server's origin is set before the application, and so its sign-in client, is made. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalBackend.stop()

        /** Clicks the clickable view that holds [label], then lets the screen settle. */
        fun tap(activity: HomeActivity, label: String) {
            fun find(view: View): View? = when {
                view is TextView && view.text?.toString() == label && view.isShown -> view
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            var view = find(activity.window.decorView) ?: throw AssertionError("no $label")
            while (!view.isClickable) view = view.parent as View
            view.performClick()
            idle()
        }

        /** Signs maren in, runs [prepare], then starts the app and selects the Portfolio tab. */
        fun startOnPortfolio(prepare: suspend (AppComponent) -> Unit = {}): ActivityController<HomeActivity> {
            Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
            val app = RuntimeEnvironment.getApplication() as BaseApplication
            val component = app.generatedComponent() as AppComponent
            val credentials = component.authenticationApi
                .login("maren@example.org", "lending123", "Username-Password-Authentication").execute()
            // The storage hops to the main thread, so the looper runs while the save completes.
            val saving = CoroutineScope(Dispatchers.Default).launch {
                component.credentialsStorage.saveCredentials(credentials)
                prepare(component)
            }
            while (!saving.isCompleted) idle()
            // The returning lender's interstitial counts as just seen, so the start stays on the tabs.
            component.preferencesManager.savePreference("prefs_key_redirector_last_seen_interstitial", System.currentTimeMillis())
            val intent = Intent(app, HomeActivity::class.java).setAction(Intent.ACTION_MAIN)
            val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
            idle()
            controller.get().findViewById<BottomNavigationView>(R.id.bottom_nav_bar).selectedItemId = R.id.primary_portfolio_graph
            idle()
            return controller
        }

        fun idle() = repeat(10) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        /** The button [id] of the dashboard's monthly card, once the card is listed, scrolled into view. */
        fun monthlyCardButton(activity: HomeActivity, id: Int): View {
            val list = activity.findViewById<RecyclerView>(R.id.portfolio_recycler_view)
            fun card() = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is CategorySummaryModel }
            repeat(100) { if (card() < 0) idle() }
            list.scrollToPosition(card())
            idle()
            return list.findViewHolderForAdapterPosition(card())!!.itemView.findViewById(id)
        }

        /** The activity's monthly wizard view model, as [screen] holds it. */
        fun dorveNorViewModel(screen: Fragment): DorveNorViewModel =
            generateSequence<Class<*>>(screen.javaClass) { it.superclass }.firstNotNullOf { type -> type.declaredMethods.find { it.name == "getViewModel" } }
                .let { it.isAccessible = true; it.invoke(screen) as DorveNorViewModel }
    }

    /** J49: the journal updates of the lender's loans are listed. */
    @Test
    fun journalUpdatesListTheLendersUpdates() {
        openSignedIn("action_portfolio_to_journal_updates") {
            it.containsAll(listOf("Updates", "Nadia in Tajikistan", "Loan disbursed", "Luz in Guatemala", "Fully repaid"))
        }
    }

    /** J47: the lender's loans are listed under the screen's title. */
    @Test
    fun myLoansListTheLendersLoans() {
        openSignedIn("action_portfolio_to_loans") { text -> text.contains("My loans") && text.any { it.startsWith("Nadia in Tajikistan") } }
    }

    /** J47: a borrower in the lender's loans opens the borrower's profile. */
    @Test
    fun myLoansBorrowerOpensTheProfile() {
        openSignedIn("action_portfolio_to_loans") { text -> text.any { it.startsWith("Nadia in Tajikistan") } }
        tap(activity, visibleText(activity.window.decorView).first { it.startsWith("Nadia in Tajikistan") })
        assertEquals(1025, shownProfile().requireArguments().getInt("loanId"))
    }

    /** J48: the repayments of the selected month are listed under the month's name; a row opens its loan. */
    @Test
    fun repaymentsForAMonthListTheLoansRepaying() {
        // The month of a repayment 12 days ahead, as the dashboard's month selector picks it.
        val day = java.time.LocalDate.now().plusDays(12)
        val month = YearMonth.of(day.year, day.monthValue)
        val title = month.month.getDisplayName(TextStyle.FULL, Locale.US) + " " + month.year
        openSignedIn("action_portfolio_to_loan_repayments", { it.userRepaymentsManager.loadRepaymentsForMonth(month) }) {
            it.contains(title) && it.contains("Pedro · \$3.57")
        }
        // A repayment's row opens its loan.
        tap(activity, "Pedro · \$3.57")
        assertEquals(1022, shownProfile().requireArguments().getInt("loanId"))
    }

    /** J50: tapping an update in the list opens it, with its body; its loan button opens the loan. */
    @Test
    fun tappingAJournalUpdateShowsItsDetail() {
        openSignedIn("action_portfolio_to_journal_updates") { "Loan disbursed" in it }
        tap(activity, "Loan disbursed")
        val text = visibleText(activity.window.decorView)
        assertTrue(text.toString(), text.containsAll(listOf("Loan disbursed", "Nadia received the loan and has ordered new shelves.")))
        // The update's loan button opens that loan's profile.
        tap(activity, "See the update from Nadia")
        assertEquals(1025, shownProfile().requireArguments().getInt("loanId"))
    }

    /** J40: the monthly card's Edit buttons open the monthly wizard in the modal, at the amount step and at the category step. */
    @Test
    fun monthlyCardEditButtonsOpenTheWizardAtTheirStep() {
        openSignedIn(null) { true }
        for ((button, step) in listOf(R.id.card_primary_button to DorveNorStep.PLAN, R.id.card_tertiary_button to DorveNorStep.CATEGORY)) {
            monthlyCardButton(activity, button).performClick()
            idle()
            // The tab starts its activity destination; Android hands the link to the running launcher activity.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, activity.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
            controller.newIntent(started)
            idle()
            val wizard = DonationBasketTest.modalHost(activity).childFragmentManager.primaryNavigationFragment!!
            assertEquals(DorveNorFragment::class.java, wizard.javaClass)
            assertEquals(step, withState(dorveNorViewModel(wizard)) { it.step })
            activity.dismiss()
            idle()
        }
    }

    /** The dashboard's repayments chart: the first bar, the top one, selects and highlights January. */
    @Test
    fun repaymentsChartFirstBarSelectsJanuary() {
        openSignedIn(null) { true }
        val list = activity.findViewById<RecyclerView>(R.id.portfolio_recycler_view)
        fun chart() = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is RepaymentsGroupModel }
        repeat(100) { if (chart() < 0) idle() }
        list.scrollToPosition(chart())
        idle()
        fun bar() = list.findViewHolderForAdapterPosition(chart())!!.itemView.findViewById<View>(R.id.repayment_bar_1)
        bar().performClick()
        awaitText(activity) { "Expected in January" in it }
        assertTrue(bar().isSelected)
    }

    /** The borrower profile that the tab's host shows now. */
    private fun shownProfile(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_default) as NavHostFragment
        val profile = host.childFragmentManager.fragments.last()
        assertEquals("BorrowerProfileFragment", profile.javaClass.simpleName)
        return profile
    }

    private lateinit var controller: ActivityController<HomeActivity>
    private val activity get() = controller.get()

    /** Signs maren in, starts the app on the Portfolio tab, takes its action (if any) and waits until [shown] holds for the screen. */
    private fun openSignedIn(action: String?, prepare: suspend (AppComponent) -> Unit = {}, shown: (List<String>) -> Boolean) {
        controller = startOnPortfolio(prepare)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_default) as NavHostFragment
        action?.let { host.navController.navigate(activity.resources.getIdentifier(it, "id", activity.packageName)) }
        awaitText(activity, shown)
    }
}
