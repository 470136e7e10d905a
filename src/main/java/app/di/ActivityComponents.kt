/*
 * Builds the Hilt component chain by hand. A retained component per activity creates activity
 * components, each activity component creates fragment and view components, and every level
 * reaches its dependencies through the one AppComponent passed down. Activity and fragment
 * components meet the screens' injector interfaces by calling static setters or assigning fields,
 * with values read from AppComponent or built on the spot, such as epoxy controllers and text
 * providers made from the activity or fragment context. Builders are anonymous objects holding a
 * lateinit target, so the target's setter must be called before build. View components carry no
 * bindings of their own.
 */
package app.di

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import app.basket.BasketFragmentInjector
import app.solbevia.SolbeViaFragmentInjector
import app.solbevia.SolbeViaInjectorEntryPoint
import org.lanralor.lending.solbevia.SolbeViaFragment
import checkout.hilt.CheckoutFragmentInjector
import checkout.hilt.CheckoutInjector
import org.lanralor.lending.basket.checkout.CheckoutFragment
import app.basket.BasketFragmentInjectors
import org.lanralor.lending.basket.BasketFragment
import app.postcheckout.base.PostCheckoutBaseInjector
import app.postcheckout.base.PostCheckoutBaseMembersInjector
import app.postcheckout.base.PostCheckoutFragmentInjector
import app.postcheckout.base.PostCheckoutMembersInjector
import app.postcheckout.base.PostCheckoutSecondaryInjector
import app.postcheckout.base.PostCheckoutSecondaryMembersInjector
import app.postcheckout.base.PostCheckoutShareFragmentInjector
import app.postcheckout.base.PostCheckoutShareMembersInjector
import mirotro.ConfettiAnimator
import org.lanralor.lending.postcheckout.PostCheckoutBasketFragment
import org.lanralor.lending.postcheckout.PostCheckoutFragment
import org.lanralor.lending.postcheckout.PostCheckoutMessageFragment
import org.lanralor.lending.postcheckout.PostCheckoutShareFragment
import org.lanralor.lending.causes.CausesHomeActivity
import org.lanralor.lending.donation.success.DonationFragment
import org.lanralor.lending.donation.success.DonationInjector
import org.lanralor.lending.donation.success.DonationMembersInjector
import org.lanralor.lending.causes.CausesHomeInjector
import org.lanralor.lending.causes.CausesHomeMembersInjector
import org.lanralor.lending.causes.story.CausesStoryActivity
import org.lanralor.lending.causes.story.CausesStoryFragment
import org.lanralor.lending.causes.story.CausesStoryFragmentInjector
import org.lanralor.lending.causes.story.CausesStoryFragmentMembersInjector
import org.lanralor.lending.causes.story.CausesStoryInjector
import org.lanralor.lending.causes.story.CausesStoryViewModel
import org.lanralor.lending.causes.story.CausesStoryViewState
import org.lanralor.lending.causes.update.CausesUpdateActivity
import org.lanralor.lending.causes.update.CausesUpdateActivityInjector
import org.lanralor.lending.causes.update.CausesUpdateFragment
import org.lanralor.lending.causes.update.CausesUpdateFragmentInjector
import org.lanralor.lending.causes.update.CausesUpdateFragment_MembersInjector
import org.lanralor.lending.causes.update.CausesUpdateViewModel
import app.dorvenor.DorveNorBaseFragment
import app.fragments.FragmentContextFixFlag
import org.lanralor.lending.android.ui.dorvenor.DorveNorHelpFragment
import org.lanralor.lending.donation.DonationBasketEpoxyController
import org.lanralor.lending.donation.DonationBasketFragment
import org.lanralor.lending.donation.DonationBasketInjector
import org.lanralor.lending.donation.DonationBasketMembersInjector
import org.lanralor.lending.donation.DonationTextProvider
import org.lanralor.lending.donation.success.DonationBasketSuccessEpoxyController
import org.lanralor.lending.donation.success.DonationBasketSuccessFragment
import org.lanralor.lending.donation.success.DonationBasketSuccessInjector
import org.lanralor.lending.donation.success.DonationBasketSuccessMembersInjector
import app.loan.strings.LoanTextFacade
import org.lanralor.lending.evvenor.updates.EvveNorEpoxyController
import org.lanralor.lending.evvenor.updates.EvveNorFragment
import org.lanralor.lending.evvenor.updates.EvveNorFragmentInjector
import org.lanralor.lending.evvenor.updates.EvveNorFragmentMembersInjector
import org.lanralor.lending.evvenor.detail.JournalUpdateEpoxyController
import org.lanralor.lending.evvenor.detail.JournalUpdateFragment
import org.lanralor.lending.evvenor.detail.JournalUpdateFragmentInjector
import org.lanralor.lending.evvenor.detail.JournalUpdateFragmentMembersInjector
import app.loan.strings.ScreenMetricsSource
import org.lanralor.lending.portfolio.lenderhistory.LenderHistoryEpoxyController
import org.lanralor.lending.portfolio.lenderhistory.LenderHistoryFragment
import org.lanralor.lending.portfolio.lenderhistory.LenderHistoryFragmentComponent
import org.lanralor.lending.portfolio.lenderhistory.LenderHistoryFragmentInjector
import app.loan.strings.CoordinateProjector
import org.lanralor.lending.portfolio.PortfolioEpoxyController
import org.lanralor.lending.portfolio.PortfolioFragment
import org.lanralor.lending.portfolio.PortfolioFragmentComponent
import org.lanralor.lending.raltavo.RaltaVoFragment
import app.loans.data.FeaturedLoansMapper
import org.lanralor.lending.raltavo.RaltaVoFragmentInjector
import org.lanralor.lending.common.ui.custominput.CustomInputDialogFragment
import app.format.AmountRangeErrorFormatter
import org.lanralor.lending.common.ui.custominput.CustomInputDialogFragmentInjector
import org.lanralor.lending.common.ui.epoxy.RaltaVoEpoxyController
import raltavo.RaltaVoViewModel
import org.lanralor.lending.common.ui.epoxy.RaltaVoViewState
import org.lanralor.lending.portfolio.PortfolioFragmentInjector
import org.lanralor.lending.portfolio.repayments.RepaymentsEpoxyController
import org.lanralor.lending.portfolio.repayments.RepaymentsFragment
import org.lanralor.lending.portfolio.repayments.RepaymentsFragmentComponent
import org.lanralor.lending.portfolio.repayments.RepaymentsFragmentInjector
import app.loan.strings.PreviousLoanTextProvider
import org.lanralor.lending.portfolio.returninglender.MapStyleProvider
import org.lanralor.lending.portfolio.returninglender.ReturningLenderEpoxyController
import org.lanralor.lending.portfolio.returninglender.ReturningLenderFragment
import org.lanralor.lending.portfolio.returninglender.ReturningLenderFragmentInjector
import org.lanralor.lending.portfolio.returninglender.ReturningLenderMembersInjector
import app.appeal.AppealAmountFormatter
import app.basket.errors.ErrorMessageResolver
import app.explore.CausesStoryRowViewModel
import app.explore.ExploreFragmentEntryPoint
import app.explore.ExploreFragmentInjector
import mirotro.HeadingStyles
import mirotro.MiroTro
import org.lanralor.lending.explore.CausesStoryRowState
import org.lanralor.lending.explore.ExploreFragment
import org.lanralor.lending.explore.epoxy.ExploreEpoxyController
import app.search2.SearchFragmentFieldInjectors
import app.search2.SearchFragmentInjector
import app.search2.SearchViewModel
import app.search2.SearchViewModel2
import app.search2.SearchViewState
import org.lanralor.lending.madlibs.SearchFragment
import org.lanralor.lending.madlibs.SearchViewState2
import org.lanralor.lending.madlibs.epoxy.MadLibsEpoxyController
import org.lanralor.lending.madlibs.epoxy.SearchCriteriaEpoxyController
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.home.EmptyModalFragment
import org.lanralor.lending.home.EmptyModalFragmentInjector
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.home.HomeActivityInjector
import org.lanralor.lending.home.HomeActivityMembersInjector
import org.lanralor.lending.onboarding.OnBoardingActivityComponent
import org.lanralor.lending.onboarding.OnBoardingActivityInjector
import org.lanralor.lending.onboarding.OnBoardingWelcomeActivity
import analytics.borrowerprofile.BorrowerProfileViewModel
import app.image.GlideImageLoader
import app.loans.LoanService
import app.loans.RelatedLoansService
import app.loans.category.LoanCategoryResolver
import app.resources2.AndroidStringProvider
import core.CategoryMapLoader
import org.lanralor.lending.loandetails.BorrowerProfileFragment
import org.lanralor.lending.loandetails.BorrowerProfileFragmentInjector
import org.lanralor.lending.loandetails.BorrowerProfileViewState
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import paging.FundraisingLoanPaging
import app.dorvenor.ColorPalette
import app.dorvenor.DorveNorStrings
import core.UriFactory
import org.lanralor.lending.android.ui.dorvenor.DorveNorFragment
import org.lanralor.lending.android.ui.dorvenor.cancellation.AmountFragmentControllerInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.AmountFragmentInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.BaseCancellationFragment
import org.lanralor.lending.android.ui.dorvenor.cancellation.CancellationFragmentFieldInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.CategoryFragmentControllerInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.CategoryFragmentInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationAmountController
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationAmountFragment
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationCategoryController
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationCategoryFragment
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationStartController
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationStartFragment
import org.lanralor.lending.android.ui.dorvenor.cancellation.DorveNorCancellationSubmitFragment
import org.lanralor.lending.android.ui.dorvenor.cancellation.StartFragmentControllerInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.StartFragmentInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.SubmitFragmentFieldInjector
import org.lanralor.lending.android.ui.dorvenor.cancellation.SubmitFragmentInjector
import org.lanralor.lending.android.ui.dorvenor.categorystep.DorveNorCategoryStepController
import org.lanralor.lending.android.ui.dorvenor.categorystep.DorveNorCategoryStepFragment
import org.lanralor.lending.android.ui.dorvenor.categorystep.DorveNorCategoryStepFragment_GeneratedInjector
import org.lanralor.lending.android.ui.dorvenor.categorystep.DorveNorCategoryStepInjector
import org.lanralor.lending.android.ui.dorvenor.checkoutstep.DorveNorCheckoutStepController
import org.lanralor.lending.android.ui.dorvenor.checkoutstep.DorveNorCheckoutStepFragment
import org.lanralor.lending.android.ui.dorvenor.checkoutstep.DorveNorCheckoutStepFragment_GeneratedInjector
import org.lanralor.lending.android.ui.dorvenor.checkoutstep.DorveNorCheckoutStepInjector
import org.lanralor.lending.android.ui.dorvenor.donation.DorveNorDonationController
import org.lanralor.lending.android.ui.dorvenor.donation.DorveNorDonationFragment
import org.lanralor.lending.android.ui.dorvenor.donation.DorveNorDonationFragmentInjector
import org.lanralor.lending.android.ui.dorvenor.donation.DorveNorDonationFragment_GeneratedInjector
import org.lanralor.lending.android.ui.dorvenor.planstep.DorveNorPlanStepController
import org.lanralor.lending.android.ui.dorvenor.planstep.DorveNorPlanStepFragment
import org.lanralor.lending.android.ui.dorvenor.planstep.DorveNorPlanStepFragment_GeneratedInjector
import org.lanralor.lending.android.ui.dorvenor.planstep.DorveNorPlanStepInjector
import org.lanralor.lending.android.ui.dorvenor.subscription.CreateSubscriptionFragment
import org.lanralor.lending.android.ui.dorvenor.subscription.CreateSubscriptionInjector
import org.lanralor.lending.android.ui.dorvenor.subscription.CreateSubscriptionMembersInjector
import org.lanralor.lending.android.ui.dorvenor.subscription.DorveNorSuccessController
import org.lanralor.lending.android.ui.dorvenor.subscription.DorveNorSuccessFragment
import org.lanralor.lending.android.ui.dorvenor.subscription.DorveNorSuccessInjector
import org.lanralor.lending.android.ui.dorvenor.subscription.DorveNorSuccessMembersInjector
import org.ixlerio.kiva.account.settings.AccountFragment
import org.ixlerio.kiva.account.settings.AccountFragmentInjector
import causes.feedback.CausesFeedbackViewModel
import causes.settings.viewmodel.CausesSettingsViewModel
import org.lanralor.lending.causes.feedback.CausesFeedbackFragment
import org.lanralor.lending.causes.feedback.CausesFeedbackFragmentInjector
import org.lanralor.lending.causes.feedback.CausesFeedbackState
import org.lanralor.lending.causes.settings.CausesSettingsFragment
import org.lanralor.lending.causes.settings.CausesSettingsFragmentInjector
import org.lanralor.lending.causes.settings.CausesSettingsState

