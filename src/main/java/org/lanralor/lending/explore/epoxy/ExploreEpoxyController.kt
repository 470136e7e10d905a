/*
 * Builds the Explore screen's Epoxy model list from an ExploreViewState and wires each model's
 * clicks to a weakly held Listener and to analytics tracking. buildModels is the entry point. It
 * stops unless both a state and a live listener exist, then adds the balance card. After that it
 * takes one of two branches: a single first-use carousel when authProvider reports not available
 * and the spotlight is enabled, or else the appeal, campaign, stories row, hero card, stats,
 * actions and category rows. The companion builders are static, so they take remote config, event
 * manager and listener as arguments instead of reading the controller's fields. Remote config
 * values are read on every build, so a changed value shows up on the next rebuild.
 */
package org.lanralor.lending.explore.epoxy

import android.net.Uri
import android.os.Bundle
import app.appeal.AppealAmountFormatter as DonationAppealStringProvider
import com.airbnb.mvrx.Async as AsyncState
import com.airbnb.mvrx.Loading as LoadingState
import com.airbnb.mvrx.Success
import app.callbacks.Availability
import app.borrower.ui.CategoryCarouselModel
import app.borrower.ui.CategoryRowGroup
import app.borrower.ui.DividerViewModel
import app.borrower.ui.FirstUseCategoryRowGroup
import app.borrower.ui.FormattedTextModel
import app.borrower.ui.HeightAdjustingFrameLayout.HeightModel
import app.borrower.ui.LoanCarouselModel.CarouselModel
import app.borrower.ui.ShimmerContainerModel
import app.borrower.ui.ShimmerPlaceholderView.ShimmerPlaceholderModel
import app.borrower.ui.SpaceViewModel
import app.borrower.ui.TextBlockView.TextBlockModel
import app.borrower.ui.toBorrowerProfileBundle
import app.models.ButtonView.ButtonModel
import app.models.MaterialButtonModel
import com.airbnb.epoxy.EpoxyModel
import app.basket2.Campaign
import app.basket2.CategoryRow
import app.basket2.DonationAppeal
import app.basket2.LoanItem
import app.basket2.resizedImageUrl
import app.basket2.toDeepLinkUri
import buildconfig.AppConfigProvider
import app.errors.MessageError
import app.explore.ExploreColors
import app.explore.ExploreDrawables
import app.explore.ExploreViewState
import app.explore.LayoutIds
import explore.trackAddToBasket
import explore.trackAddToBasketAtPosition
import explore.trackAddToBasketAtPositionInCategory
import explore.trackAppealBannerClick
import explore.trackBorrowerProfileView
import explore.trackBorrowerProfileViewAtPosition
import explore.trackBorrowerProfileViewInCategory
import explore.trackCampaignPrimaryEvent
import explore.trackCampaignSecondaryEvent
import explore.trackCategoryAddToBasket
import explore.trackFirstLoanCategoryView
import explore.trackMonthlyGoodView
import explore.trackOurImpactAmountView
import explore.trackOurImpactStoryView
import explore.trackViewBasket
import app.currency.CategoryMapper
import app.home.models.BalanceView.BalanceModel
import homemodels.BugReportHeaderModel
import app.home.models.CampaignView
import homemodels.CampaignViewModel
import app.home.models.CausesOurImpactRowModel
import app.home.models.CausesStoryRowView
import app.home.models.AnimationProgressView as DonationAppealView
import app.home.models.DonationAppealViewModel
import app.home.models.EmptyCarouselModel
import app.home.models.ExploreBalanceViewModel
import app.home.models.HeroLoanCardModel
import app.home.models.LoanCardView
import app.home.models.DorveNorCardModel
import app.home.models.GroupCardView as DorveNorCardView
import app.home.models.toPortfolioModel
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.carouselLoanLimit
import app.remoteconfig.categoryDescriptionLines
import remoteconfig.getDefaultLoanAmount
import app.remoteconfig.experimentLoanCardAddToCart
import app.remoteconfig.firstUseLoanSpotlightNoteSize
import app.remoteconfig.firstUseLoanUsageLineCount
import app.remoteconfig.loanUsageLineCount
import app.remoteconfig.dorveNorCardButton
import app.remoteconfig.dorveNorCardHeader
import app.remoteconfig.dorveNorCardSubhead
import app.remoteconfig.dorveNorExploreImage
import app.remoteconfig.experimentStoriesInDiscover
import app.remoteconfig.enableFirstUseLoanSpotlight
import app.remoteconfig.featureFlagLoanCardAddToCart
import app.remoteconfig.showBugReportHeader
import app.richtext.renderBody
import app.richtext.renderLead
import mirotro.MiroTro
import mirotro.HeadingStyles as TextStyleProvider
import app.util.ifBothNonNull
import app.util.toIntClamped

