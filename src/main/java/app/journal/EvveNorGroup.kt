/*
 * Builds the journal-updates section as one Epoxy model group: a header plus a horizontal carousel
 * of update cards, or a shimmer header and four placeholder cards while loading. The constructor
 * runs buildModels once, so each group instance holds a fixed model list. The Model's
 * carouselPositions map is the shared state: a card click stores its adapter position under
 * "recent_updates", and each later carousel bind posts a scroll back to that stored position.
 */
package app.journal

import android.view.View
import app.borrower.ui.EmptyCarousel
import app.borrower.ui.ShimmerContainerModel
import app.borrower.ui.ShimmerPlaceholderView.ShimmerPlaceholderModel
import app.lending.ui.LayoutIds
import app.loan.strings.LoanTextSource
import app.models.UpdateHeaderView.UpdateHeaderModel
import app.models.PortfolioHeaderViewModel
import app.util.orZeroInt
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup

open class EvveNorGroup(
  model: Model,
  provider: LoanTextSource,
  viewAll: () -> Unit,
  clickListener: (JournalUpdateModel.Model) -> Unit
) : EpoxyModelGroup(LayoutIds.evveNorGroup, buildModels(model, provider, viewAll, clickListener)) {

  companion object {

    // Restores the carousel to the last clicked update, if it is still in range
    private fun scrollToRecentUpdates(
      model: Model,
      carousel: CarouselModel_,
      view: Carousel
    ) {
      // A missing key falls back through orZeroInt. With an empty carousel, size minus one is -1,
      // so even position 0 is skipped; with five cards and a stored 4 the scroll runs, but once
      // the list shrinks to three it does not.
      val position = model.carouselPositions["recent_updates"].orZeroInt()
      if (position <= carousel.models().size - 1) {
        view.scrollToPosition(position)
      }
    }

    private fun onCarouselBound(
      model: Model,
      carousel: CarouselModel_,
      view: Carousel,
      position: Int
    ) {
      // Posted rather than run inline, so the scroll happens after the current bind has returned.
      view.post { scrollToRecentUpdates(model, carousel, view) }
    }

    private fun onItemClick(
      model: Model,
      clickListener: (JournalUpdateModel.Model) -> Unit,
      item: JournalUpdateModel.Model,
      carouselItem: CarouselItem,
      holder: JournalUpdateModel.UpdateHolder,
      view: View,
      position: Int
    ) {
      // Stored before the listener fires, so a rebuild that reuses this same map scrolls back to
      // the clicked card.
      model.carouselPositions["recent_updates"] = position
      clickListener(item)
    }

    fun buildModels(
      model: Model,
      provider: LoanTextSource,
      viewAll: () -> Unit,
      clickListener: (JournalUpdateModel.Model) -> Unit
    ): List<EpoxyModel<*>> {
      val models = mutableListOf<EpoxyModel<*>>()
      // A single update fills the width (1.0); any other count, including zero, shows 1.5 views so
      // the next card peeks in.
      val numberToShow = if (model.models.size == 1) 1.0f else 1.5f

      if (model.isLoading) {
        val emptyContainerModel =
          ShimmerContainerModel().setTitle("updateHeaderView")
            .populate(
              ShimmerPlaceholderModel(LayoutIds.evveNorShimmer)
            )
        models += emptyContainerModel

        // Shares its id with the loaded carousel, so Epoxy treats the placeholder and the real
        // carousel as the same item when loading ends.
        models += CarouselModel_()
          .id("carousel_journal_update")
          .paddingDp(18)
          .numViewsToShowOnScreen(numberToShow)
          .models(
            (0..3).map { index ->
              EmptyCarousel().id("journal_item_$index").setIndex(index)
            }
          )
      } else {
        models += PortfolioHeaderViewModel().setText("updateHeaderView")
          .setPopulate(
            UpdateHeaderModel(
              model.title,
              model.models.size > 1
            )
          )
          .setCallback(viewAll)

        models += CarouselModel_()
          .id("carousel_journal_update")
          .paddingDp(18)
          .numViewsToShowOnScreen(numberToShow)
          .onBind { carousel, view, position ->
            onCarouselBound(model, carousel, view, position)
          }
          .models(
            model.models.map { item ->
              CarouselItem().title("journal_item_${item.id}")
                .model(item)
                .clickListener { carouselItem, holder, view, position ->
                  onItemClick(model, clickListener, item, carouselItem, holder, view, position)
                }
                .stringProvider(provider)
            }
          )
      }
      return models
    }
  }

  data class Model(
    val title: Int,
    val models: List<JournalUpdateModel.Model>,
    val isLoading: Boolean,
    val carouselPositions: MutableMap<String, Int>
  )
}