/**
 * Lives as long as an activity across configuration changes; builds the activity's component.
 */
class RetainedComponent(private val app: AppComponent) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Obtained once, when this component is created, so every call to getActivityRetainedLifecycle
     * returns the same object for the component's lifetime.
     */
    private val lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    /**
     * Returns the object obtained at construction; this method is required by the
     * retained-lifecycle entry point interface that this class implements.
     */
    override fun getActivityRetainedLifecycle() = lifecycle

    /**
     * Each call returns a new builder; its activity field is lateinit, so calling build before
     * activity throws UninitializedPropertyAccessException.
     */
    override fun activityComponentBuilder() = object : ActivityComponentBuilder {
        // Unset until activity() is called; each builder object holds its own.
        private lateinit var activity: Activity

        // apply returns the builder itself, so activity(...).build() can be chained; a second call
        // keeps only the last activity.
        override fun activity(activity: Activity) = apply { this.activity = activity }

        // The activity component receives the app component and the activity directly; nothing
        // else from this retained component is passed on.
        override fun build() = ActivityComponentImpl(app, activity)
    }
}

/**
 * The component of one activity: injects the activities and builds the components of their
 * fragments and views. No view model is created through Hilt, so its view-model keys are empty.
 */
class ActivityComponentImpl(val app: AppComponent, val activity: Activity) :
    ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    HomeActivityInjector,
    OnBoardingActivityComponent,
    CausesHomeInjector,
    CausesUpdateActivityInjector,
    CausesStoryInjector,
    FragmentContextFixFlag.FlagProvider {

    /**
     * A new instance is created on every call, and fragment components delegate here, so fragments
     * get the same configuration as their activity.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptySet(), null)

    /** No screen binds the fragment context fix flag, so the fix counts as disabled. */
    override fun getFlags(): Set<Boolean> = emptySet()

    /**
     * Each fragment component keeps a reference to this activity component and reads app and the
     * activity through it; build before fragment throws, because the field is lateinit.
     */
    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment

        // Returns this builder for chaining; calling it twice keeps only the last fragment.
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

        override fun build() = FragmentComponentImpl(this@ActivityComponentImpl, fragment)
    }

    /**
     * Same pattern as the fragment builder: a new object per call, a lateinit view, and a build
     * that passes this activity component.
     */
    override fun viewComponentBuilder() = object : ViewComponentBuilder {
        private lateinit var view: View

        override fun view(view: View) = apply { this.view = view }

        // The view component only holds this activity component and the view; it declares no
        // members of its own.
        override fun build() = ViewComponentImpl(this@ActivityComponentImpl, view)
    }

    /**
     * The eight setDependency calls are different overloads, each picked by its argument's static
     * type, so the type of a value, not its place in the list, decides which field it fills; the
     * last three use named setters.
     */
    override fun injectHomeActivity(homeActivity: HomeActivity) {
        HomeActivityMembersInjector.setDependency(homeActivity, app.forceUpdateChecker)
        HomeActivityMembersInjector.setDependency(homeActivity, app.environmentProvider)
        HomeActivityMembersInjector.setDependency(homeActivity, app.experimentConfig)
        HomeActivityMembersInjector.setDependency(homeActivity, app.logger)
        HomeActivityMembersInjector.setDependency(homeActivity, app.attributionTracker)
        HomeActivityMembersInjector.setDependency(homeActivity, app.snackBus)
        HomeActivityMembersInjector.setDependency(homeActivity, app.authFlow)
        HomeActivityMembersInjector.setDependency(homeActivity, app.userRedirector)
        HomeActivityMembersInjector.setAppRateManager(homeActivity, app.appRateManager)
        HomeActivityMembersInjector.setEventManager(homeActivity, app.eventManager)
        HomeActivityMembersInjector.setPreferencesManager(homeActivity, app.preferencesManager)
    }

    /**
     * All seven values are read from app at injection time; nothing is constructed for this
     * activity.
     */
    override fun inject(activity: OnBoardingWelcomeActivity) {
        OnBoardingActivityInjector.setViewModelFactory(activity, app.authFlow)
        OnBoardingActivityInjector.setPreferencesManager(activity, app.preferencesManager)
        OnBoardingActivityInjector.setRepository(activity, app.loginErrorBuilder)
        OnBoardingActivityInjector.setEventManager(activity, app.eventManager)
        OnBoardingActivityInjector.setNetworkMonitor(activity, app.environmentProvider)
        OnBoardingActivityInjector.setSessionManager(activity, app.debugMenuLauncher)
        OnBoardingActivityInjector.setNavigator(activity, app.logger)
    }

    override fun inject(theActivity: CausesHomeActivity) {
        CausesHomeMembersInjector.injectDispatcher(theActivity, app.forceUpdateChecker)
    }

    /** The Causes update activity has no fields to inject; its fragment has. */
    override fun injectActivity(causesUpdateActivity: CausesUpdateActivity) = Unit

    /** The Causes story activity has no fields to inject; its fragment has. */
    override fun inject(theActivity: CausesStoryActivity) = Unit
}

