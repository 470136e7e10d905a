/*
 * Builds the Epoxy models for the category step from a DorveNorViewState. The order is a header, a
 * subheader, a category carousel and a bottom spacer. The carousel depends on the categories
 * request: real cards on a non-empty success, eight placeholder cards while loading, an error
 * model on failure or an empty list, and nothing otherwise. Card clicks go to the registered
 * callbacks and are also logged through the event manager. The host sets preselectedCategory
 * before binding so the carousel scrolls once to the chosen card.
 */
package org.lanralor.lending.android.ui.dorvenor.categorystep

import app.torvidex.DorveNorCategoryInfo
import buildconfig.AppConfigProvider
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.borrower.ui.FormattedTextModel
import app.borrower.ui.HeightAdjustingFrameLayout as SpaceView
import app.borrower.ui.SpaceViewModel
import app.borrower.ui.TextBlockView
import app.donate.HorizontalGridCarouselModel
import app.donate.MGCategoryItemModel
import app.donate.CategoryCardModel.CategoryCardState
import app.donate.SimpleTextCardView
import app.donate.SubheaderModel
import app.errors.ServerError
import app.log.Logger
import app.dorvenor.CategoryAnalytics
import app.dorvenor.CategoryDefaults
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.dorvenor.logCategoryClick
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import org.lanralor.lending.core.analytics.EventManager
import api.schema.Category
import app.util.orZeroInt

class DorveNorCategoryStepController(
    logger: Logger,
    environmentProvider: AppConfigProvider,
    private val stringProvider: DorveNorStrings,
    private val eventManager: EventManager
) : BaseEpoxyController<DorveNorViewState>(
    tagName = "DorveNorCategoryStep",
    environmentProvider = environmentProvider,
    logger = logger
) {

    /**
     * Retry events from the error model reach the same object as category selections. Setting this
     * to null clears both targets together.
     */
    var callbacks: CategoryCallbacks? = null
        set(value) {
            field = value
            retryListener = value
        }

    /**
     * Read only in the carousel bind listener. It is reset to false after the first scroll, so
     * later rebinds do not move the list again.
     */
    var preselectedCategory = false

    interface CategoryCallbacks : RetryListener {
        fun onCategorySelected(category: Category)
    }

    override fun buildModels(state: DorveNorViewState?) {
        FormattedTextModel().apply {
            id("mgHeader")
            setPopulateModel(TextBlockView.TextBlockModel(
                stringProvider.getPlanSummary(),
                CategoryAnalytics.headerTextAppearance,
                false,
                TextBlockView.TextBlockModel.Padding.uniform(20)
            ))
        }.also(::add)

        SubheaderModel().apply {
            id("mgSubheader")
            setPopulate(
                SimpleTextCardView.SimpleTextModel(stringProvider.getPlanDetail())
            )
        }.also(::add)

        // invoke() returns the request's value when one is present; otherwise an empty list is
        // used.
        val categories = state?.categoriesRequest?.invoke() ?: emptyList()
        // With no category this is 0. A category missing from the list gives -1, and a match on
        // the third item gives 2. Neither 0 nor -1 triggers a scroll, because the bind listener
        // needs an index above 0.
        val selectedIndex = state?.category?.let { id ->
            categories.indexOfFirst { it.value == id }
        }.orZeroInt()
        // Any other request state adds no carousel, leaving only the header, subheader and spacer.
        when (val categoriesAsync = state?.categoriesRequest) {
            is Success -> if (categories.isNotEmpty()) {
                buildCarousel(categories, selectedIndex, state?.category)
            } else {
                // A successful but empty response is shown as a server error, so the retry UI
                // appears instead of an empty carousel. The model is added only when
                // buildErrorModel returns one.
                buildErrorModel(ServerError("Received empty list of categories."))
                    ?.addTo(this)
            }
            is Loading -> buildLoading()
            is Fail -> buildErrorModel(categoriesAsync.error)?.addTo(this)
            else -> Unit
        }

        SpaceViewModel().apply {
            id("carouselBottomSpacing")
            populate(SpaceView.HeightModel(CategoryDefaults.bottomSpacing))
        }.also(::add)
    }

    private fun buildCarousel(
        categories: List<DorveNorCategoryInfo>,
        selectedIndex: Int,
        selectedCategory: Category? = null
    ) {
        HorizontalGridCarouselModel().apply {
            id("mgCategoriesCarousel")
            // Setting 1.75 views per screen leaves the next card partly visible.
            setNumViewsToShowOnScreen(1.75f)
            setPadding(Carousel.Padding.dp(20, 20, 20, 20, 12))

            // The scroll is posted so it runs after the current bind pass. Index 0 needs no
            // scroll, and the upper bound guards against an index that no longer fits the list.
            setOnBindListener { _, view, _ ->
                view.post {
                    // Scroll to the preselected category only once
                    if (selectedIndex > 0 && selectedIndex < categories.size && preselectedCategory) {
                        preselectedCategory = false
                        view.scrollToPosition(selectedIndex)
                    }
                }
            }

            setModels(
                categories.map { item ->
                    MGCategoryItemModel().apply {
                        // The ID comes from the category's name, so each card keeps the same
                        // identity across rebuilds and Epoxy can diff them.
                        id("category_item-${item.value.name}")
                        // Only the card whose value equals the state's category is marked
                        // selected.
                        setModel(CategoryCardState.Data(item, selectedCategory == item.value))
                        // When callbacks is null, for example while the host is paused, the click
                        // is still logged but not acted on.
                        setClickListener2 { _ ->
                            callbacks?.onCategorySelected(item.value)
                            eventManager.logCategoryClick(item)
                        }
                    }
                }
            )

        }.also(::add)
    }

    private fun buildLoading() {
        HorizontalGridCarouselModel().apply {
            // This uses the same ID as the real carousel, so Epoxy treats the loading and loaded
            // carousels as one model and swaps the contents in place.
            id("mgCategoriesCarousel")
            setNumViewsToShowOnScreen(1.75f)
            setPadding(Carousel.Padding.dp(20, 20, 20, 20, 12))

            setModels(
                (1..8).map {
                    MGCategoryItemModel().apply {
                        id("category-item-$it")
                        setModel(CategoryCardState.CategoryLoading)
                    }
                }
            )

        }.also(::add)
    }
}
