/*
 * Turns a SearchViewState into the Epoxy rows of a loan search list: a header, any cached loan
 * cards behind a limited-results banner, and then one page of loans. That page comes from either
 * the search request or the trending request, with placeholders while loading or while more pages
 * remain, and an error row on failure. buildModels reads everything from the state passed in. User
 * actions leave through the Callbacks object, which also serves as the retry listener, and chip
 * group events are forwarded to it as criteria changes.
 */
package org.lanralor.lending.madlibs.epoxy

import app.search.SearchCategory
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.borrower.ui.CarouselLoanItemModel as CarouselLoanItemModel_
import app.borrower.ui.DividerViewModel
import app.borrower.ui.EmptyCarousel
import app.borrower.ui.HeightAdjustingFrameLayout as SpaceView
import app.borrower.ui.SpaceViewModel
import app.borrower.ui.toBorrowerProfileBundle
import app.remoteconfig.RemoteConfig
import app.remoteconfig.featureFlagLoanCardAddToCart
import buildconfig.AppConfigProvider
import app.util.orZeroInt
import app.search3.NoResultsHeaderModel
import app.search3.SearchNoResultsView as NoResultsHeaderView
import app.basket2.LoanItem
import app.basket2.decapitalizeUse
import app.basket2.formatAmountRemaining
import app.basket2.percentFunded
import app.log.Logger
import app.search2.DimenIds
import app.search2.SearchViewState
import app.search2.StringResources
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import org.lanralor.lending.madlibs.models.SearchChipGroup
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.network.search.SearchCriteria
import app.resources2.StringProvider
import core.StyledText

