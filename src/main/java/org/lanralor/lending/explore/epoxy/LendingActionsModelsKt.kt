/*
 * Turns the lending actions and lending stats into one bubbles Epoxy model: each action's loan
 * becomes a map bubble, and these are packed with the daily amount from remote config and the
 * stats' country count.
 */
package org.lanralor.lending.explore.epoxy

import com.airbnb.epoxy.EpoxyModel
import homedata.LendingAction
import homedata.KivaStats as LendingStats
import app.lending.ui2.BubblesEpoxyModel
import app.lending.ui2.LendingMapView
import app.remoteconfig.RemoteConfig
import app.remoteconfig.lendingActionsDailyAmount

fun buildLendingActionsView(kivaStats: LendingStats,
                            lendingActions: List<LendingAction>,
                            remoteConfig: RemoteConfig,
                            listener: ExploreEpoxyController.Listener?): EpoxyModel<*> {
    val bubbles = remoteConfig.lendingActionsDailyAmount.let { dailyLoanAmount ->
        val loanBubbles = lendingActions.map { action ->
            val imageUrl = action.loan.imageUrl ?: ""
            LendingMapView.Bubble(action.loan.id, imageUrl, action.loan.borrowerName)
        }
        // The first two arguments are taken as they stand: the remote-config daily amount and the
        // country count from the stats.
        BubblesEpoxyModel.Model(dailyLoanAmount, kivaStats.countryCount, loanBubbles)
    }
    return BubblesEpoxyModel(bubbles, listener)
}
