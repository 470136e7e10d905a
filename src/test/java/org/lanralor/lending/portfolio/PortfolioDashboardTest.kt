package org.lanralor.lending.portfolio

import app.analytics.BaseApplication
import app.di.AppComponent
import app.di.ViewModelComponent
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.withState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.causes.awaitMain
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The portfolio dashboard (J46) over the backend stand-in, with a lender signed in through the
 * app's own credential storage: its view model, built by the app's view-model map, loads what the
 * dashboard shows.
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioDashboardTest {

    /** J46: a signed-in lender's balances, stats and portfolio come from the backend. */
    @Test
    fun signedInLenderGetsBalancesAndStats() {
        val vm = signedInViewModel()
        awaitMain { withState(vm) { it.userBalancesRequest is Success && it.userStatsRequest is Success } }
        withState(vm) { state ->
            val balances = state.userBalancesRequest()!!
            assertEquals(0, BigDecimal("48.50").compareTo(balances.balance))
            assertEquals(0, BigDecimal("25.00").compareTo(balances.promoBalance))
            // Maren holds nine loans, so the dashboard shows her portfolio and not the intro.
            assertEquals(9, state.userStats?.loanCount)
            assertTrue(state.hasPortfolio())
            assertTrue(state.shouldShowBalances())
        }
    }

    /** J46: "happening now" shows three lending actions and moves on by one as its cycle ticks. */
    @Test
    fun happeningNowShowsThreeActionsAndRotatesByOne() {
        val vm = signedInViewModel()
        awaitMain { withState(vm) { it.lendingActionsRequest is Success } }
        val all = withState(vm) { it.lendingActionsRequest()!! }
        assertTrue(all.size > 4)
        assertEquals(all.take(3), withState(vm) { it.lendingActions })

        vm.startZenmeRelCycle()
        awaitMain { withState(vm) { it.lendingActionsOffset == 1 } }
        vm.stopZenmeRelCycle()
        assertEquals(all.subList(1, 4), withState(vm) { it.lendingActions })
    }

    private fun signedInViewModel(): PortfolioViewModel {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val credentials = component.authenticationApi
            .login("maren@example.org", "lending123", "Username-Password-Authentication").execute()
        val saving = CoroutineScope(Dispatchers.Default).launch { component.credentialsStorage.saveCredentials(credentials) }
        awaitMain { saving.isCompleted }
        @Suppress("UNCHECKED_CAST")
        val factory = ViewModelComponent(component).viewModelFactories[PortfolioViewModel::class.java]
            as AssistedViewModelFactory<PortfolioViewModel, PortfolioViewState>
        return factory.create(PortfolioViewState()).also { it.refresh() }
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