class MadLibsEpoxyController(
    private val stringProvider: StringProvider,
    private val remoteConfig: RemoteConfig,
    environmentProvider: AppConfigProvider,
    logger: Logger
) : BaseEpoxyController<SearchViewState>(
    "MadLibsEpoxyController",
    environmentProvider,
    logger
), SearchChipGroup.Listener {

    interface Callbacks : RetryListener {
        fun onCriteriaSelected(model: SearchCategory, entryIndex: Int)
        fun onProfileClicked(bundle: BorrowerProfileBundle)
        fun onCriteriaToggled(criteria: SearchCriteria, selected: Boolean)
        fun onLoadMore(isTrending: Boolean)
    }

    /**
     * Setting this also hands the same object to the base class as retryListener, so one
     * assignment wires both list actions and retry, and null clears both.
     */
    var callbacks: Callbacks? = null
        set(value) {
            field = value
            retryListener = value
        }

    /**
     * These getters look the string up again on every access rather than caching it.
     */
    private val limitedResultsTitle: String
        get() = stringProvider.getString(StringResources.limitedResultsTitle)

    private val limitedResultsDesc: String
        get() = stringProvider.getString(StringResources.limitedResultsDesc)

    private val noResultsTitle: String
        get() = stringProvider.getString(StringResources.noResultsTitle)

    private val noResultsDesc: String
        get() = stringProvider.getString(StringResources.noResultsDesc)

    private val loadingCollection: String
        get() = stringProvider.getString(StringResources.loadingCollection)

    override fun buildModels(state: SearchViewState?) {
        state ?: return
        // The header is chosen in order: showNoResults wins even while a request is loading.
        // Otherwise Loading shows a haloed loading title and Success shows the formatted total.
        // Any other request state leaves no header.
        val headerItem =
            if (state.showNoResults) {
                NoResultsHeaderView.Model(
                    noResultsTitle,
                    noResultsDesc,
                    showHalo = false
                )
            } else if (state.loansRequest is Loading) {
                NoResultsHeaderView.Model(
                    loadingCollection,
                    "",
                    showHalo = true
                )
            } else if (state.loansRequest is Success) {
                NoResultsHeaderView.Model(
                    collectionSize(state.totalCount.orZeroInt()),
                    "",
                    showHalo = false
                )
            } else {
                null
            }

        if (headerItem != null) {
            add(
                NoResultsHeaderModel()
                    .id("headerView")
                    .populate(headerItem)
            )
        } else {
            // Without a header, a spacer takes the same id, so the top row keeps one id as the
            // header appears and disappears.
            add(
                SpaceViewModel()
                    .id("headerView")
                    .populate(SpaceView.HeightModel(DimenIds.headerSpacing))
            )
        }

        // Cached cards come first, followed by a divided banner saying results are limited; each
        // banner row has its own fixed id.
        if (state.cachedModels.isNotEmpty()) {
            state.cachedModels.forEach { add(buildModel(it)) }
            add(
                DividerViewModel()
                    .id("divider_top_limitedResultsHeaderView")
            )
            add(
                NoResultsHeaderModel()
                    .id("limitResultsHeaderView")
                    .populate(
                        NoResultsHeaderView.Model(
                            limitedResultsTitle,
                            limitedResultsDesc,
                            showHalo = false
                        )
                    )
            )
            add(
                DividerViewModel()
                    .id("divider_bottom_limitedResultsHeaderView")
            )
            add(
                SpaceViewModel()
                    .id("spacing_bottom_limitResultsHeaderView")
                    .populate(SpaceView.HeightModel(DimenIds.limitedResultsSpacing))
            )
        }

        // Trending loans are used when there are no results or cached results are shown
        val showTrending = state.showNoResults || state.cachedModels.isNotEmpty()
        // When trending is shown, the trending request's items and total drive the rest of the
        // list, including the flag passed to onLoadMore.
        val loanDataRequest = if (showTrending) state.trendingLoansRequest else state.loansRequest
        // Invoking the Async yields its held value or null; a null page or an empty item list
        // skips to the loading check.
        val pageData = loanDataRequest()
        if (!pageData?.items.isNullOrEmpty()) {
            pageData?.items?.forEach {
                add(buildModel(it))
            }
            // A placeholder is added only while fewer items are shown than the total reports and
            // the request has not failed. Its id carries the item count: 20 of 50 search results
            // gives loading_placeholder_search_20. Each larger page therefore brings a new
            // placeholder whose bind asks for the next page.
            if (pageData?.items?.size ?: 0 < loanDataRequest()?.totalCount.orZeroInt() &&
                loanDataRequest !is Fail) {
                add(
                    EmptyCarousel()
                        .id("loading_placeholder_${(if (showTrending) "trend" else "search")}_${pageData?.items?.size}")
                        .setOnBind { model, view, position -> callbacks?.onLoadMore(showTrending) }
                )
            }
        } else if (loanDataRequest is Loading) {
            (1..3).forEach {
                add(
                    EmptyCarousel()
                        .id("emptyCarouselModel_$it")
                )
            }
        }

        (loanDataRequest as? Fail)?.let { response ->
            buildErrorModel(response.error)?.addTo(this)
        }
    }

    /**
     * Removing a chip is reported as deselecting that criteria.
     */
    override fun onSearchCriteriaRemoved(criteria: SearchCriteria) {
        callbacks?.onCriteriaToggled(criteria, false)
    }

    /**
     * The criteria's type is passed on, and the chip position becomes entryIndex.
     */
    override fun onSearchCriteriaSelected(criteria: SearchCriteria, position: Int) {
        callbacks?.onCriteriaSelected(criteria.type, position)
    }

    /**
     * Maps one loan onto a carousel card. The add-to-cart button follows the remote config flag as
     * read at build time, and a missing country gives an empty caption.
     */
    private fun buildModel(item: LoanItem): EpoxyModel<*> =
        CarouselLoanItemModel_()
            .setTitle("item_row_item_${item.loanId}")
            .setDescription(item.imageUrl)
            .setTag(item.loanName)
            .setCaption(item.country ?: "")
            .setHint(item.decapitalizeUse())
            .setWidth(item.percentFunded())
            .setShowAddToCartButton(remoteConfig.featureFlagLoanCardAddToCart)
            .setLabel(item.formatAmountRemaining())
            .setIcon(item.matchingDetails)
            .setMaxLines(item.loanId)
            .setOnBind { _, _, _, _ ->
                callbacks?.onProfileClicked(item.toBorrowerProfileBundle())
            }

    /**
     * Formats the total with grouping separators in the default locale, so 1234 becomes 1,234, and
     * puts it into the amount token of the collection size string.
     */
    private fun collectionSize(size: Int) =
        StyledText.begin(stringProvider.getString(StringResources.collectionSize))
            .addToken("amount", "%,d".format(size))
            .buildString()
}