/**
 * logger is only passed to the base class; the other dependencies are kept as fields and read
 * while building models and handling clicks.
 */
class ExploreEpoxyController(
    private val remoteConfig: RemoteConfig,
    private val prefsManager: PreferencesManager,
    private val authProvider: Availability,
    private val eventManager: EventManager,
    private val headlineFactory: CategoryMapper,
    private val environmentProvider: AppConfigProvider,
    private val commonStringProvider: MiroTro,
    private val donationAppealStringProvider: DonationAppealStringProvider,
    private val textStyleProvider: TextStyleProvider,
    logger: Logger
) : BaseEpoxyController<ExploreViewState>(
    tagName = "ExploreEpoxyController",
    environmentProvider = environmentProvider,
    logger = logger
) {
    private val TAG = ExploreEpoxyController::class.java.simpleName

    /**
     * This map is handed to every carousel model on every build. Because it lives on the
     * controller and is never cleared here, whatever the carousels store under their string keys
     * survives rebuilds.
     */
    private val carouselPositions = mutableMapOf<String, Int>()

    /**
     * Read once at construction and passed as the base URL when the appeal body is rendered.
     */
    private val webBaseUrl = environmentProvider.coreProvider.webBaseUrl

    /**
     * Everything the screen asks of its host. The profile-opening and basket calls used below come
     * through the inherited interfaces, not the methods listed here.
     */
    interface Listener :
        LoanCardView.LoanCardListener,
        RetryListener,
        CausesStoryRowView.StoryRowListener {
        fun onTabNavigated(index: Int, bundle: Bundle? = null)
        fun onContinueClicked()
        fun onRefreshRequested()
        fun onSignUpRequested()
        fun onBalanceClicked()
        fun onBalanceDetailsClicked()
        fun openUri(uri: Uri)
        fun onCategoryRowSelected(
            categoryRow: CategoryRow,
        )
    }

    /**
     * Held weakly so the controller does not keep the host alive. Callers must use get() and cope
     * with null, and buildModels builds nothing once the referent is gone.
     */
    internal var listener: WeakReference<Listener>? = null

    /**
     * Passing null clears both the weak reference and the base class's retryListener.
     * retryListener receives the object itself, not the weak wrapper.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener?.let { WeakReference(it) }
        retryListener = listener
    }

    /**
     * Adds, in order: the animated appeal banner, the optional title, the optional body, an
     * optional spacer and donate button, and a trailing spacer. The banner's progress ratio and
     * remaining text each come out null when either the raised or the target amount is missing.
     * With 250 raised of 1000, the ratio is 0.25 and the remaining figure is 750.
     */
    private fun addDonationAppeal(donationAppeal: DonationAppeal, listener: Listener) {
        // Banner clicks go through openLink without button text. Donate-button clicks pass their
        // label, so the tracking event tells the two apart.
        DonationAppealViewModel()
            .key("donationAppeal")
            .populateModel(
                DonationAppealView.AnimationModel(
                    animationUri = donationAppeal.animationUri,
                    animationDescription = donationAppeal.animationDescription,
                    maxProgress = ifBothNonNull(
                        donationAppeal.amountRaised,
                        donationAppeal.targetAmount,
                        ProgressRatioCalculator
                    ),
                    progressTextLines = donationAppealStringProvider.getRemainingDisplay(
                        ifBothNonNull(
                            donationAppeal.amountRaised,
                            donationAppeal.targetAmount,
                            ElapsedDaysCalculator
                        )
                    )
                )
            )
            .onClick { openLink(donationAppeal, listener) }
            .addTo(this)

        // A null rendered lead skips the title model entirely.
        val titleText = donationAppeal.renderLead()
        if (titleText != null) {
            FormattedTextModel()
                .setTitle("donationAppealTitle")
                .setPopulateModel(
                    TextBlockModel(
                        text = titleText,
                        altTextAppearance = ExploreColors.titleColor,
                        altPadding = TextBlockModel.Padding(
                            start = 20,
                            end = 20,
                            bottom = 16
                        ),
                        allowLinkClicks = true
                    )
                )
                .addTo(this@ExploreEpoxyController)
        }

        // The body is rendered with the heading styles and the web base URL; a null result skips
        // the body model.
        val bodyText = donationAppeal.renderBody(
            textStyleProvider = textStyleProvider,
            baseUrl = webBaseUrl
        )
        if (bodyText != null) {
            FormattedTextModel()
                .setTitle("donationAppealBody")
                .setPopulateModel(
                    TextBlockModel(
                        text = bodyText,
                        altTextAppearance = ExploreColors.bodyColor,
                        altPadding = TextBlockModel.Padding(
                            start = 20,
                            end = 20,
                            bottom = 16
                        ),
                        allowLinkClicks = true
                    )
                )
                .addTo(this@ExploreEpoxyController)
        }

        // The spacer and button appear only when the appeal asks for a button. The label falls
        // back to the provider's donate label when the appeal gives none.
        if (donationAppeal.shouldPromptWithButton) {
            val buttonText = donationAppeal.ctaButtonText
                ?: donationAppealStringProvider.getDonateLabel()

            SpaceViewModel()
                .id("donation_button_spacer")
                .populate(HeightModel(ExploreDrawables.iconClose))
                .addTo(this@ExploreEpoxyController)

            MaterialButtonModel()
                .setId("donateButton")
                .setPopulate(
                    ButtonModel(
                        title = buttonText,
                    )
                )
                .setOnClickListener { openLink(donationAppeal, listener, buttonText) }
                .addTo(this@ExploreEpoxyController)
        }

        // This closing spacer is added whether or not a button was shown.
        SpaceViewModel()
            .id("donation_appeal_spacer")
            .populate(HeightModel(ExploreDrawables.iconInfo))
            .addTo(this@ExploreEpoxyController)
    }

    /**
     * Shared by banner and button clicks. It tracks the click with the appeal name and the
     * optional button text, then builds a deep link from the configured scheme and host and hands
     * it to the listener. Tracking runs before the URI is handed over, so the event is logged
     * whatever the listener then does.
     */
    private fun openLink(
        donationAppeal: DonationAppeal,
        listener: Listener,
        buttonText: String? = null
    ) {
        trackAppealBannerClick(
            eventManager = eventManager,
            buttonText = buttonText,
            destinationLabel = donationAppeal.name
        )

        val uri = donationAppeal.toDeepLinkUri(
            deeplinkScheme = environmentProvider.config.scheme,
            authority = environmentProvider.coreProvider.host
        )
        listener.openUri(uri)
    }

    /**
     * Turns the category request into row models. While loading it yields four placeholder
     * carousels of five cards each. On success it yields one CategoryRowGroup per category. Every
     * other state yields an empty list. The list is mutable because buildModels consumes it by
     * removing from the front.
     */
    private fun buildCategoryRowModels(
        exploreViewState: ExploreViewState,
        categoryRowRequest: AsyncState<List<CategoryRow>>,
        listener: Listener?,
        carouselPositions: MutableMap<String, Int>,
    ): MutableList<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()

        when (categoryRowRequest) {
            is LoadingState -> {
                // 0..3 is inclusive, giving placeholder carousels numbered 0 to 3.
                for (numLoadingSkeletons in 0..3) {
                    models.add(
                        EmptyCarouselModel(
                            carouselNumber = numLoadingSkeletons,
                            numberOfCardsInCarousel = 5
                        )
                    )
                }
            }

            is Success -> {
                categoryRowRequest
                    .invoke()
                    .forEachIndexed { index, category ->
                        val headline = headlineFactory.mapCategory(category)
                        // Line counts and carousel limit come from remote config and are read
                        // again for each category.
                        val categoryDescriptionLines = remoteConfig.categoryDescriptionLines.toInt()
                        val loanUsageLines = remoteConfig.loanUsageLineCount.toInt()
                        val carouselLimit = remoteConfig.carouselLoanLimit.toIntClamped()
                        // Add-to-cart shows when the feature flag is on or the experiment is
                        // explicitly true; a null experiment value counts as off.
                        val isAddToCartVisible = remoteConfig.featureFlagLoanCardAddToCart ||
                            (remoteConfig.experimentLoanCardAddToCart == true)
                        // Add buttons are disabled while either the basket item request or the
                        // basket request is in LoadingState.
                        val isAddButtonDisabled =
                            exploreViewState.basketItemRequest is LoadingState ||
                                exploreViewState.basketRequest is LoadingState
                        // With no cached basket, the id list is empty and no loan is marked as
                        // already in the basket.
                        val basketItemIds = exploreViewState.cachedBasket
                            ?.list
                            ?.map { it.id }
                            ?: emptyList()
                        CategoryCarouselModel.Model(
                            index = index,
                            category = category,
                            headline = headline,
                            categoryDescMaxLines = categoryDescriptionLines,
                            profileDescriptionMaxLines = loanUsageLines,
                            carouselPositions = carouselPositions,
                            carouselLimit = carouselLimit,
                            showAddToCart = isAddToCartVisible,
                            basketIsLoading = isAddButtonDisabled,
                            loanIdsInBasket = basketItemIds,
                        ).run {
                            // The four lambdas handle, in order: a loan tap, an add/remove toggle,
                            // a category tap and the row becoming visible. Each captures this
                            // row's category and index, so tracking reports which row and position
                            // the action came from.
                            val categoryRowGroup = CategoryRowGroup(
                                this,
                                { loanItem, loanItemIndex ->
                                    loanItemSelected(
                                        loanItem = loanItem,
                                        carouselPosition = loanItemIndex,
                                        category = category,
                                        rowPosition = index
                                    )
                                },
                                { loanItem, loanItemIndex, isLoanInCart ->
                                    if (isLoanInCart) {
                                        // Removal uses the listener captured at build time, which
                                        // may be null. The event logged for a removal is the
                                        // view-basket event.
                                        listener?.onRemoveFromBasket()

                                        trackViewBasket(
                                            eventManager = eventManager,
                                            loan = loanItem,
                                            carouselPosition = loanItemIndex,
                                            categoryRow = category,
                                            categoryPosition = index
                                        )
                                    } else {
                                        // The default amount goes through its string form before
                                        // becoming a BigDecimal, so the decimal matches the
                                        // printed value.
                                        val amount = remoteConfig.getDefaultLoanAmount()
                                            .toString()
                                            .toBigDecimal()

                                        loanAddToBasketSelected(
                                            amount = amount,
                                            loan = loanItem,
                                            carouselPosition = loanItemIndex,
                                            categoryRow = category,
                                            rowPosition = index
                                        )

                                        // The add is tracked after the listener call, with both
                                        // the carousel position and the category position.
                                        trackAddToBasketAtPositionInCategory(
                                            eventManager = eventManager,
                                            loan = loanItem,
                                            carouselPosition = loanItemIndex,
                                            categoryRow = category,
                                            categoryPosition = index
                                        )
                                    }
                                },
                                { categoryRow ->
                                    listener?.onCategoryRowSelected(categoryRow)
                                },
                                { categoryRow, indexOfCategory ->
                                    onCategoryRowVisible(categoryRow, indexOfCategory)
                                }
                            )
                                .withId("category_row_group_${category.id}")

                            // Ids come from the category id, so two categories sharing an id would
                            // give two models the same id.
                            models.add(categoryRowGroup)
                        }
                    }
            }

            else -> {
                // Nothing to show for other states
            }
        }

        return models
    }

    /**
     * Like buildCategoryRowModels, but all categories go into one first-use carousel. The result
     * holds at most one model: one placeholder while loading, one group on success, and nothing in
     * any other state.
     */
    private fun buildFirstUseRowModels(
        categoryRowRequest: AsyncState<List<CategoryRow>>,
        listener: Listener?,
        carouselPositions: MutableMap<String, Int>,
    ): MutableList<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()

        when (categoryRowRequest) {
            is LoadingState -> {
                // 0..0 has a single element, so exactly one placeholder carousel is added.
                val numRows = 0..0
                for (numLoadingSkeletons in numRows) {
                    models.add(
                        EmptyCarouselModel(
                            carouselNumber = numLoadingSkeletons,
                            numberOfCardsInCarousel = 5
                        )
                    )
                }
            }

            is Success -> {
                val categories = categoryRowRequest.invoke()
                // carouselLimit equals the number of categories, so every returned category fits
                // under the limit.
                val firstUseModel = CarouselModel(
                    index = 0,
                    categories = categories,
                    profileDescriptionMaxLines = remoteConfig.firstUseLoanUsageLineCount.toInt(),
                    carouselPositions = carouselPositions,
                    carouselLimit = categories.size,
                    defaultNoteSize = remoteConfig.firstUseLoanSpotlightNoteSize
                )
                // Its callbacks route to the first-use handlers, which track without a category
                // row position, and to the shared row-visible tracking.
                val categoryRowGroup = FirstUseCategoryRowGroup(
                    firstUseModel,
                    { loanItem, category, position ->
                        firstUseLoanItemSelected(
                            loan = loanItem,
                            carouselPosition = position,
                            category = category
                        )
                    },
                    { amount, loanItem, category, position ->
                        firstUseAddToBasketSelected(
                            amount = amount,
                            loan = loanItem,
                            carouselPosition = position,
                            category = category
                        )
                    },
                    { categoryRow, indexOfCategory ->
                        onCategoryRowVisible(categoryRow, indexOfCategory)
                    }
                )
                    .setTitle("category_row_group_first_use")

                models.add(categoryRowGroup)
            }

            else -> {
                // Nothing to show for other states
            }
        }

        return models
    }

    /**
     * Opens the profile with a copy of the bundle marked as a first-use profile, then tracks the
     * view with the carousel position.
     */
    private fun firstUseLoanItemSelected(
        loan: LoanItem,
        carouselPosition: Int,
        category: CategoryRow
    ) {
        listener?.get()?.openBorrowerProfile(loan.toBorrowerProfileBundle().copy(isFirstUseProfile = true))
        trackBorrowerProfileViewAtPosition(
            eventManager = eventManager,
            loan = loan,
            carouselPosition = carouselPosition,
            categoryRow = category,
        )
    }

    /**
     * Unlike the category path, the amount arrives from the carousel callback rather than from
     * remote config. The add is forwarded to the weakly held listener and then tracked.
     */
    private fun firstUseAddToBasketSelected(
        amount: BigDecimal,
        loan: LoanItem,
        carouselPosition: Int,
        category: CategoryRow
    ) {
        listener?.get()?.onAddToBasket(loan, amount)
        trackAddToBasketAtPosition(
            eventManager = eventManager,
            loan = loan,
            carouselPosition = carouselPosition,
            categoryRow = category,
        )
    }

    /**
     * Uses the controller's weak listener, not the one captured by the row builder. If the host is
     * gone, nothing opens but the view is still tracked.
     */
    private fun loanItemSelected(
        loanItem: LoanItem,
        carouselPosition: Int,
        category: CategoryRow,
        rowPosition: Int
    ) {
        listener?.get()?.openBorrowerProfile(
            loanItem.toBorrowerProfileBundle()
        )
        trackBorrowerProfileViewInCategory(
            eventManager = eventManager,
            loan = loanItem,
            carouselPosition = carouselPosition,
            categoryRow = category,
            categoryPosition = rowPosition
        )
    }

    /**
     * Only forwards to the listener; tracking for this add is done by the row callback that calls
     * it.
     */
    private fun loanAddToBasketSelected(
        amount: BigDecimal,
        loan: LoanItem,
        carouselPosition: Int,
        categoryRow: CategoryRow,
        rowPosition: Int
    ) {
        listener?.get()?.onAddToBasket(loan, amount)
    }

    /**
     * Called when a row reports itself visible; it records the row and its position through the
     * event manager.
     */
    private fun onCategoryRowVisible(
        categoryRow: CategoryRow,
        categoryPosition: Int,
    ) {
        trackCategoryAddToBasket(
            eventManager = eventManager,
            categoryRow = categoryRow,
            categoryPosition = categoryPosition
        )
    }

    /**
     * A campaign without a link returns early, so no primary event is tracked for it.
     */
    private fun onCampaignClicked(
        campaign: Campaign,
        listener: Listener
    ) {
        val uri = campaign.link ?: return

        trackCampaignPrimaryEvent(
            eventManager = eventManager,
            campaign = campaign
        )

        listener.openUri(uri = uri)
    }

    /**
     * Nothing is built when the state is null or the weak listener has been cleared, which leaves
     * the list empty for that build.
     */
    override fun buildModels(exploreViewState: ExploreViewState?) {
        ifBothNonNull(exploreViewState, listener?.get()) { viewState, listener ->
            val isFirstUseEnabled = remoteConfig.enableFirstUseLoanSpotlight
            // A null result here selects the fallback balance model below.
            val userBalances = viewState.userBalanceRequest.invoke()
            // With balances, the portfolio model uses the default loan amount as note size and
            // takes promo credit from the cached basket, or false when there is no cached basket.
            // Without balances, a bare model with no promo credits is used instead.
            val balanceModel = userBalances
                ?.let { balances ->
                    balances.toPortfolioModel(
                        loanNoteSize = remoteConfig
                            .getDefaultLoanAmount()
                            .toString()
                            .toBigDecimal(),
                        promoCreditAvailable = viewState.cachedBasket?.hasFreeCredits ?: false
                    )
                }
                ?: BalanceModel(
                    loanNoteSize = remoteConfig
                        .getDefaultLoanAmount()
                        .toString()
                        .toBigDecimal(),
                    hasPromoCredits = false
                )

            // The balance card always comes first. Its callbacks go to the listener captured in
            // this build.
            ExploreBalanceViewModel()
                .setKey("exploreBalanceView")
                .setPopulateModel(balanceModel.copy(firstUseEnabled = isFirstUseEnabled))
                .setDebugMenuLauncher { listener.onBalanceClicked() }
                .setPromoSearchListener { listener.onBalanceDetailsClicked() }
                .addTo(this)

            // Adds a bug report header card when enabled in remote config
            if (remoteConfig.showBugReportHeader) {
                BugReportHeaderModel()
                    .id("bugReportHeaderModel")
                    .addTo(this)
            }

            // In this branch the screen shows only the balance card, the optional bug header and
            // the first-use carousel. The appeal, campaign, stories, hero, stats and category rows
            // are all skipped.
            if (!authProvider.isAvailable() && isFirstUseEnabled) {
                val firstUseRowModels = buildFirstUseRowModels(
                    categoryRowRequest = viewState.firstUseLoanCardRequest,
                    listener = this.listener?.get(),
                    carouselPositions = carouselPositions
                )

                // The list holds at most one model; an empty list adds nothing.
                if (firstUseRowModels.isNotEmpty()) {
                    add(firstUseRowModels.first())
                }
            } else {
                // The appeal is shown only when the request yields a value.
                viewState.donationAppealRequest.invoke()?.let { donationAppeal ->
                    addDonationAppeal(donationAppeal, listener)
                }

                // The campaign card fires the secondary event on every visibility state change and
                // the primary one on click. Its image URL is sized for the current base view
                // width.
                viewState.currentCampaign?.let { campaign ->
                    CampaignViewModel()
                        .id("campaignView")
                        .onVisibilityStateChangedListener { _, _, _ ->
                            trackCampaignSecondaryEvent(
                                eventManager = eventManager,
                                campaign = campaign
                            )
                        }
                        .populate(
                            CampaignView.CampaignModel(
                                url = campaign.resizedImageUrl(viewState.baseViewWidth).toString(),
                                description = campaign.contentDescription
                            )
                        )
                        .onClick { onCampaignClicked(campaign, listener) }
                        .addTo(this)
                }

                // When the stories experiment is off, a spacer takes the row's place.
                if (remoteConfig.experimentStoriesInDiscover) {
                    CausesOurImpactRowModel()
                        .setKey("causes_our_impact_row")
                        .setListener(listener)
                        .setOnRowViewed { storyCount ->
                            trackOurImpactAmountView(
                                eventManager = eventManager,
                                storyCount = storyCount
                            )
                        }
                        .setOnStoryClicked { storyKey ->
                            trackOurImpactStoryView(
                                eventManager = eventManager,
                                storyKey = storyKey
                            )
                        }
                        .setPopulateModel(CausesStoryRowView.StoryRowModel(viewState.causesStoryRowState))
                        .addTo(this)
                } else {
                    SpaceViewModel()
                        .id("balances_spacer")
                        .populate(HeightModel(ExploreDrawables.iconSearch))
                        .addTo(this)
                }

                // Models collected here are not added directly; they are slotted between category
                // rows below.
                val prefetchModels = mutableListOf<EpoxyModel<*>>()

                // buildHeroLoanCard returns null for any state other than success or loading, and
                // then no hero card is placed.
                val heroCardModel = buildHeroLoanCard(
                    viewState,
                    viewState.heroLoanCardRequest,
                    remoteConfig,
                    listener,
                    eventManager
                )

                // Logged-in users get the hero card right after the stories row. Otherwise it
                // joins the prefetch list and lands after the first category row.
                if (heroCardModel != null) {
                    if (viewState.loggedIn) {
                        add(heroCardModel)
                    } else {
                        prefetchModels += heroCardModel
                    }
                }

                // Stats and lending actions follow any hero card in the prefetch list.
                prefetchModels += buildEpoxyModels(
                    viewState,
                    remoteConfig,
                    eventManager,
                    listener,
                    commonStringProvider
                )

                // The row builder gets this build's listener and the shared carousel position map.
                val rowModels = buildCategoryRowModels(
                    exploreViewState = viewState,
                    categoryRowRequest = viewState.categoryRowRequest,
                    listener = this.listener?.get(),
                    carouselPositions = carouselPositions
                )

                // Each prefetch model is preceded by the next category row while rows remain. With
                // prefetch [hero, stats, actions] and rows A to E, the order is A, hero, B, stats,
                // C, actions. Then come the leftover rows: D after divider_category_0 and E after
                // divider_category_1, since divider ids count only over the leftovers.
                prefetchModels.forEach { entry ->
                    if (rowModels.isNotEmpty()) {
                        add(rowModels.removeAt(0))
                    }
                    add(entry)
                }

                // Each remaining category row gets a divider before it
                rowModels.forEachIndexed { index, model ->
                    add(
                        DividerViewModel()
                            .id("divider_category_$index")
                    )

                    add(model)
                }

                // MessageError states get no error model here. Any other error is passed to the
                // base class's buildErrorModel, whose null result adds nothing.
                if (viewState.error !is MessageError) {
                    buildErrorModel(viewState.error)?.addTo(this)
                }
            }
        }
    }

    companion object {

        /**
         * Builds, in order: the optional card when isTorviDexHidden is set, the stats view when
         * stats exist, and the actions view when both stats and actions exist. When logged out,
         * the action models are added in reversed order.
         */
        @JvmStatic
        fun buildEpoxyModels(
            data: ExploreViewState,
            remoteConfig: RemoteConfig,
            eventManager: EventManager,
            listener: Listener,
            stringProvider: MiroTro
        ): List<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()

            val isLoggedIn = data.loggedIn
            val stats = data.kivaStatsRequest.invoke()
            val lendingActions = data.lendingActionsRequest.invoke()

            // Each remote config text overrides the string provider's default on its own; any null
            // config value falls back to the provider.
            if (data.isTorviDexHidden) {
                // Monthly Good card
                val monthlyCardButtonText = remoteConfig.dorveNorCardButton
                    ?: stringProvider.getMonthlyButtonText()

                val monthlyCardTitleText = remoteConfig.dorveNorCardHeader
                    ?: stringProvider.getMonthlyTitle()

                val monthlyCardSubtitleText = remoteConfig.dorveNorCardSubhead
                    ?: stringProvider.getMonthlySubtitle()

                val dorveNorCard = DorveNorCardModel()
                    .setIdText("dorveNorCard")
                    .setPopulate(
                        DorveNorCardView.Model(
                            title = monthlyCardTitleText,
                            description = monthlyCardSubtitleText,
                            buttonText = monthlyCardButtonText,
                            imageUrl = remoteConfig.dorveNorExploreImage
                        )
                    )
                    .setClickListener {
                        // Tracks with the button text actually shown, then continues through the
                        // listener.
                        trackMonthlyGoodView(
                            eventManager = eventManager,
                            buttonText = monthlyCardButtonText
                        )
                        listener.onContinueClicked()
                    }
                models.add(dorveNorCard)
            }

            // Add stats if we have them
            if (stats != null) {
                models.add(
                    buildLendingStatsView(
                        kivaStats = stats,
                        isLoggedIn = isLoggedIn,
                        listener = listener
                    )
                )
            }

            // Filled only when both stats and lending actions are present.
            val lendingActionModels = mutableListOf<EpoxyModel<*>>()

            // Show lending actions if we have them and stats
            ifBothNonNull(stats, lendingActions) { lendingStats, actions ->
                lendingActionModels.add(
                    buildLendingActionsView(
                        kivaStats = lendingStats,
                        lendingActions = actions,
                        remoteConfig = remoteConfig,
                        listener = listener
                    )
                )
            }

            models.addAll(if (!isLoggedIn) lendingActionModels.reversed() else lendingActionModels)

            return models
        }

        /**
         * Success gives a full hero card for the row's first loan, loading gives a shimmer
         * placeholder, and any other state gives null. The row must hold at least one loan, since
         * first() throws on an empty list.
         */
        @JvmStatic
        fun buildHeroLoanCard(
            state: ExploreViewState,
            request: AsyncState<CategoryRow>,
            remoteConfig: RemoteConfig,
            listener: Listener?,
            eventManager: EventManager
        ): EpoxyModel<*>? {
            return when (request) {
                is Success -> {
                    val categoryRow = request.invoke()
                    val loanItem = categoryRow.loans.first()
                    // The card's click, add and visibility callbacks only track. isInCart checks
                    // the state's basket for this loan id, and the lend amount is the remote
                    // config default.
                    HeroLoanCardModel()
                        .setIdText("heroLoanCardView")
                        .setListener(listener)
                        .setPopulate(
                            LoanCardView.Model(
                                categoryRow = categoryRow,
                                loanItem = loanItem,
                                isLoading =
                                state.basketItemRequest is LoadingState ||
                                    state.basketRequest is LoadingState,
                                isInCart = state.findBasketItem(loanItem.loanId) != null,
                                lendAmount = remoteConfig
                                    .getDefaultLoanAmount()
                                    .toString()
                                    .toBigDecimal(),
                            )
                        )
                        .setOnLoanItemClicked { clickedLoan, clickedCategoryRow ->
                            trackBorrowerProfileView(
                                eventManager = eventManager,
                                loan = clickedLoan,
                                categoryRow = clickedCategoryRow
                            )
                        }
                        .setOnAddToBasketClicked { clickedLoan, clickedCategoryRow ->
                            trackAddToBasket(
                                eventManager = eventManager,
                                loan = clickedLoan,
                                categoryRow = clickedCategoryRow
                            )
                        }
                        .setOnVisibilityStateChangedListener { model, view, visibilityState ->
                            trackHeroCardVisibility(
                                eventManager = eventManager,
                                model = model,
                                view = view,
                                visibilityState = visibilityState
                            )
                        }
                }
                is LoadingState -> {
                    // The placeholder's height comes from the loan card layout resource.
                    ShimmerContainerModel()
                        .setTitle("heroLoanCardView")
                        .populate(
                            ShimmerPlaceholderModel(
                                layoutResource = LayoutIds.LOAN_CARD_HEIGHT
                            )
                        )
                }

                else -> null
            }
        }

        /**
         * Logs the first-loan category view using the row stored in the model's populate data. It
         * fires only when the reported state is 0, and every other visibility change is ignored.
         */
        private fun trackHeroCardVisibility(
            eventManager: EventManager,
            model: HeroLoanCardModel,
            view: LoanCardView,
            visibilityState: Int
        ) {
            if (visibilityState == 0) {
                trackFirstLoanCategoryView(eventManager, model.getPopulate().categoryRow)
            }
        }
    }
}
