/*
 * Turns a PortfolioViewState into the ordered list of Epoxy models for the portfolio screen.
 * buildModels is the only entry point and calls the private add* helpers in a fixed order, so the
 * on-screen order of sections follows that order. Login state and inactive TorviDex decide which
 * sections appear. Taps inside models are forwarded to a weakly held PortfolioEpoxyListener, and
 * each tap is also recorded through AnyEvent with the eventManager. The controller passes itself
 * to the repayments group as its callbacks, so chart interactions come back through its overrides
 * before reaching the listener. The carouselPositions field is kept across rebuilds, and the same
 * map is handed to both carousel groups.
 */
package org.lanralor.lending.portfolio

import android.net.Uri
import app.callbacks.Availability
import app.torvidex.nextDepositDate
import app.torvidex.totalAmount
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import buildconfig.AppConfigProvider
import app.errors.MessageError
import app.zenmerel.models.ZenmeRelListItemModel
import app.zenmerel.models.ZenmeRelMapModel
import app.zenmerel.models.ListingCardView
import app.zenmerel.models.MapPinsView
import homedata.KivaStats
import homedata.createUid
import app.garreria.GarreRiaModel
import app.garreria.GarreRiaView
import app.journal.JournalUpdateModel
import app.journal.EvveNorGroup
import stats.LendingStatsViewModel_
import app.kiva.ui.LendingStatsView
import app.basket2.LoanItem
import app.basket2.LoanRepayment
import app.basket2.yearFromInt
import app.log.Logger
import app.models.ListItemPlaceholderModel
import app.models.RepaymentsLegalTextModel
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.EpoxyErrorBuilder
import org.lanralor.lending.common.ui.epoxy.RetryListener
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.network.model.JournalUpdate
import org.lanralor.lending.search.model.criteria.NewCountriesSearchCriteria
import org.threeten.bp.YearMonth
import app.lending.ui.GlobalImpactCallToActionViewModel
import app.lending.ui.InvitesView
import app.lending.ui.LenderBalancesView
import app.lending.ui.LenderBalancesViewModel
import app.lending.ui.LoanIntroView
import app.lending.ui.OnboardingStepsViewModel
import app.lending.ui.PortfolioIntroViewModel
import app.lending.ui.PortfolioInvitesViewModel
import app.lending.ui.RegistrationSearchView
import app.lending.ui.TrendingCriteriaView
import app.lending.ui.TrendingLoansViewModel
import app.lending.ui.invitesViewModel
import app.loan.strings.CoordinateProjector
import app.loan.strings.LoanTextFacade
import app.loan.strings.ScreenMetricsSource
import app.loans.list.RecentLoansModelGroup
import app.loans.list.toLoanItemData
import app.remoteconfig.RemoteConfig
import app.remoteconfig.garreRiaImage
import app.remoteconfig.evveNorLimit
import app.remoteconfig.minimumLendingBalance
import app.remoteconfig.portfolioIntroPhotoUrl
import app.remoteconfig.recentLoansLimit
import app.remoteconfig.repaymentLoanListEmptyDeeplink
import app.remoteconfig.repaymentLoanListLimit
import app.remoteconfig.topTrendingLoans
import app.repayment.ui.RepaymentsGroupModel
import summary.CategorySummaryModel
import app.ui.summary.CategorySummaryView
import app.util.daysUntilNow
import app.util.formatCurrencyNoDecimals
import app.util.ifBothNonNull
import app.util.orZero
import app.util.orZeroInt
import app.borrower.ui.HeightAdjustingFrameLayout
import app.borrower.ui.SpaceViewModel
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * The tag string, environmentProvider and logger go to BaseEpoxyController; the other providers
 * are used only while building models or inside click lambdas.
 */