/**
 * The component of one fragment: injects the fragments and builds the components of views that
 * they inflate.
 */
class FragmentComponentImpl(val activityComponent: ActivityComponentImpl, val fragment: Fragment) :
    FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    EmptyModalFragmentInjector,
    CausesUpdateFragmentInjector,
    CausesStoryFragmentInjector,
    BasketFragmentInjector,
    SolbeViaInjectorEntryPoint,
    CheckoutInjector,
    DonationInjector,
    PostCheckoutFragmentInjector,
    PostCheckoutBaseInjector,
    PostCheckoutSecondaryInjector,
    PostCheckoutShareFragmentInjector,
    DonationBasketInjector,
    DonationBasketSuccessInjector,
    BorrowerProfileFragmentInjector,
    EvveNorFragmentInjector,
    JournalUpdateFragmentInjector,
    LenderHistoryFragmentComponent,
    RepaymentsFragmentComponent,
    PortfolioFragmentComponent,
    ReturningLenderFragmentInjector,
    DorveNorBaseFragment.Injector,
    DorveNorCategoryStepFragment_GeneratedInjector,
    DorveNorPlanStepFragment_GeneratedInjector,
    DorveNorCheckoutStepFragment_GeneratedInjector,
    DorveNorDonationFragment_GeneratedInjector,
    CreateSubscriptionInjector,
    DorveNorSuccessInjector,
    StartFragmentInjector,
    AmountFragmentInjector,
    CategoryFragmentInjector,
    SubmitFragmentInjector,
    ExploreFragmentEntryPoint,
    RaltaVoFragmentInjector,
    CustomInputDialogFragmentInjector,
    SearchFragmentInjector,
    AccountFragmentInjector,
    CausesSettingsFragmentInjector,
    CausesFeedbackFragmentInjector {

    // A getter rather than a stored copy: each read goes through activityComponent, so every
    // fragment component under one activity reads the same AppComponent.
    val app: AppComponent get() = activityComponent.app

    // Delegates to the activity component, so a fragment and its activity share one configuration,
    // and each call gets a new instance.
    override fun getHiltInternalFactoryFactory() = activityComponent.getHiltInternalFactoryFactory()

    // Views built from a fragment get a ViewComponentImpl tied to the activity component; the
    // fragment is not passed on, so such a view gets exactly the component that a view built from
    // the activity would.
    override fun viewWithFragmentComponentBuilder() = object : ViewWithFragmentComponentBuilder {
        private lateinit var view: View

        // Chainable like the other builders; build before view throws, because the field is
        // lateinit.
        override fun view(view: View) = apply { this.view = view }

        override fun build() = ViewComponentImpl(activityComponent, view)
    }

    /** The empty modal root has no fields to inject. */
    override fun injectEmptyModalFragment(emptyModalFragment: EmptyModalFragment) = Unit

    override fun injectFragment(causesUpdateFragment: CausesUpdateFragment) {
        // The fields are set before the factory is handed over; the factory lambda itself runs
        // only when the fragment invokes it.
        CausesUpdateFragment_MembersInjector.injectEventManager(causesUpdateFragment, app.eventManager)
        CausesUpdateFragment_MembersInjector.injectDelegate(causesUpdateFragment, app.logger)
        // The lambda takes the state and the update key and builds a new view model on each call,
        // reading the seven other constructor arguments from app at that moment.
        CausesUpdateFragment_MembersInjector.injectViewModelFactory(causesUpdateFragment) { state, updateKey ->
            CausesUpdateViewModel(
                state, updateKey, app.subscriptionsRepository, app.causesStoryRepository, app.causesUpdateRepository,
                app.logger, app.dataStorePreferences, app.eventManager, app.environmentProvider,
            )
        }
    }

    override fun inject(theFragment: CausesStoryFragment) {
        CausesStoryFragmentMembersInjector.injectEventManager(theFragment, app.eventManager)
        // An anonymous AssistedFactory: the fragment supplies the initial state, story key and
        // analytics category, and each create call builds a new CausesStoryViewModel with the
        // remaining dependencies taken from app.
        CausesStoryFragmentMembersInjector.injectPresenter(theFragment, object : CausesStoryViewModel.AssistedFactory {
            override fun create(initialState: CausesStoryViewState, storyKey: String, analyticsCategory: String) =
                CausesStoryViewModel(
                    initialState, storyKey, analyticsCategory, app.causesSource, app.dispatcherProvider, app.logger,
                    app.eventManager,
                )
        })
    }

    // The donation basket and its success screen
    override fun inject(fragment: DonationBasketFragment) {
        // One text provider, built on the activity, is shared by the epoxy controller and the
        // setLoanRepository call below, so both use the same instance.
        val strings = DonationTextProvider(activityComponent.activity)
        DonationBasketMembersInjector.setEpoxyController(
            fragment, DonationBasketEpoxyController(app.environmentProvider, app.logger, strings, app.remoteConfig)
        )
        DonationBasketMembersInjector.setEventManager(fragment, app.eventManager)
        DonationBasketMembersInjector.setNavigator(fragment, app.donationBasketViewModelFactory)
        DonationBasketMembersInjector.setImageLoader(fragment, app.logger)
        DonationBasketMembersInjector.setSessionStore(fragment, app.loginErrorBuilder)
        DonationBasketMembersInjector.setStringProvider(fragment, app.authFlow)
        DonationBasketMembersInjector.setPreferences(fragment, app.remoteConfig)
        DonationBasketMembersInjector.setLoanRepository(fragment, strings)
    }

    override fun inject(fragment: DonationBasketSuccessFragment) {
        // A separate text provider from the basket screen's; each injection builds its own from
        // the activity.
        val strings = DonationTextProvider(activityComponent.activity)
        DonationBasketSuccessMembersInjector.injectController(
            fragment,
            DonationBasketSuccessEpoxyController(strings, app.environmentProvider, app.logger, app.remoteConfig)
        )
        DonationBasketSuccessMembersInjector.injectEventManager(fragment, app.eventManager)
        DonationBasketSuccessMembersInjector.injectViewModelFactory(fragment, app.donationBasketSuccessViewModelFactory)
        // The confetti animator is built on the activity here, as it is for the monthly success
        // screen.
        DonationBasketSuccessMembersInjector.injectRepository(fragment, ConfettiAnimator(activityComponent.activity))
        DonationBasketSuccessMembersInjector.injectTracker(fragment, app.logger)
        DonationBasketSuccessMembersInjector.injectShareProvider(fragment, app.shareProvider)
    }

    override fun injectBorrowerProfileFragment(borrowerProfileFragment: BorrowerProfileFragment) {
        // Assigned as a property rather than through a static injector. Every create call builds
        // new LoanService, RelatedLoansService and FundraisingLoanPaging objects on app.lendingApi
        // and app.logger, so no two view models share them.
        borrowerProfileFragment.viewModelFactory = object : BorrowerProfileViewModel.AssistedFactory {
            override fun create(initialState: BorrowerProfileViewState, itemId: Int, bundle: BorrowerProfileBundle?) =
                BorrowerProfileViewModel(
                    initialState, itemId, bundle, LoanService(app.lendingApi, app.logger), app.logger,
                    app.preferencesManager, app.remoteConfig, RelatedLoansService(app.lendingApi, app.logger),
                    FundraisingLoanPaging(app.lendingApi, app.logger), app.environmentProvider, app.eventManager,
                )
        }
        borrowerProfileFragment.shareProvider = app.shareProvider
        borrowerProfileFragment.eventManager = app.eventManager
        borrowerProfileFragment.remoteConfig = app.remoteConfig
        borrowerProfileFragment.experimentConfig = app.experimentConfig
        // A new resolver per injection, built on app.remoteConfig and app.context; the basket,
        // edit-basket and tip screens receive app.errorMessageResolver instead.
        borrowerProfileFragment.errorLookup = ErrorMessageResolver(app.remoteConfig, app.context)
        // GlideImageLoader is used as a value with no constructor call, so the same object is
        // assigned to every borrower profile fragment.
        borrowerProfileFragment.imageLoader = GlideImageLoader
        borrowerProfileFragment.twaLauncher = app.twaLauncher
        // Built once per injection, so its CategoryMapLoader is not shared with other screens.
        borrowerProfileFragment.headlineFactory = LoanCategoryResolver(
            CategoryMapLoader(app.moshi, app.logger), app.searchCriteriaRepository, AndroidStringProvider(app.context),
        )
    }

    // The lender's portfolio screens
    override fun injectEvveNorFragment(evveNorFragment: EvveNorFragment) {
        // Here fragment is this component's own fragment property, not the parameter, which is
        // named evveNorFragment; requireContext throws IllegalStateException if that fragment is
        // not attached to a context.
        EvveNorFragmentMembersInjector.setEpoxyController(
            evveNorFragment, EvveNorEpoxyController(LoanTextFacade(fragment.requireContext()), app.environmentProvider, app.logger)
        )
        EvveNorFragmentMembersInjector.setDependency(evveNorFragment, app.logger)
        EvveNorFragmentMembersInjector.setDependency(evveNorFragment, app.authFlow)
    }

    override fun injectJournalUpdateFragment(journalUpdateFragment: JournalUpdateFragment) {
        // As above, the context comes from the component's fragment property; the journal screen
        // receives only its epoxy controller.
        JournalUpdateFragmentMembersInjector.setEpoxyController(
            journalUpdateFragment,
            JournalUpdateEpoxyController(LoanTextFacade(fragment.requireContext()), app.environmentProvider, app.logger)
        )
    }

    override fun inject(fragment: LenderHistoryFragment) {
        // Here the parameter shadows the component's fragment property; one context feeds both
        // ScreenMetricsSource and LoanTextFacade, and requireContext throws if the fragment is not
        // attached yet.
        val context = fragment.requireContext()
        LenderHistoryFragmentInjector.setController(
            fragment,
            LenderHistoryEpoxyController(app.environmentProvider, app.logger, ScreenMetricsSource(context), LoanTextFacade(context))
        )
        LenderHistoryFragmentInjector.setNavigator(fragment, app.logger)
        LenderHistoryFragmentInjector.setViewModelFactory(fragment, app.authFlow)
    }

    override fun inject(fragment: RepaymentsFragment) {
        // Only the epoxy controller is set; MiroTro is built on the fragment's context at each
        // injection.
        RepaymentsFragmentInjector.setController(
            fragment, RepaymentsEpoxyController(app.environmentProvider, app.logger, MiroTro(fragment.requireContext()))
        )
    }

    // Portfolio tab's start
    @Suppress("EXPOSED_PARAMETER_TYPE") // the screen is internal to this module
    override fun inject(fragment: PortfolioFragment) {
        // The controller gets a new LoanTextFacade, ScreenMetricsSource and CoordinateProjector at
        // each injection; its other five arguments come from app.
        val context = fragment.requireContext()
        PortfolioFragmentInjector.setController(
            fragment,
            PortfolioEpoxyController(
                LoanTextFacade(context), ScreenMetricsSource(context), CoordinateProjector(), app.remoteConfig,
                app.authAvailability, app.environmentProvider, app.eventManager, app.logger
            )
        )
        // The navigator, repository, view-model factory and share provider are set after the
        // controller, and all four come from app.
        PortfolioFragmentInjector.setNavigator(fragment, app.logger)
        PortfolioFragmentInjector.setRepository(fragment, app.loginErrorBuilder)
        PortfolioFragmentInjector.setViewModelFactory(fragment, app.authFlow)
        PortfolioFragmentInjector.setShareProvider(fragment, app.shareProvider)
    }

    // The returning lender's loan-status interstitial
    override fun injectReturningLenderFragment(fragment: ReturningLenderFragment) {
        val context = fragment.requireContext()
        // One PreviousLoanTextProvider instance goes to both the epoxy controller and the tertiary
        // field, so the two share it.
        val strings = PreviousLoanTextProvider(context)
        // The UriFactory is built on app.environmentProvider, the same way as the monthly wizard's
        // deep-link builder.
        ReturningLenderMembersInjector.setFragmentField(fragment, UriFactory(app.environmentProvider))
        ReturningLenderMembersInjector.setEpoxyController(
            fragment, ReturningLenderEpoxyController(app.environmentProvider, app.logger, strings, context)
        )
        // The map style provider is built on the same context as the text provider.
        ReturningLenderMembersInjector.setSecondaryField(fragment, MapStyleProvider(context))
        ReturningLenderMembersInjector.setTertiaryField(fragment, strings)
    }

    // Basket summary
    override fun inject(fragment: BasketFragment) {
        // The basket summary takes every dependency from app and constructs nothing here, unlike
        // the borrower profile, which builds its own ErrorMessageResolver.
        BasketFragmentInjectors.injectLoginProvider(fragment, app.authFlow)
        BasketFragmentInjectors.injectLogger(fragment, app.logger)
        BasketFragmentInjectors.injectShareProvider(fragment, app.shareProvider)
        BasketFragmentInjectors.injectErrorLookup(fragment, app.errorMessageResolver)
        BasketFragmentInjectors.injectPreferences(fragment, app.preferencesManager)
        BasketFragmentInjectors.injectLoginErrorBuilder(fragment, app.loginErrorBuilder)
    }

    // Edit basket
    override fun inject(solbeViaFragment: SolbeViaFragment) {
        // The remote config, logger, event manager, auth flow and error resolver all come from
        // app; the edit-basket screen builds nothing of its own.
        SolbeViaFragmentInjector.injectRemoteConfig(solbeViaFragment, app.remoteConfig)
        SolbeViaFragmentInjector.injectLogger(solbeViaFragment, app.logger)
        SolbeViaFragmentInjector.injectEventManager(solbeViaFragment, app.eventManager)
        SolbeViaFragmentInjector.injectAuthFlow(solbeViaFragment, app.authFlow)
        SolbeViaFragmentInjector.injectErrorMessageResolver(solbeViaFragment, app.errorMessageResolver)
    }

    // Checkout and payment
    override fun injectCheckoutFragment(fragment: CheckoutFragment) {
        // Checkout receives app.paymentManager and app.errorMapper, the same two members that
        // CreateSubscriptionFragment receives.
        CheckoutFragmentInjector.setEventManager(fragment, app.eventManager)
        CheckoutFragmentInjector.setPaymentManager(fragment, app.paymentManager)
        CheckoutFragmentInjector.setFlowHandler(fragment, app.errorMapper)
        CheckoutFragmentInjector.setResultHandler(fragment, app.logger)
        CheckoutFragmentInjector.setAppRateManager(fragment, app.appRateManager)
    }

    // Donation (tip) on the basket
    override fun inject(fragment: DonationFragment) {
        DonationMembersInjector.injectNavigator(fragment, app.errorMessageResolver)
        DonationMembersInjector.injectTracker(fragment, app.logger)
        DonationMembersInjector.injectViewModelFactory(fragment, app.remoteConfig)
    }

    // After checkout: the share page, then the thank-you pager and its two pages
    override fun injectShareFragment(fragment: PostCheckoutShareFragment) {
        PostCheckoutShareMembersInjector.setShareProvider(fragment, app.shareProvider)
    }

    override fun injectPostCheckoutFragment(fragment: PostCheckoutFragment) {
        // Unlike the success screens, this screen's animator is built on app.context rather than
        // on the activity.
        PostCheckoutMembersInjector.setFragmentField(fragment, ConfettiAnimator(app.context))
        PostCheckoutMembersInjector.setPreferencesManager(fragment, app.preferencesManager)
    }

    override fun injectBase(fragment: PostCheckoutBasketFragment) {
        // The basket page and the message page of the pager both receive app.preferencesManager;
        // only the basket page also gets the share provider.
        PostCheckoutBaseMembersInjector.setPreferencesManager(fragment, app.preferencesManager)
        PostCheckoutBaseMembersInjector.setShareProvider(fragment, app.shareProvider)
    }

    override fun injectSecondary(fragment: PostCheckoutMessageFragment) {
        PostCheckoutSecondaryMembersInjector.setSecondaryField(fragment, app.logger)
        PostCheckoutSecondaryMembersInjector.setPreferencesManager(fragment, app.preferencesManager)
    }

    // The monthly subscription: the wizard and its help page, steps, add-on donation, payment,
    // success and cancellation screens
    override fun inject(fragment: DorveNorBaseFragment) {
        // when is used as a statement, so a fragment that is neither the help page nor the wizard
        // is left untouched; a type matching both branches would get only the help fields, because
        // the first match wins.
        when (fragment) {
            is DorveNorHelpFragment -> {
                fragment.environmentProvider = app.environmentProvider
                fragment.externalUrlProvider = app.faqUrlProvider
            }
            is DorveNorFragment -> {
                // The string and colour providers are created per fragment from the activity and
                // are not shared with the step fragments, which use dorveNorStrings.
                fragment.stringProvider = DorveNorStrings(activityComponent.activity)
                fragment.colorProvider = ColorPalette(activityComponent.activity)
                fragment.logger = app.logger
                fragment.eventManager = app.eventManager
                // A new UriFactory per fragment, built like the returning lender's.
                fragment.deepLinkBuilder = UriFactory(app.environmentProvider)
            }
        }
    }

    // A getter, so every read builds a new DorveNorStrings on the activity; the plan step, for
    // example, reads it twice and gets separate instances for its controller and its store.
    private val dorveNorStrings get() = DorveNorStrings(activityComponent.activity)

    override fun injectDorveNorCategoryStepFragment(fragment: DorveNorCategoryStepFragment) {
        DorveNorCategoryStepInjector.setController(
            fragment, DorveNorCategoryStepController(app.logger, app.environmentProvider, dorveNorStrings, app.eventManager),
        )
        DorveNorCategoryStepInjector.setEventManager(fragment, app.eventManager)
        DorveNorCategoryStepInjector.setHelper(fragment, app.logger)
    }

    override fun injectDorveNorPlanStepFragment(fragment: DorveNorPlanStepFragment) {
        DorveNorPlanStepInjector.setController(
            fragment,
            DorveNorPlanStepController(dorveNorStrings, app.eventManager, app.remoteConfig, app.logger, app.environmentProvider),
        )
        DorveNorPlanStepInjector.setPresenter(fragment, app.remoteConfig)
        DorveNorPlanStepInjector.setStore(fragment, dorveNorStrings)
        DorveNorPlanStepInjector.setEventManager(fragment, app.eventManager)
    }

    override fun injectDorveNorCheckoutStepFragment(fragment: DorveNorCheckoutStepFragment) {
        // The checkout step also receives app.dorveNorPlansProvider and app.authFlow, which the
        // other wizard steps do not.
        DorveNorCheckoutStepInjector.setController(
            fragment, DorveNorCheckoutStepController(dorveNorStrings, app.eventManager, app.logger, app.environmentProvider),
        )
        DorveNorCheckoutStepInjector.setNavigator(fragment, app.loginErrorBuilder)
        DorveNorCheckoutStepInjector.setStore(fragment, dorveNorStrings)
        DorveNorCheckoutStepInjector.setRepository(fragment, app.dorveNorPlansProvider)
        DorveNorCheckoutStepInjector.setProvider(fragment, app.authFlow)
        DorveNorCheckoutStepInjector.setEventManager(fragment, app.eventManager)
    }

    override fun injectDorveNorDonationFragment(fragment: DorveNorDonationFragment) {
        DorveNorDonationFragmentInjector.setController(
            fragment, DorveNorDonationController(dorveNorStrings, app.eventManager, app.logger, app.environmentProvider),
        )
        DorveNorDonationFragmentInjector.setEventManager(fragment, app.eventManager)
        DorveNorDonationFragmentInjector.setProvider(fragment, app.logger)
    }

    override fun inject(theFragment: CreateSubscriptionFragment) {
        CreateSubscriptionMembersInjector.injectEventManager(theFragment, app.eventManager)
        CreateSubscriptionMembersInjector.injectNavigator(theFragment, app.logger)
        CreateSubscriptionMembersInjector.injectErrorMessageBuilder(theFragment, app.errorMapper)
        CreateSubscriptionMembersInjector.injectPaymentManager(theFragment, app.paymentManager)
    }

    override fun inject(theFragment: DorveNorSuccessFragment) {
        DorveNorSuccessMembersInjector.injectController(
            theFragment, DorveNorSuccessController(app.logger, app.environmentProvider, dorveNorStrings, app.eventManager),
        )
        // Built on the activity, like the donation basket success screen's animator.
        DorveNorSuccessMembersInjector.injectDelegate(theFragment, ConfettiAnimator(activityComponent.activity))
        DorveNorSuccessMembersInjector.injectNavigator(theFragment, app.logger)
        DorveNorSuccessMembersInjector.injectShareProvider(theFragment, app.shareProvider)
    }

    override fun inject(instance: DorveNorCancellationStartFragment) {
        // The shared base fields are set first through injectCancellation, then the
        // screen-specific controller; each controller gets its own DorveNorStrings from the
        // getter.
        injectCancellation(instance)
        StartFragmentControllerInjector.injectController(
            instance, DorveNorCancellationStartController(app.logger, app.environmentProvider, dorveNorStrings),
        )
    }

    override fun inject(instance: DorveNorCancellationAmountFragment) {
        injectCancellation(instance)
        AmountFragmentControllerInjector.injectController(
            instance, DorveNorCancellationAmountController(app.logger, app.environmentProvider, dorveNorStrings),
        )
    }

    override fun inject(instance: DorveNorCancellationCategoryFragment) {
        injectCancellation(instance)
        CategoryFragmentControllerInjector.injectController(
            instance, DorveNorCancellationCategoryController(app.logger, app.environmentProvider, dorveNorStrings),
        )
    }

    // Sets the four fields common to BaseCancellationFragment; the star projection lets the start,
    // amount and category fragments share this helper whatever their type argument.
    private fun injectCancellation(instance: BaseCancellationFragment<*>) {
        CancellationFragmentFieldInjector.injectEventManager(instance, app.eventManager)
        CancellationFragmentFieldInjector.injectNavigator(instance, app.logger)
        CancellationFragmentFieldInjector.injectRouter(instance, app.remoteConfig)
        CancellationFragmentFieldInjector.injectSession(instance, dorveNorStrings)
    }

    // The submit step does not go through injectCancellation; it has its own field injector and no
    // epoxy controller.
    override fun inject(instance: DorveNorCancellationSubmitFragment) {
        SubmitFragmentFieldInjector.injectEventManager(instance, app.eventManager)
        SubmitFragmentFieldInjector.injectLogger(instance, app.logger)
        SubmitFragmentFieldInjector.injectRemoteConfig(instance, app.remoteConfig)
        SubmitFragmentFieldInjector.injectStrings(instance, dorveNorStrings)
    }

    // The custom amount dialog of the donation and monthly screens
    override fun inject(fragment: CustomInputDialogFragment) {
        // Built from the dialog's context, so requireContext throws if injection runs before the
        // dialog is attached.
        fragment.stringProvider = AmountRangeErrorFormatter(fragment.requireContext())
        fragment.logger = app.logger
    }

    // A category's loan feed ("View all" on the explore feed)
    override fun inject(fragment: RaltaVoFragment) {
        // create takes a nullable category ID and passes it on unchanged; a new
        // FeaturedLoansMapper is built for each view model.
        fragment.raltaVoViewModelFactory = object : RaltaVoViewModel.AssistedFactory {
            override fun create(initialState: RaltaVoViewState, categoryId: Int?) = RaltaVoViewModel(
                initialState, categoryId, app.dispatcherProvider, FeaturedLoansMapper(), app.lendingApi, app.logger
            )
        }
        // Properties are assigned directly; the event manager and the epoxy controller are set
        // after the factory, which reads app only when create is called.
        fragment.eventManager = app.eventManager
        fragment.epoxyController = RaltaVoEpoxyController(app.remoteConfig, app.environmentProvider, app.logger)
    }

    // The explore feed: a new controller per screen; the stories row's view model is built here
    override fun inject(fragment: ExploreFragment) {
        // The context is read once and feeds MiroTro, AppealAmountFormatter and HeadingStyles, all
        // built new for this fragment.
        val context = fragment.requireContext()
        // Hands the fragment a factory for the stories row's view model; each create call builds a
        // new one from the given state and five app members.
        ExploreFragmentInjector.injectFilterCallback(fragment, object : CausesStoryRowViewModel.ViewModelFactory {
            override fun create(initialState: CausesStoryRowState) = CausesStoryRowViewModel(
                initialState, app.causesStoryRepository, app.logger, app.preferencesManager, app.eventManager,
                app.environmentProvider
            )
        })
        // The inject calls from here on are overloads chosen by each argument's static type, so
        // the type of a value, not its place in the list, decides which field it fills.
        ExploreFragmentInjector.inject(fragment, app.debugMenuLauncher)
        ExploreFragmentInjector.inject(fragment, app.environmentProvider)
        ExploreFragmentInjector.inject(
            fragment,
            ExploreEpoxyController(
                app.remoteConfig, app.preferencesManager, app.authAvailability, app.eventManager, app.categoryMapper,
                app.environmentProvider, MiroTro(context), AppealAmountFormatter(context), HeadingStyles(context),
                app.logger
            )
        )
        // A new error resolver, built the same way as the borrower profile's rather than taken
        // from app.errorMessageResolver.
        ExploreFragmentInjector.inject(fragment, ErrorMessageResolver(app.remoteConfig, app.context))
        ExploreFragmentInjector.inject(fragment, app.eventManager)
        ExploreFragmentInjector.inject(fragment, app.logger)
        ExploreFragmentInjector.inject(fragment, app.loginErrorBuilder)
        ExploreFragmentInjector.inject(fragment, app.authFlow)
        ExploreFragmentInjector.inject(fragment, app.snackBus)
    }

    // The search tab: the mad-libs screen and the search v2 pages it hosts
    override fun injectSearchFragment(searchFragment: SearchFragment) {
        // The mad-libs and criteria controllers both take app.stringProvider, and each injection
        // builds new controllers.
        SearchFragmentFieldInjectors.setAnalyticsHelper(searchFragment, app.remoteConfig)
        SearchFragmentFieldInjectors.setEventManager(searchFragment, app.eventManager)
        SearchFragmentFieldInjectors.setMadLibsController(
            searchFragment, MadLibsEpoxyController(app.stringProvider, app.remoteConfig, app.environmentProvider, app.logger)
        )
        SearchFragmentFieldInjectors.setCriteriaController(searchFragment, SearchCriteriaEpoxyController(app.stringProvider))
        // Two factories are set: create3 builds the first search view model from the state and the
        // chosen criteria list, and create builds SearchViewModel2 from the state alone; both read
        // their other dependencies from app on each call.
        SearchFragmentFieldInjectors.setViewModelFactory(searchFragment, object : SearchViewModel.Factory {
            override fun create3(initialState: SearchViewState, selectedSearchCriteria: List<SearchCriteria>) =
                SearchViewModel(
                    initialState, selectedSearchCriteria, app.searchCriteriaRepository, app.basketManager,
                    app.dispatcherProvider, app.lendingApi, app.logger, app.remoteConfig
                )
        })
        SearchFragmentFieldInjectors.setCriteriaFactory(searchFragment, object : SearchViewModel2.Factory {
            override fun create(initialState: SearchViewState2) =
                SearchViewModel2(initialState, app.lendingApi, app.searchCriteriaService, app.remoteConfig, app.logger)
        })
    }
    // The account screen, a plain fragment that asks for this on attach
    override fun inject(fragment: AccountFragment) {
        fragment.preferences = app.environmentProvider
        fragment.loginProvider = app.authFlow
        fragment.loginErrorBuilder = app.loginErrorBuilder
        fragment.stringProvider = app.stringProvider
        fragment.twaLauncher = app.twaLauncher
        fragment.eventManager = app.eventManager
    }

    // The Causes settings screen, a plain fragment that asks for this on attach
    override fun inject(fragment: CausesSettingsFragment) {
        // Five fields come from app as they are; only the view-model factory is built here.
        fragment.loginProvider = app.authFlow
        fragment.loginErrorBuilder = app.loginErrorBuilder
        fragment.debugMenuLauncher = app.debugMenuLauncher
        fragment.environmentProvider = app.environmentProvider
        fragment.twaLauncher = app.twaLauncher
        // Each create call builds a new settings view model from the state and five app members
        // read at that moment.
        fragment.viewModelFactory = object : CausesSettingsViewModel.AssistedFactory {
            override fun create(initialState: CausesSettingsState) = CausesSettingsViewModel(
                initialState, app.trigger, app.userRepository, app.websiteUrls, app.passwordReset, app.logger
            )
        }
    }

    // The Causes feedback form, opened from the settings' feedback row
    override fun inject(fragment: CausesFeedbackFragment) {
        // Only the factory is set; each create10 call builds a new view model.
        fragment.viewModelFactory = object : CausesFeedbackViewModel.CausesFeedbackViewModelFactory {
            override fun create10(initialState: CausesFeedbackState) =
                CausesFeedbackViewModel(initialState, app.logger, app.eventManager)
        }
    }
}

/**
 * The component of a view that Hilt injects.
 */
class ViewComponentImpl(val activityComponent: ActivityComponentImpl, val view: View) :
    ViewComponent,
    ViewWithFragmentComponent,
    GeneratedComponent
