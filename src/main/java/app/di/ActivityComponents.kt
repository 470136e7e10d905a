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
import org.lanralor.lending.causes.CausesHomeActivity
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
import app.fragments.FragmentContextFixFlag
import mirotro.ConfettiAnimator
import org.lanralor.lending.donation.DonationBasketEpoxyController
import org.lanralor.lending.donation.DonationBasketFragment
import org.lanralor.lending.donation.DonationBasketInjector
import org.lanralor.lending.donation.DonationBasketMembersInjector
import org.lanralor.lending.donation.DonationTextProvider
import org.lanralor.lending.donation.success.DonationBasketSuccessEpoxyController
import org.lanralor.lending.donation.success.DonationBasketSuccessFragment
import org.lanralor.lending.donation.success.DonationBasketSuccessInjector
import org.lanralor.lending.donation.success.DonationBasketSuccessMembersInjector
import org.lanralor.lending.home.EmptyModalFragment
import org.lanralor.lending.home.EmptyModalFragmentInjector
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.home.HomeActivityInjector
import org.lanralor.lending.home.HomeActivityMembersInjector
import org.lanralor.lending.onboarding.OnBoardingActivityComponent
import org.lanralor.lending.onboarding.OnBoardingActivityInjector
import org.lanralor.lending.onboarding.OnBoardingWelcomeActivity
import org.ixlerio.kiva.account.settings.AccountFragment
import org.ixlerio.kiva.account.settings.AccountFragmentInjector
import causes.settings.viewmodel.CausesSettingsViewModel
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

    private val lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder() = object : ActivityComponentBuilder {
        private lateinit var activity: Activity

        override fun activity(activity: Activity) = apply { this.activity = activity }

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

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptySet(), null)

    /** No screen binds the fragment context fix flag, so the fix counts as disabled. */
    override fun getFlags(): Set<Boolean> = emptySet()

    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment

        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

        override fun build() = FragmentComponentImpl(this@ActivityComponentImpl, fragment)
    }

    override fun viewComponentBuilder() = object : ViewComponentBuilder {
        private lateinit var view: View

        override fun view(view: View) = apply { this.view = view }

        override fun build() = ViewComponentImpl(this@ActivityComponentImpl, view)
    }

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
    DonationBasketInjector,
    DonationBasketSuccessInjector,
    AccountFragmentInjector,
    CausesSettingsFragmentInjector {

    val app: AppComponent get() = activityComponent.app

    override fun getHiltInternalFactoryFactory() = activityComponent.getHiltInternalFactoryFactory()

    override fun viewWithFragmentComponentBuilder() = object : ViewWithFragmentComponentBuilder {
        private lateinit var view: View

        override fun view(view: View) = apply { this.view = view }

        override fun build() = ViewComponentImpl(activityComponent, view)
    }

    /** The empty modal root has no fields to inject. */
    override fun injectEmptyModalFragment(emptyModalFragment: EmptyModalFragment) = Unit

    override fun injectFragment(causesUpdateFragment: CausesUpdateFragment) {
        CausesUpdateFragment_MembersInjector.injectEventManager(causesUpdateFragment, app.eventManager)
        CausesUpdateFragment_MembersInjector.injectDelegate(causesUpdateFragment, app.logger)
        CausesUpdateFragment_MembersInjector.injectViewModelFactory(causesUpdateFragment) { state, updateKey ->
            CausesUpdateViewModel(
                state, updateKey, app.subscriptionsRepository, app.causesStoryRepository, app.causesUpdateRepository,
                app.logger, app.dataStorePreferences, app.eventManager, app.environmentProvider,
            )
        }
    }

    override fun inject(theFragment: CausesStoryFragment) {
        CausesStoryFragmentMembersInjector.injectEventManager(theFragment, app.eventManager)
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
        val strings = DonationTextProvider(activityComponent.activity)
        DonationBasketSuccessMembersInjector.injectController(
            fragment,
            DonationBasketSuccessEpoxyController(strings, app.environmentProvider, app.logger, app.remoteConfig)
        )
        DonationBasketSuccessMembersInjector.injectEventManager(fragment, app.eventManager)
        DonationBasketSuccessMembersInjector.injectViewModelFactory(fragment, app.donationBasketSuccessViewModelFactory)
        DonationBasketSuccessMembersInjector.injectRepository(fragment, ConfettiAnimator(activityComponent.activity))
        DonationBasketSuccessMembersInjector.injectTracker(fragment, app.logger)
        DonationBasketSuccessMembersInjector.injectShareProvider(fragment, app.shareProvider)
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
        fragment.loginProvider = app.authFlow
        fragment.loginErrorBuilder = app.loginErrorBuilder
        fragment.debugMenuLauncher = app.debugMenuLauncher
        fragment.environmentProvider = app.environmentProvider
        fragment.twaLauncher = app.twaLauncher
        fragment.viewModelFactory = object : CausesSettingsViewModel.AssistedFactory {
            override fun create(initialState: CausesSettingsState) = CausesSettingsViewModel(
                initialState, app.trigger, app.userRepository, app.websiteUrls, app.passwordReset, app.logger
            )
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
