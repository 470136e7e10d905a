/*
 * Maps each Mavericks view model class to a factory that constructs that view model from the
 * initial state and AppComponent's properties. The map is built anew for each ViewModelComponent.
 * The repositories and managers it reads are shared singletons, so view models on different
 * screens use the same data sources. Only a few helpers, namely the error resolver, journal
 * filter, upsell manager and loan service, are created for each view model.
 */
package app.di

import account.AccountViewModel
import account.AccountViewState
import org.lanralor.lending.portfolio.lenderhistory.LenderHistoryViewModel
import org.lanralor.lending.portfolio.lenderhistory.LenderHistoryViewState
import org.lanralor.lending.portfolio.repayments.RepaymentsViewModel
import org.lanralor.lending.portfolio.repayments.RepaymentsViewState
import org.lanralor.lending.portfolio.returninglender.ReturningLenderViewModel
import org.lanralor.lending.portfolio.returninglender.ReturningLenderViewState
import org.lanralor.lending.android.ui.dorvenor.upsell.DefaultUpsellManager
import app.loans.LoanService
import app.basket.BasketViewModel
import app.basket.BasketViewState
import app.basket.errors.ErrorMessageResolver
import checkout.hilt.CheckoutViewModel
import checkout.hilt.CheckoutViewState
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState
import app.explore.ExploreViewModel
import app.explore.ExploreViewState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint
import com.airbnb.mvrx.hilt.MavericksViewModelComponent
import dagger.hilt.internal.GeneratedComponent
import evvenor.EvveNorViewModel
import evvenor.EvveNorViewState
import journal.JournalUpdateFilter
import org.lanralor.lending.portfolio.PortfolioViewModel
import org.lanralor.lending.portfolio.PortfolioViewState

/**
 * Builds the app's Mavericks view models: one assisted factory per view model class, each taking
 * the initial state and the view model's dependencies from the singleton graph.
 */
class ViewModelComponent(private val app: AppComponent) :
    MavericksViewModelComponent,
    GeneratedComponent,
    HiltMavericksEntryPoint {

    /**
     * Ten view model classes, each listed once; mapOf keeps only the last pair for a repeated key,
     * so a duplicate class would silently replace the earlier factory.
     */
    override val viewModelFactories: Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> = mapOf(
        BasketViewModel::class.java to object : AssistedViewModelFactory<BasketViewModel, BasketViewState> {
            // Builds a new ErrorMessageResolver for each view model rather than reading
            // app.errorMessageResolver. shopManager and authAvailability are the shared
            // singletons.
            override fun create(state: BasketViewState) = BasketViewModel(
                state, app.shopManager, app.userRepository, app.authAvailability,
                ErrorMessageResolver(app.remoteConfig, app.context)
            )
        },
        // The lender's portfolio
        EvveNorViewModel::class.java to object : AssistedViewModelFactory<EvveNorViewModel, EvveNorViewState> {
            override fun create(state: EvveNorViewState) = EvveNorViewModel(state, app.evveNorRepository)
        },
        PortfolioViewModel::class.java to object : AssistedViewModelFactory<PortfolioViewModel, PortfolioViewState> {
            // The first portfolio view model forces every portfolio repository plus search
            // criteria, kiva stats, lending actions and torviDex, so most of the network graph is
            // built here if it was not built before. JournalUpdateFilter is new for each view
            // model, over the shared preferences.
            override fun create(state: PortfolioViewState) = PortfolioViewModel(
                state, app.remoteConfig, app.userRepaymentsManager, app.userRepository, app.userStatsRepository,
                app.userBalancesRepository, app.evveNorRepository, app.lenderHistoryRepository,
                app.lendingActionsRepository, app.searchCriteriaRepository, app.kivaStatsRepository,
                JournalUpdateFilter(app.preferencesManager), app.torviDexRepository, app.logger, app.dispatcherProvider
            )
        },
        CheckoutViewModel::class.java to object : AssistedViewModelFactory<CheckoutViewModel, CheckoutViewState> {
            // Shares shopManager, and through it basketManager, with the basket and donation
            // screens.
            override fun create(state: CheckoutViewState) = CheckoutViewModel(state, app.shopManager)
        },
        DorveNorViewModel::class.java to object : AssistedViewModelFactory<DorveNorViewModel, DorveNorViewState> {
            // dorveNorCheckoutRepository is not the checkout repository inside shopManager.
            override fun create(state: DorveNorViewState) = DorveNorViewModel(
                state, app.torviDexRepository, app.dorveNorPlansProvider, app.dorveNorCheckoutRepository, app.userRepository,
            )
        },
        // The explore feed
        ExploreViewModel::class.java to object : AssistedViewModelFactory<ExploreViewModel, ExploreViewState> {
            // Takes basketManager directly, the same instance shopManager holds.
            override fun create(state: ExploreViewState) = ExploreViewModel(
                state, app.basketManager, app.authAvailability, app.eventManager, app.userRepository,
                app.categoryLoansRepository, app.kivaStatsRepository, app.lendingActionsRepository,
                app.userBalancesRepository, app.torviDexRepository, app.heroLoanCardRepository, app.campaignRepository,
                app.donationAppealRepository, app.firstUseLoanCardRepository
            )
        },
        AccountViewModel::class.java to object : AssistedViewModelFactory<AccountViewModel, AccountViewState> {
            // Gets passwordReset, so the first account view model builds authenticationApi and
            // auth0 if nothing has built them yet.
            override fun create(state: AccountViewState) = AccountViewModel(
                state, app.trigger, app.userRepository, app.passwordReset, app.authAvailability, app.stringProvider,
                app.websiteUrls
            )
        },
        // The lender's loans and a month's repayments
        LenderHistoryViewModel::class.java to object : AssistedViewModelFactory<LenderHistoryViewModel, LenderHistoryViewState> {
            override fun create(state: LenderHistoryViewState) = LenderHistoryViewModel(state, app.lenderHistoryRepository)
        },
        RepaymentsViewModel::class.java to object : AssistedViewModelFactory<RepaymentsViewModel, RepaymentsViewState> {
            // Shares userRepaymentsManager with the portfolio view model and sessionDataClearer.
            override fun create(state: RepaymentsViewState) = RepaymentsViewModel(state, app.userRepaymentsManager)
        },
        // The returning lender's loan-status interstitial
        ReturningLenderViewModel::class.java to object : AssistedViewModelFactory<ReturningLenderViewModel, ReturningLenderViewState> {
            // DefaultUpsellManager and LoanService are built for each view model. remoteConfig
            // goes in twice: once into the upsell manager and once directly.
            override fun create(state: ReturningLenderViewState) = ReturningLenderViewModel(
                state, DefaultUpsellManager(app.remoteConfig, app.preferencesManager), app.userTransactionsRepository,
                LoanService(app.lendingApi, app.logger), app.userRepository, app.torviDexRepository,
                app.dispatcherProvider, app.remoteConfig,
            )
        },
    )
}
