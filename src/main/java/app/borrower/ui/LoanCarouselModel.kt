/*
 * Builds one horizontally scrolling Epoxy carousel of loan cards and wraps it in a model group.
 * The companion's buildModels runs first, inside the superclass constructor call, so it cannot use
 * instance state. It shuffles the categories that have loans and makes one card per category from
 * that category's first loan. It wires each card's callbacks to record the card's position in the
 * shared carouselPositions map before forwarding. Later, a visibility change to state 0 reports
 * the first category to onCategoryRowVisible.
 */
package app.borrower.ui

import android.view.View
import app.basket2.CategoryRow
import app.basket2.LoanItem
import app.basket2.decapitalizeUse
import app.basket2.formatAmountRemaining
import app.basket2.fundraisingAvailable
import app.basket2.fundraisingRemaining
import app.basket2.isFundraising
import app.basket2.percentFunded
import app.kiva.ui.DimenResources
import app.ui.LayoutIds
import app.util.orZero
import app.util.orZeroInt
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder
import java.math.BigDecimal
import kotlin.random.Random
import org.threeten.bp.temporal.ChronoUnit

open class LoanCarouselModel(
  private val model: CarouselModel,
  onLoanItemSelected: (LoanItem, CategoryRow, Int) -> Unit,
  onAddToBasketSelected: (BigDecimal, LoanItem, CategoryRow, Int) -> Unit,
  private val onCategoryRowVisible: ((CategoryRow, Int) -> Unit)?
) : EpoxyModelGroup(LayoutIds.CAROUSEL, buildModels(model, onLoanItemSelected, onAddToBasketSelected)) {

  override fun onVisibilityStateChanged(index: Int, holder: ModelGroupHolder) {
    super.onVisibilityStateChanged(index, holder)
    // 0 is the visible state
    if (index == 0) {
      // The categories list must not be empty here, because first() throws NoSuchElementException
      // on an empty list, even though buildModels accepts categories without loans.
      onCategoryRowVisible?.invoke(model.categories.first(), model.index)
    }
  }

  /**
   * carouselPositions is held by reference, so the click handlers write positions back into the
   * caller's own map. defaultNoteSize is both shown on the lend button and sent with
   * add-to-basket.
   */
  data class CarouselModel(
    val index: Int,
    val categories: List<CategoryRow>,
    val profileDescriptionMaxLines: Int,
    val carouselPositions: MutableMap<String, Int>,
    val carouselLimit: Int,
    val defaultNoteSize: Double
  )

  companion object {
    // Categories with loans, shuffled with a time-based seed, each paired with its first loan
    private fun pairLoansWithCategories(categories: List<CategoryRow>): List<Pair<CategoryRow, LoanItem>> {
      // Truncating to the hour keeps the seed, and so the order, the same for every build within
      // one hour: builds at 10:05 and 10:55 shuffle alike, and 11:00 reshuffles.
      val random = Random(nt.t_2.now().truncatedTo(ChronoUnit.HOURS).toInstant().toEpochMilli())
      return categories
        .filter { it.loans.isNotEmpty() }
        .shuffled(random)
        .map { category -> category to category.loans.first() }
    }

    private fun scrollToSavedPosition(model: CarouselModel, carousel: CarouselModel_, recyclerView: Carousel) {
      // Only the "carousel_first_use" entry is read here. It scrolls only when the index falls
      // inside the carousel's model list: with 4 cards, indices 0 to 3 scroll and 4 is ignored.
      model.carouselPositions["carousel_first_use"].orZeroInt().let {
        if (it <= carousel.models().size - 1) {
          recyclerView.scrollToPosition(it)
        }
      }
    }

    private fun scheduleFirstUse(model: CarouselModel, carousel: CarouselModel_, recyclerView: Carousel, i: Int) {
      // Posting defers the scroll until after the bind callback has returned, instead of running
      // it in the middle of binding.
      recyclerView.post {
        scrollToSavedPosition(model, carousel, recyclerView)
      }
    }

    private fun onLoanItemClicked(model: CarouselModel, category: CategoryRow, onLoanItemSelected: (LoanItem, CategoryRow, Int) -> Unit, loan: LoanItem, item: CarouselLoanItemModel, holder: BorrowerProfileModel.Holder, view: View, i: Int) {
      // The key is built from the category name, so two categories with the same name share one
      // saved position.
      model.carouselPositions["carousel_${category.name}"] = i
      onLoanItemSelected.invoke(loan, category, i)
    }

    private fun onAddToBasketClicked(model: CarouselModel, category: CategoryRow, onAddToBasketSelected: (BigDecimal, LoanItem, CategoryRow, Int) -> Unit, loan: LoanItem, item: CarouselLoanItemModel, holder: BorrowerProfileModel.Holder, view: View, i: Int) {
      model.carouselPositions["carousel_${category.name}"] = i
      // Going through toString keeps the decimal as printed: 0.1 becomes exactly 0.1 rather than
      // the double's long binary expansion.
      onAddToBasketSelected.invoke(BigDecimal(model.defaultNoteSize.toString()), loan, category, i)
    }

    private fun loanAmountOrZero(loanItem: LoanItem): BigDecimal {
      // Gives a nonzero amount only when the remaining amount is nonzero, and then the available
      // amount decides. So remaining 50 with available 0 still yields zero and disables lending on
      // the card.
      return (if (loanItem.fundraisingRemaining().orZero().toDouble() != 0.0) loanItem.fundraisingAvailable().orZero() else BigDecimal.ZERO)
        .orZero()
    }

    fun buildModels(
      model: CarouselModel,
      onLoanItemSelected: (LoanItem, CategoryRow, Int) -> Unit,
      onAddToBasketSelected: (BigDecimal, LoanItem, CategoryRow, Int) -> Unit
    ): List<EpoxyModel<*>> {
      val models = mutableListOf<EpoxyModel<*>>()

      // The result always holds exactly one carousel; if no category has loans, that carousel has
      // no cards.
      pairLoansWithCategories(model.categories).also { loans ->
        val carousel = CarouselModel_()
          .id("carousel_first_use")
          .hasFixedSize(true)
          .paddingRes(DimenResources.CAROUSEL_PADDING)
          .numViewsToShowOnScreen(1.15f)
          .onBind { carousel: CarouselModel_, recyclerView: Carousel, i: Int ->
            scheduleFirstUse(model, carousel, recyclerView, i)
          }
          .models(
            loans.map { (category, loan) ->
              CarouselLoanItemModel()
                .setTitle("category_row_item_${loan.loanId}")
                .setDescription(loan.imageUrl)
                .setTag(loan.loanName)
                .setCaption(loan.country.orEmpty())
                .setHint(loan.decapitalizeUse())
                .setIcon(loan.matchingDetails)
                .setCount(model.profileDescriptionMaxLines)
                .setWidth(loan.percentFunded())
                .setLabel(loan.formatAmountRemaining())
                .setEnabled2(loan.isFundraising())
                .setSpanSize(LayoutIds.SPAN_SIZE)
                .setMaxLines(loan.loanId)
                .setSpotlightLabel(category.name)
                .setShowLendNowButton(true)
                .setLendNowButtonAmount(model.defaultNoteSize)
                .setCanLendMoney(loanAmountOrZero(loan).toDouble() != 0.0)
                .setOnBind { item, holder, view, i ->
                  onLoanItemClicked(model, category, onLoanItemSelected, loan, item, holder, view, i)
                }
                .setClickListener { item, holder, view, i ->
                  onAddToBasketClicked(model, category, onAddToBasketSelected, loan, item, holder, view, i)
                }
            }
          )

        models.add(carousel)
      }

      return models
    }
  }
}