class PortfolioEpoxyController constructor(
        private val stringProvider: LoanTextFacade,
        private val colorProvider: ScreenMetricsSource,
        private val mapCoordinateProvider: CoordinateProjector,
        private val remoteConfig: RemoteConfig,
        private val authProvider: Availability,
        private val environmentProvider: AppConfigProvider,
        private val eventManager: EventManager,
        logger: Logger
) : BaseEpoxyController<PortfolioViewState>("PortfolioEpoxyController", environmentProvider, logger),
        RepaymentsGroupModel.RepaymentsCallbacks {

    // Setting the listener also registers it for error retries
    internal var listener: WeakReference<PortfolioEpoxyListener>? = null
        set(value) {
            // Assigning null, or a reference whose target is already cleared, also sets
            // retryListener to null.
            field = value
            // The setter passes the object held by the weak reference at assignment time, so it
            // reaches the error-retry path without a second registration step.
            retryListener = value?.get()
        }

    /**
     * The same map instance goes to both RecentLoansModelGroup and EvveNorGroup. Because it is a
     * field and not built per pass, whatever those groups store in it outlives each buildModels
     * call.
     */
    private val carouselPositions = linkedMapOf<String, Int>()

    /**
     * Read once when the controller is constructed. Later remote-config changes are not seen by
     * this instance.
     */
    private val trendingLoans = remoteConfig.topTrendingLoans

    override fun buildModels(state: PortfolioViewState?) {
        // With no state, no models are added, not even the header spacer.
        if (state == null) {
            return
        }
        val isLoggedIn = authProvider.isAvailable()
        // Logged-out users, and logged-in users whose TorviDex is inactive, get the default
        // sections. For a logged-in user with an inactive TorviDex, both the default sections and
        // the personal sections are built.
        val showDefaultAppState = !isLoggedIn || state.hasInactiveTorviDex

        // When state is non-null, this zero-height spacer is always the first model.
        emptyHeader()

        // Intro and onboarding go above the personal sections; the other default sections go below
        // them at the second showDefaultAppState check.
        if (showDefaultAppState) {
            addIntroModels(isLoggedIn)
            addOnboardingStepModels(isLoggedIn)
        }

        if (isLoggedIn) {
            addUserBalances(state)
            addUserStats(state)
            addDorveNorSettings(state)
            addRepayments(state)
            addRecentLoans(state)
            addEvveNor(state)
            addInvites(state)
        }

        if (showDefaultAppState) {
            addZenmeRelModels(state)
            addTrendingLoanModels()
            addGlobalImpactModels(state.kivaStatsRequest())
        }

        // MessageError values get no error model here. For other errors, buildErrorModel may
        // return null, in which case nothing is added.
        if (state.error !is MessageError) {
            buildErrorModel(state.error)?.addTo(this)
        }

        // Appended last, so the legal text sits below every other section whenever repayments are
        // shown. A null repaymentsLegalText becomes an empty string.
        if (state.hasRepayments()) {
            val legalTextModel = RepaymentsLegalTextModel()
                    .setText("repaymentsLegalTextModel")
                    .setPopulate(state.repaymentsLegalText ?: "")
            add(legalTextModel)
        }
    }


    private fun emptyHeader() {
        val space = SpaceViewModel()
        space.id("emptyHeaderSpace")
        // Height of zero pixels, so the spacer takes no visible space.
        space.populate(HeightAdjustingFrameLayout.HeightModel(px = 0))
        add(space)
    }

    private fun addZenmeRelModels(state: PortfolioViewState) {
        // When the request failed, the whole section is skipped, including the map. While it is
        // loading, the map is still built from whatever actions the state already holds.
        if (state.lendingActionsRequest is Fail) {
            return
        }
        val actions = state.lendingActions

        val mapModel = ZenmeRelMapModel()
        mapModel.id("zenmeRelMap")
        val coordinates = mutableListOf<CoordinateProjector.EuclideanCoordinate>()
        actions.forEach {
            val geocode = it.loan.geocode
            // project may return null, for example when the geocode is missing. Such loans get no
            // pin but can still appear in the list below.
            val coordinate = mapCoordinateProvider.project(geocode?.latitude, geocode?.longitude)
            if (coordinate != null) {
                coordinates.add(coordinate)
            }
        }
        mapModel.populate(MapPinsView.Model(coordinates))
        add(mapModel)

        if (state.lendingActionsRequest is Loading) {
            // While loading, displayCount placeholders replace the list. The index in each id
            // keeps the ids distinct.
            for (i in 0 until state.displayCount) {
                val placeholder = ListItemPlaceholderModel()
                placeholder.id("zenmeRelListPlaceholder-$i")
                add(placeholder)
            }
        } else {
            actions.forEachIndexed { index, action ->
                val model = ZenmeRelListItemModel()
                // The id is built from the loan id, so this relies on each action in the list
                // having a distinct loan id.
                model.id("zenmeRelListItem-${action.loan.id}")
                // The last argument is true for every item except the final one. For example, with
                // 3 actions, indexes 0 and 1 give true and index 2 gives false.
                model.populate(ListingCardView.Model(action.createUid(),
                        stringProvider.formatLentAmount(action.loan.borrowerName, action.loan.countryName, action.shareAmount),
                        action.loan.imageUrl,
                        index < actions.size - 1))
                model.clickListener { clickedModel, _, _, _ ->
                    listener?.get()?.onZenmeRelItemClicked(action.loan.id)
                    // The tracked title is read from the clicked model's populated data, which is
                    // the string from formatLentAmount.
                    AnyEvent.trackZenmeRel(eventManager, action.loan.id, clickedModel.populate.title.toString())
                }
                add(model)
            }
        }
    }

    private fun addTrendingLoanModels() {
        val model = TrendingLoansViewModel()
        model.id("trendingLoansView")
        model.populate(TrendingCriteriaView.Model(trendingLoans))
        model.criteriaSearchHandler { criteria ->
            val uri = Uri.Builder()
                .scheme(environmentProvider.config.scheme)
                .authority("search")
                .appendQueryParameter("criteria", criteria)
                .build()
            listener?.get()?.onLoanSearchSelected(uri)
            AnyEvent.trackTrendingLoans(eventManager, criteria)
        }

        add(model)
    }

    private fun addGlobalImpactModels(kivaStats: KivaStats?) {
        // Without stats, neither the stats view nor its call-to-action is added.
        if (kivaStats == null) {
            return
        }

        // The models are added in array order, stats first and then the call-to-action.
        // amountFunded is formatted as currency without decimals.
        val views = arrayOf(
            LendingStatsViewModel_()
                .id("kivaStatsView")
                .statsModel(LendingStatsView.Model(kivaStats.lenderCount,
                    kivaStats.amountFunded.formatCurrencyNoDecimals(), kivaStats.borrowerCount, kivaStats.repaymentRate, true)),

            GlobalImpactCallToActionViewModel()
                .id("globalImpactCTAView")
                .onFindLoanClick { _ ->
                    listener?.get()?.onPortfolioHeaderClicked()
                    AnyEvent.trackGlobalStatsFindLoan(eventManager, stringProvider.loanLabel)
                }
        )

        views.forEach { add(it) }
    }

    private fun addRecentLoans(state: PortfolioViewState) {
        if (!state.hasRecentLoans()) {
            return
        }

        // Only the first recentLoansLimit items are kept. A limit that converts to a negative Int
        // would make take throw IllegalArgumentException.
        val recentLoans = state.recentLoansRequest()?.items.orEmpty().take(remoteConfig.recentLoansLimit.toInt())

        // isLoading follows the request alone, so it stays true during a reload even when items
        // are already present.
        val model = RecentLoansModelGroup.Model(
            title = PortfolioStringResIds.recentLoansTitle,
            models = recentLoans.map { it.toLoanItemData() },
            isLoading = state.recentLoansRequest is Loading,
            carouselPositions = carouselPositions
        )

        // viewItemListener looks up the tapped item by loan id within the trimmed list, so only
        // loans that were displayed can match. A tap with no match does nothing and tracks
        // nothing.
        val group = RecentLoansModelGroup(
            model = model,
            colors = colorProvider,
            strings = stringProvider,
            viewAllListener = {
                listener?.get()?.onRecentLoansSeeAll()
                AnyEvent.trackRecentLoansViewAll(eventManager, stringProvider.accountLabel)
            },
            viewItemListener = { item ->
                recentLoans.firstOrNull { it.loanId == item.id }?.let { loanItem ->
                    listener?.get()?.onRecentLoanSelected(loanItem)
                    AnyEvent.trackRecentLoansCount(eventManager, item.id, stringProvider.formatBorrowerTitle(item.borrowerName, item.country))
                }
            }
        )

        add(group)
    }

    private fun addEvveNor(state: PortfolioViewState) {
        if (!state.hasEvveNor()) {
            return
        }

        // Trimmed to evveNorLimit in the same way as recent loans.
        val evveNor = state.journalUpdateRequest()?.items.orEmpty()
            .take(remoteConfig.evveNorLimit.toInt())

        // A missing new-updates value leaves this list empty, so no item is flagged as new.
        val newUpdateIds = state.newEvveNorRequest() ?: emptyList()

        // The image falls back to the update's own imageUrl when there is no loan or the loan has
        // no landscape image. Name and country stay null without a loan.
        val updateItems = evveNor.map { item ->
            val loan = item.loan
            JournalUpdateModel.Model(
                imageUrl = loan?.landscapeImageUrl ?: item.imageUrl,
                id = item.id,
                name = loan?.name,
                date = item.date,
                country = loan?.country,
                title = item.subject,
                new = item.id in newUpdateIds
            )
        }

        // Unlike recent loans, loading shows only when nothing is cached. For example, a reload
        // with 3 items already present shows those items rather than a loading state.
        val updatesState = EvveNorGroup.Model(
            title = PortfolioStringResIds.evveNorTitle,
            models = updateItems,
            isLoading = state.journalUpdateRequest is Loading && evveNor.isEmpty(),
            carouselPositions = this.carouselPositions
        )

        // The click handler looks up the tapped id within the trimmed list. Nothing happens when
        // no item matches.
        val group = EvveNorGroup(model = updatesState,
            provider = stringProvider,
            viewAll = {
                listener?.get()?.onEvveNorSeeAll()
                AnyEvent.trackEvveNorViewAll(eventManager, stringProvider.accountLabel)
            },
            clickListener = { item ->
                evveNor.firstOrNull { item.id == it.id }?.let {
                    listener?.get()?.onJournalUpdateSelected(it)
                    // A null subject is tracked as an empty string.
                    AnyEvent.trackEvveNorCount(eventManager, item.id, it.subject.orEmpty())
                }
            }
        )

        add(group)
    }

    private fun addInvites(state: PortfolioViewState) {
        // This section has no has-check of its own: it appears whenever the user-stats request
        // holds a value.
        state.userStatsRequest()?.let { userStats ->
            val summary = userStats.invitesViewModel
            // The share listener is read from the weak reference at build time and may be null. It
            // only changes on the next rebuild.
            val model = PortfolioInvitesViewModel()
                .setKey("portfolioInvitesView")
                .setPopulate(summary)
                .setOnInviteShareListener(listener?.get())

            add(model)
        }
    }

    private fun addIntroModels(isLoggedIn: Boolean) {
        // Both labels and the model's flag depend on isLoggedIn. Primary taps open the header
        // flow, tertiary taps open the video and secondary taps start sign-in.
        val model = PortfolioIntroViewModel()
            .id("portfolioIntro")
            .populate(
                LoanIntroView.Model(
                stringProvider.getSignupLabel(isLoggedIn),
                stringProvider.getLoginLabel(isLoggedIn),
                isLoggedIn,
                remoteConfig.portfolioIntroPhotoUrl
            ))
            .onPrimaryClick { _ ->
                listener?.get()?.onPortfolioHeaderClicked()
                AnyEvent.trackZeroStateFindLoan(eventManager)
            }
            .onTertiaryClick { _ ->
                listener?.get()?.onIntroVideoClicked()
                AnyEvent.trackZeroStateVideo(eventManager)
            }
            .onSecondaryClick { _ ->
                listener?.get()?.onIntroSignInClicked()
                AnyEvent.trackZeroStateSignIn(eventManager)
            }

       add(model)
    }

    private fun addOnboardingStepModels(isLoggedIn: Boolean) {
        // The same isLoggedIn value shapes RegistrationSearchView. The registration and search
        // taps each notify the listener, then track with the matching button text.
        val model = OnboardingStepsViewModel()
            .id("onboardingSteps")
            .populate(RegistrationSearchView
                .Model(isLoggedIn))
            .onRegistrationClick { _ ->
                listener?.get()?.onOnboardingStartClicked()
                AnyEvent.trackOnboardingRegister(eventManager, stringProvider.registerButtonText)
            }
            .onSearchClick { _ ->
                listener?.get()?.onOnboardingFindLoanClicked()
                AnyEvent.trackOnboardingFindLoan(eventManager, stringProvider.searchButtonText)
            }

        add(model)
    }

    private fun addUserBalances(state: PortfolioViewState) {
        // shouldShowBalances gates the whole section, even before the balance request has
        // finished.
        if (!state.shouldShowBalances()) {
            return
        }
        val userBalances = state.userBalancesRequest()

        val balance = userBalances?.balance
        val promoBalance = userBalances?.promoBalance
        // True only when both balances are non-null and their sum is at least the configured
        // minimum. For example, 20 + 5 = 25 against a minimum of 25 gives true. If either balance
        // is null, the result is false. BigDecimal's >= uses compareTo, so 25.0 and 25 count as
        // equal.
        val shouldAutoLend = ifBothNonNull(balance, promoBalance) { value, promoValue ->
            value.add(promoValue) >= BigDecimal(remoteConfig.minimumLendingBalance.toString())
        } ?: false

        // The last two fields, the auto-lend date and the idle-days text, are null unless
        // shouldAutoLend holds. The other fields pass through, nullable, from the balances value.
        val model = LenderBalancesViewModel().id("lenderBalancesView")
                .populate(
                        LenderBalancesView.Model(
                                state.userBalancesRequest is Loading,
                                userBalances?.amountOutstanding,
                                balance,
                                promoBalance,
                                stringProvider.formatBalance(balance, promoBalance, userBalances?.nextPromoExpiration),
                                userBalances?.nextExpectedRepaymentDate,
                                if (shouldAutoLend) userBalances?.autoLendEligibleDate else null,
                                if (shouldAutoLend) stringProvider.formatDays(userBalances?.autoLendBalanceIdleSince?.daysUntilNow()) else null
                        )
                )
                .onFindLoanClick { _ ->
                    listener?.get()?.onPortfolioHeaderClicked()
                    AnyEvent.trackLenderBalancesFindLoan(eventManager, stringProvider.balanceLabel)
                }
        add(model)
    }

    private fun addUserStats(state: PortfolioViewState) {
        // hasPortfolio gates the stats card. Inside it, a missing userStats is still rendered,
        // with zeros.
        if (!state.hasPortfolio()) {
            return
        }

        val userStats = state.userStats
        // Missing counts become zero. The country count is the size of the countryCodes list, or
        // zero when it is absent.
        val borrowerCount = userStats?.borrowerCount.orZeroInt()
        val loanCount = userStats?.loanCount.orZeroInt()
        val countryCount = userStats?.countryCodes?.size.orZeroInt()
        val newCountries = state.newCountries

        // isLoading is true only while loading with no stats yet. showMoreCountries needs
        // non-empty criteria. A tap is always tracked, but reaches the listener only when
        // newCountries is non-null.
        val model = GarreRiaModel()
                .id("garreRiaView")
                .setStats(GarreRiaView.Model(
                        userStats?.amountLent.orZero(),
                        userStats?.totalAmountDeposited.orZero(),
                        borrowerCount,
                        loanCount,
                        countryCount,
                        stringProvider.formatPlural(borrowerCount),
                        stringProvider.formatDepositCount(loanCount),
                        stringProvider.formatCountLabel(countryCount),
                        stringProvider.formatLoanCount(userStats?.amountLentPercentile.orZeroInt(), loanCount),
                        remoteConfig.garreRiaImage,
                        isLoading = state.userStatsRequest is Loading && userStats == null,
                        showMoreCountries = newCountries?.criteria?.isNotEmpty() == true
                ))
                .setClickListener { _ ->
                    if (newCountries != null) {
                        listener?.get()?.onGarreRiaSelected(newCountries)
                    }
                    AnyEvent.trackGarreRiaCountries(eventManager, stringProvider.subtitle)
                }
        add(model)
    }

    private fun addDorveNorSettings(state: PortfolioViewState) {
        // Nothing is built unless TorviDex is enabled in the state.
        if (!state.isTorviDexEnabled) {
            return
        }

        val torviDexDetails = state.torviDexRequest()
        val categoryInfoList = state.dorveNorCategoriesRequest()
        val category = torviDexDetails?.category

        // The category info is matched by equality with the TorviDex category. It is null if
        // either value is missing or no entry matches, and then the title, description and icon
        // are null.
        val categoryInfo = if (category != null && categoryInfoList != null) {
            categoryInfoList.find { it.value == category }
        } else {
            null
        }

        val cardModel = CategorySummaryModel()
        cardModel.id("mgSettingsCard")
        // A missing total counts as zero. The final flag is true only once the TorviDex request is
        // a Success.
        cardModel.populate(CategorySummaryView.Model(
            stringProvider.formatTotal(torviDexDetails?.totalAmount().orZero()),
            stringProvider.formatBreakdown(torviDexDetails?.depositAmount, torviDexDetails?.donateAmount),
            stringProvider.nextDepositText(torviDexDetails?.nextDepositDate()),
            categoryInfo?.title,
            categoryInfo?.description,
            categoryInfo?.iconURL,
            stringProvider.helpButtonText,
            stringProvider.editButtonText,
            stringProvider.cancelButtonText,
            state.torviDexRequest is Success)
        ).onHelpClick {
            // Each of the four handlers notifies the listener first, then sends its own tracking
            // event.
            listener?.get()?.onDorveNorHelpClicked()
            AnyEvent.trackDorveNorHelp(eventManager, stringProvider.cancelButtonText)
        }.onCancelClick {
            listener?.get()?.onDorveNorCancelClicked()
            AnyEvent.trackDorveNorCancel(eventManager, stringProvider.editButtonText)
        }.onPrimaryClick {
            listener?.get()?.onDorveNorPrimaryAction()
            AnyEvent.trackDorveNorAmount(eventManager, stringProvider.helpButtonText)
        }.onSecondaryClick {
            listener?.get()?.onDorveNorSecondaryAction()
            AnyEvent.trackDorveNorCategory(eventManager, stringProvider.helpButtonText)
        }

        add(cardModel)
    }

    private fun addRepayments(state: PortfolioViewState) {
        // Both this section and the legal text at the end of buildModels depend on hasRepayments.
        if (!state.hasRepayments()) {
            return
        }

        val repaymentsModel = state.repaymentsModel
        val selectedYearMonth = repaymentsModel.selectedYearMonth
        // The repayments map is keyed by year, built here with yearFromInt. The details map is
        // keyed by the full YearMonth, and a missing entry is treated as Uninitialized.
        val selectedYear = selectedYearMonth.year.yearFromInt()
        val selectedMonth = selectedYearMonth.month

        val repayments = repaymentsModel.repayments[selectedYear]
        val repaymentDetails = repaymentsModel.repaymentDetails[selectedYearMonth] ?: Uninitialized

        // The repayment list is empty when nothing is cached for the year or the entry has no
        // value yet. The flag after the loading flag is true when the selected month lies after
        // the current one. With a current month of 5, selecting month 6 of the same year gives
        // true, month 5 gives false, and any month of the next year gives true. A Fail contributes
        // its error message; any other state gives null.
        val model = RepaymentsGroupModel.Model(
            selectedYearMonth,
            repayments?.invoke() ?: emptyList(),
            repaymentDetails,
            repaymentsModel.selectedRepaymentAmount,
            repayments is Loading,
            selectedYear.value > state.currentYear.year ||
                (selectedYear.value == state.currentYear.year && selectedMonth > state.currentYear.month),
            true,
            remoteConfig.repaymentLoanListLimit,
            (repayments as? Fail)?.error?.message
        )

        // Passing this as callbacks routes chart selections through the overrides below, so each
        // one is tracked before the listener sees it.
        val repaymentModel = RepaymentsGroupModel(
            model = model,
            stringProvider = stringProvider,
            callbacks = this,
            tapEmptyState = {
                listener?.get()?.onRepaymentsMoreClicked(remoteConfig.repaymentLoanListEmptyDeeplink)
                AnyEvent.trackRepaymentsChartFindLoan(eventManager, stringProvider.monthlyText)
            }
        )

        add(repaymentModel)
    }

    /**
     * Forwards the tap, then tracks the repayment id together with the title formatted from its
     * name and the amount repaid to the lender.
     */
    override fun onLoanRepaymentSelected(loanRepayment: LoanRepayment) {
        listener?.get()?.onLoanRepaymentSelected(loanRepayment)
        AnyEvent.trackRepaymentsChartCount(
            eventManager = eventManager,
            loanEntryId = loanRepayment.id,
            loanTitle = stringProvider.loanItemTitle(loanRepayment.name, loanRepayment.amountRepaidToLender).toString()
        )
    }

    /**
     * The selected month goes to the listener. The listener drives the state change that updates
     * selectedYearMonth on the next build.
     */
    override fun onRepaymentSelected(yearMonth: YearMonth) {
        listener?.get()?.onRepaymentSelected(yearMonth)
        AnyEvent.trackRepaymentsChartMonthAmount(eventManager, yearMonth)
    }

    /**
     * Forwards the month and tracks it with the view-all event.
     */
    override fun onViewAllLoanRepayments(yearMonth: YearMonth) {
        listener?.get()?.onViewAllLoanRepayments(yearMonth)
        AnyEvent.trackRepaymentsChartMonthViewAll(eventManager, yearMonth)
    }

    /**
     * A single implementation serves as the click target, the retry listener assigned in the
     * listener setter, the invite-share listener from addInvites, and the repayments callbacks.
     */
    interface PortfolioEpoxyListener : InvitesView.OnInviteShareListener,
            RetryListener,
            RepaymentsGroupModel.RepaymentsCallbacks {
        fun onPortfolioHeaderClicked()
        fun onIntroSignInClicked()
        fun onIntroVideoClicked()
        fun onOnboardingStartClicked()
        fun onOnboardingFindLoanClicked()
        fun onDorveNorHelpClicked()
        /**
         * Receives the configured repaymentLoanListEmptyDeeplink when the empty repayments state
         * is tapped.
         */
        fun onRepaymentsMoreClicked(emptyListDeepLink: Uri)
        fun onRecentLoansSeeAll()
        fun onRecentLoanSelected(recentLoan: LoanItem)
        fun onEvveNorSeeAll()
        fun onJournalUpdateSelected(journalUpdate: JournalUpdate)
        fun onLoanSearchSelected(deepLink: Uri)
        fun onDorveNorCancelClicked()
        fun onDorveNorPrimaryAction()
        fun onDorveNorSecondaryAction()
        fun onZenmeRelItemClicked(loanId: Int)
        fun onGarreRiaSelected(criteria: NewCountriesSearchCriteria)
    }
}
