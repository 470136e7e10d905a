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
import org.lanralor.lending.home.EmptyModalFragment
import org.lanralor.lending.home.EmptyModalFragmentInjector
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.home.HomeActivityInjector
import org.lanralor.lending.home.HomeActivityMembersInjector
import org.lanralor.lending.onboarding.OnBoardingActivityComponent
import org.lanralor.lending.onboarding.OnBoardingActivityInjector
import org.lanralor.lending.onboarding.OnBoardingWelcomeActivity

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
    CausesHomeInjector {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptySet(), null)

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
    ExploreFragmentEntryPoint {

    val app: AppComponent get() = activityComponent.app

    override fun getHiltInternalFactoryFactory() = activityComponent.getHiltInternalFactoryFactory()

    override fun viewWithFragmentComponentBuilder() = object : ViewWithFragmentComponentBuilder {
        private lateinit var view: View

        override fun view(view: View) = apply { this.view = view }

        override fun build() = ViewComponentImpl(activityComponent, view)
    }

    /** The empty modal root has no fields to inject. */
    override fun injectEmptyModalFragment(emptyModalFragment: EmptyModalFragment) = Unit

    // The explore feed: a new controller per screen; the stories row's view model is built here
    override fun inject(fragment: ExploreFragment) {
        val context = fragment.requireContext()
        ExploreFragmentInjector.injectFilterCallback(fragment, object : CausesStoryRowViewModel.ViewModelFactory {
            override fun create(initialState: CausesStoryRowState) = CausesStoryRowViewModel(
                initialState, app.causesStoryRepository, app.logger, app.preferencesManager, app.eventManager,
                app.environmentProvider
            )
        })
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
        ExploreFragmentInjector.inject(fragment, ErrorMessageResolver(app.remoteConfig, app.context))
        ExploreFragmentInjector.inject(fragment, app.eventManager)
        ExploreFragmentInjector.inject(fragment, app.logger)
        ExploreFragmentInjector.inject(fragment, app.loginErrorBuilder)
        ExploreFragmentInjector.inject(fragment, app.authFlow)
        ExploreFragmentInjector.inject(fragment, app.snackBus)
    }
}

/**
 * The component of a view that Hilt injects.
 */
class ViewComponentImpl(val activityComponent: ActivityComponentImpl, val view: View) :
    ViewComponent,
    ViewWithFragmentComponent,
    GeneratedComponent
