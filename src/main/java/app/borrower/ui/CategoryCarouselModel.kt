/*
 * Builds one category row as a group of three child models: a divider with the headline's
 * sub-headline, a header with title, optional description and optional view-all link, and a
 * horizontal carousel of at most carouselLimit loan items. The caller's carouselPositions map,
 * keyed "carousel_<category name>", is written with an item's position whenever that item's
 * setOnBind or setClickListener handler runs. Each carousel bind posts a task that reads the map
 * back and scrolls there. A visibility state of 0 reports the category and row index.
 */
package app.borrower.ui

import android.view.View
import app.R
import app.basket2.CategoryRow
import app.basket2.LoanItem
import app.basket2.decapitalizeUse
import app.basket2.formatAmountRemaining
import app.basket2.isFundraising
import app.basket2.percentFunded
import app.util.orZeroInt
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder

/**
 * Children are built once, in the constructor, from the model and callbacks given here, and the
 * group never rebuilds them, so new data needs a new instance. Only onCategoryRowVisible is kept
 * as a field, for visibility events.
 */
open class CategoryCarouselModel(
    private val model: Model,
    onLoanItemSelected: (LoanItem, Int) -> Unit,
    onAddToBasketSelected: (LoanItem, Int, Boolean) -> Unit,
    onCategoryRowClicked: ((CategoryRow) -> Unit)?,
    private val onCategoryRowVisible: ((CategoryRow, Int) -> Unit)?
) : EpoxyModelGroup(
    R.layout.category_carousel,
    buildModels(model, onLoanItemSelected, onAddToBasketSelected, onCategoryRowClicked)
) {
    /**
     * carouselPositions is mutated by the item handlers, so positions survive rebuilds only if the
     * same map outlives this group. loanIdsInBasket, showAddToCart and basketIsLoading are read
     * once, when children are built.
     */
    data class Model(
        val index: Int,
        val category: CategoryRow,
        val headline: CategoryRow.Headline,
        val categoryDescMaxLines: Int,
        val profileDescriptionMaxLines: Int,
        val carouselPositions: MutableMap<String, Int>,
        val carouselLimit: Int,
        val showAddToCart: Boolean = false,
        val basketIsLoading: Boolean = false,
        val loanIdsInBasket : List<Int> = listOf(),
        val shouldLinkToCategoryList : Boolean = true
    )

    /**
     * Super runs first so the group keeps its own visibility handling; any other state, or a null
     * callback, ends here.
     */
    override fun onVisibilityStateChanged(position: Int, view: ModelGroupHolder) {
        super.onVisibilityStateChanged(position, view)

        // State 0 means the group has become visible
        if (position == 0 && onCategoryRowVisible != null) {
            onCategoryRowVisible.invoke(model.category, model.index)
        }
    }

    companion object {
        /**
         * Returns exactly three models, in the order divider, header, carousel. Their ids embed
         * category.name, so they stay distinct only while each row has its own category name. When
         * onAddToBasketSelected is null, basket clicks only record the position.
         */
        fun buildModels(
            model: Model,
            onLoanItemSelected: (LoanItem, Int) -> Unit,
            onAddToBasketSelected: ((LoanItem, Int, Boolean) -> Unit)?,
            onCategoryRowClicked: ((CategoryRow) -> Unit)?
        ) : List<EpoxyModel<*>> {
            val category = model.category
            val models = mutableListOf<EpoxyModel<*>>()

            CategoryDividerViewModel()
                .setId("carousel_divider_${category.name}")
                .populate(CategoryDividerView.Model(name = model.headline.subHeadline))
                .also { models.add(it) }

            CarouselHeaderModel()
                .setTitle("carousel_header_${category.name}")
                .setPopulateModel(
                    SectionHeaderView.Model(
                        title = model.headline.headline,
                        description = category.description,
                        maxLines = model.categoryDescMaxLines,
                        showDescription = category.description.isNotEmpty(),
                        showViewAll = model.shouldLinkToCategoryList
                    )
                )
                .setViewAllListener {
                    onHeadlineClick(onCategoryRowClicked, category, it)
                }
                .also { models.add(it) }

            // For example, 12 loans with carouselLimit 8 keep the first 8, and a limit above the
            // list size keeps all of them. A negative limit makes take throw
            // IllegalArgumentException.
            val limit = category.loans.take(model.carouselLimit)
            // 1.15 views on screen shows one full item plus a sliver of the next; every bind
            // schedules a scroll back to the stored position.
            CarouselModel_()
                .id("carousel_${category.name}")
                .hasFixedSize(true)
                .paddingRes(R.dimen.carousel_padding)
                .numViewsToShowOnScreen(1.15f)
                .onBind { carouselModel, carousel, position ->
                    scrollCarouselLater(model, category, carouselModel, carousel, position)
                }
                .models(
                    limit.map { loan ->
                        // Whether this loan is already in the basket, shared by the item's listeners
                        val loanInBasket = model.loanIdsInBasket.contains(loan.loanId)
                        // The in-basket flag is fixed when this model is built, so basket changes
                        // appear only after the group is rebuilt with a new loanIdsInBasket.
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
                            .setSpanSize(R.layout.carousel_loan_item)
                            .setMaxLines(loan.loanId)
                            .setShowAddToCartButton(model.showAddToCart)
                            .setAddToCartButtonIsLoading(model.basketIsLoading)
                            .setAddToCartButtonInBasket(loanInBasket)
                            .setOnBind { itemModel, holder, view, position ->
                                onLoanItemClick(model, category, onLoanItemSelected, loan, itemModel, holder, view, position)
                            }
                            .setClickListener { itemModel, holder, view, position ->
                                onAddToBasketClick(model, category, onAddToBasketSelected, loan, loanInBasket, itemModel, holder, view, position)
                            }
                    }
                )
                .also { models.add(it) }

            return models
        }

        private fun onHeadlineClick(onCategoryRowClicked: ((CategoryRow) -> Unit)?, category: CategoryRow, view: View) {
            onCategoryRowClicked?.invoke(category)
        }

        /**
         * The stored position is read when the posted task runs, not when the bind fires.
         */
        private fun scrollCarouselLater(
            model : Model,
            category: CategoryRow,
            carouselModel: CarouselModel_,
            carousel: Carousel,
            position: Int
        ) {
            carousel.post { // runs on a later pass of the message loop
                scrollCarouselToPosition(
                    model,
                    category,
                    carouselModel,
                    carousel
                )
            }
        }

        private fun scrollCarouselToPosition(
            model : Model,
            category: CategoryRow,
            carouselModel: CarouselModel_,
            carousel: Carousel
        ) {
            // The lookup is null until a handler stores a position for this category; orZeroInt
            // handles that null.
            val position = model.carouselPositions["carousel_${category.name}"].orZeroInt()
            // With 8 item models, positions 0 to 7 scroll, and a stored 9 is ignored, so the
            // carousel stays where it is. With no items, size - 1 is -1, so even 0 is skipped.
            if (position <= carouselModel.models().size - 1) {
                carousel.scrollToPosition(position)
            }
        }

        private fun onLoanItemClick(
            model : Model,
            category: CategoryRow,
            onLoanItemSelected: (LoanItem, Int) -> Unit,
            loan: LoanItem,
            carouselItem: CarouselLoanItemModel,
            holder: BorrowerProfileModel.Holder,
            view: View,
            position: Int
        ) {
            // The position is stored before the callback runs. If the callback leads to a rebuild,
            // the new carousel's posted scroll then reads this position.
            model.carouselPositions["carousel_${category.name}"] = position
            onLoanItemSelected(loan, position)
        }

        private fun onAddToBasketClick(
            model : Model,
            category: CategoryRow,
            onAddToBasketSelected: ((LoanItem, Int, Boolean) -> Unit)?,
            loan: LoanItem,
            isLoanInBasket : Boolean,
            carouselItem: CarouselLoanItemModel,
            holder: BorrowerProfileModel.Holder,
            view: View,
            position: Int
        ) {
            // Same order as onLoanItemClick: store the position first, then notify.
            model.carouselPositions["carousel_${category.name}"] = position
            onAddToBasketSelected?.invoke(loan, position, isLoanInBasket)
        }
    }
}
