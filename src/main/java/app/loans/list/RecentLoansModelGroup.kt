/*
 * Builds the Epoxy models for a recent-loans section and hands them to EpoxyModelGroup when the
 * group is constructed. While model.isLoading is true, the list is a shimmer header plus a
 * carousel of four placeholder cards. Otherwise it is a portfolio header with a view-all callback,
 * followed by a carousel with one LenderLoanItem per LoanItemData. Model.carouselPositions is
 * shared mutable state: a click stores the item's position under "recent_loans", and each bind of
 * the carousel posts a scroll back to that stored position.
 */
package app.loans.list

import app.borrower.ui.LoanItemPlaceholderModel
import app.borrower.ui.ShimmerContainerModel
import app.borrower.ui.ShimmerPlaceholderView.ShimmerPlaceholderModel
import app.lending.ui.LayoutIds
import app.loan.strings.MetricsSource
import app.loan.strings.StatusTextSource
import app.loans.list.LoanItemModel.LoanItemData
import app.models.PortfolioHeaderViewModel
import app.models.UpdateHeaderView
import app.util.orZeroInt
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup

/**
 * buildModels runs inside the superclass call, so it must live in the companion object, and the
 * models are fixed once the group is constructed.
 */
class RecentLoansModelGroup constructor(
  model: Model,
  colors: MetricsSource,
  strings: StatusTextSource,
  viewAllListener: () -> Unit,
  viewItemListener: (LoanItemData) -> Unit
) : EpoxyModelGroup(LayoutIds.recentLoansGroup, buildModels(model, colors, strings, viewAllListener, viewItemListener)) {

  /**
   * carouselPositions is written on click and read on bind, so handing the same map to a later
   * group carries the scroll position across rebuilds.
   */
  data class Model(
    val title: Int,
    val models: List<LoanItemData>,
    val isLoading: Boolean,
    val carouselPositions: MutableMap<String, Int>
  )

  companion object {
    private fun buildLoanCarousel(numItemsToFit: Float): List<EpoxyModel<*>> {
      return listOf(
          ShimmerContainerModel()
              .setTitle("recent_loan_header")
              .populate(ShimmerPlaceholderModel(LayoutIds.recentLoanHeaderShimmer)),
          CarouselModel_()
              .id("carousel_recent_loans")
              .paddingDp(18)
              .numViewsToShowOnScreen(numItemsToFit)
              .models(
                  (0..3).map {
                    // The range 0..3 is inclusive, giving four placeholders with ids
                    // recent_loan_item_0 to recent_loan_item_3.
                    LoanItemPlaceholderModel()
                      .id("recent_loan_item_$it")
                      .setIndex(it)
                  }
              )
      )
    }

    fun buildModels(
      model: Model,
      colors: MetricsSource,
      strings: StatusTextSource,
      viewAllListener: () -> Unit,
      clickListener: (LoanItemData) -> Unit
    ): List<EpoxyModel<*>> {
      // One loan shows as a single full card; any other count, including zero, gives 1.5 cards on
      // screen.
      val numItemsToFit = if (model.models.size == 1) {
        1f
      } else {
        1.5f
      }
      return if (model.isLoading) {
        buildLoanCarousel(numItemsToFit)
      } else {
        val views = mutableListOf<EpoxyModel<*>>()
        // The header's boolean is true only when there is more than one loan: two items give true,
        // one gives false.
        val header = PortfolioHeaderViewModel()
            .setText("recent_loan_header")
            .setPopulate(
                UpdateHeaderView.UpdateHeaderModel(
                    model.title,
                    model.models.size > 1
                )
            )
            .setCallback(viewAllListener)
        val carouselModel = CarouselModel_()
            .paddingDp(18)
            .numViewsToShowOnScreen(numItemsToFit)
            .onBind { carouselModel, carousel, position ->
              restoreCarouselPosition(model, "recent_loans", carouselModel, carousel)
            }
        carouselModel.models(
            model.models.map { item ->
              LenderLoanItem()
                .setKey("recent_loan_${item.id}")
                .setModel(item)
                .setColors(colors)
                .setStringProvider(strings)
                .setClickListener { _, _, _, position ->
                  onItemClicked(
                      model,
                      "recent_loans",
                      clickListener,
                      item,
                      position
                  )
                }
            }
        )
        views.add(header)
        views.add(carouselModel)
        views
      }
    }

    // Remembers the clicked position so the carousel can scroll back to it when rebound.
    private fun onItemClicked(
      model: Model,
      carouselPositionKey: String,
      clickListener: (LoanItemData) -> Unit,
      item: LoanItemData,
      position: Int
    ) {
      // The position is stored before clickListener runs, so anything the listener triggers
      // already finds the new position.
      model.carouselPositions.put(carouselPositionKey, position)
      clickListener(item)
    }

    private fun restoreCarouselPosition(
      model: Model,
      carouselPositionKey: String,
      carouselModel: CarouselModel_,
      carousel: Carousel
    ) {
      // post defers the scroll to the view's message queue, so it runs after the current bind
      // returns.
      carousel.post {
        scrollToSavedPosition(model, carouselPositionKey, carouselModel, carousel)
      }
    }

    private fun scrollToSavedPosition(
      model: Model,
      carouselPositionKey: String,
      carouselModel: CarouselModel_,
      carousel: Carousel
    ) {
      val savedPosition = model.carouselPositions[carouselPositionKey].orZeroInt()
      // Positions past the current list are skipped. With three models, a saved 3 fails 3 <= 2 and
      // nothing scrolls, while a saved 2 scrolls.
      if (savedPosition <= carouselModel.models().size - 1) {
        carousel.scrollToPosition(savedPosition)
      }
    }
  }
}
