/*
 * Builds a fixed group of two Epoxy models, a stats header followed by a bubble grid, and lays
 * them out with the bubbles grid layout. The companion assembles the list passed to the
 * EpoxyModelGroup constructor. Tapping a bubble is forwarded to the optional controller listener
 * as a tab navigation.
 */
package app.lending.ui2

import android.os.Bundle
import app.explore.LayoutIds
import app.explore.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import org.lanralor.lending.explore.epoxy.ExploreEpoxyController

class BubblesEpoxyModel(model: Model, listener: ExploreEpoxyController.Listener?) :
  EpoxyModelGroup(
    LayoutIds.bubblesGrid,
    HeaderAndBubblesBuilder.buildModels(model, listener)
  ) {

  data class Model(
    val dailyLoanAmount: String,
    val numCountries: Int,
    val bubbles: List<LendingMapView.Bubble>
  )

  companion object HeaderAndBubblesBuilder {
    fun buildModels(
      model: Model,
      listener: ExploreEpoxyController.Listener?
    ): MutableList<EpoxyModel<*>> {
      // The order matters here: the header goes first, so it renders above the grid.
      val models = mutableListOf<EpoxyModel<*>>()
      val headerModel = LendingActionsHeaderViewModel()
        .setDescription("lendingActions_headerView")
        .setPopulateModel(LendingStatsView.Model(model.dailyLoanAmount, model.numCountries))
      models.add(headerModel)

      val bubblesModel = BubbleHeadGridViewModel()
        .setDescription("lendingActions_BubbleHeadView")
        .setListener {
          // If listener is null, taps do nothing. Otherwise the tapped bubble's id is passed under
          // the "loanId" key.
          listener?.onTabNavigated(
            ViewIds.lendingTab,
            Bundle().apply { putInt("loanId", it.id) })
        }
        .setPopulateModel(LendingMapView.Model(model.bubbles))
      models.add(bubblesModel)
      return models
    }
  }
}
