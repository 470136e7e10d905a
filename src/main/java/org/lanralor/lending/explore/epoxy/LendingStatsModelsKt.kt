/*
 * Builds the Epoxy model for the lending stats view from the stats, the login state and a listener
 * that handles sign-up taps.
 */
package org.lanralor.lending.explore.epoxy

import com.airbnb.epoxy.EpoxyModel
import homedata.KivaStats as LendingStats
import app.kiva.ui.LendingStatsView
import stats.LendingStatsViewModel_
import app.util.formatCurrencyNoDecimals

fun buildLendingStatsView(kivaStats: LendingStats,
                          isLoggedIn: Boolean,
                          listener: ExploreEpoxyController.Listener): EpoxyModel<*> {
    // The fixed id lets Epoxy treat this as the same model across rebuilds, so only one stats view
    // can appear per controller.
    return LendingStatsViewModel_()
        .id("kivaStatsView")
        .statsModel(
            LendingStatsView.Model(
                kivaStats.lenderCount,
                kivaStats.amountFunded.formatCurrencyNoDecimals(),
                kivaStats.borrowerCount,
                kivaStats.repaymentRate,
                isLoggedIn
            )
        )
        .onSignUpClick { _ -> listener.onSignUpRequested() }
}
