/*
 * Runs the app's main screen, which holds two navigation hosts: a tab host bound to the bottom
 * navigation bar and a modal host layered above it. Whichever host is the primary navigation
 * fragment decides whether a modal counts as showing and which host handles back and up. On create
 * the activity normalizes the incoming deep link, sends links it supports into the modal host, and
 * then asks UserRedirector where to go, keeping a static loading overlay up until that is decided.
 * Basket state from BasketViewModel drives a floating basket button and can open the basket modal
 * on its own. Snacks from SnackBus become dialogs or snackbars, and onboarding results can run the
 * redirect again.
 */
package org.lanralor.lending.home

import app.analytics2.DeepLinkEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.attribution.AttributionTracker
import auth.AuthFlow
import app.basket.BasketViewModel
import app.basket.BasketViewState
import buildconfig.AppConfigProvider
import app.basket2.Basket
import app.basket2.applyForcedLoanExpiry
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import databinding.ActivityHomeBinding
import app.deeplink.isBasketLink
import app.deeplink.isDonateLink
import app.deeplink.isLoanStatusLink
import app.deeplink.isDorveNorLink
import app.errors.AuthenticationRequiredError
import app.errors.MessageError
import lending.analytics.ExperimentEvent
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.Logger
import app.navigation.ModalPresenter
import app.navigation.NavigationHost
import app.navigation.goToDeepLink
import app.navigation.goUp
import o5.d_2
import org.lanralor.lending.R
import org.lanralor.lending.causes.CausesHomeActivity
import org.lanralor.lending.common.ui.ErrorModelView
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.rate.AppRateManager
import org.lanralor.lending.onboarding.OnBoardingWelcomeContract as OnboardingContractAcrossModules
import org.lanralor.lending.onboarding.OnboardingResult
import org.lanralor.lending.ui.KivaFloatingActionButton
import app.remoteconfig.ExperimentConfig
import snack.Snack
import snack.SnackBus
import app.kiva.ui.ResultSnackbar
import unnamed.BottomNavItem
import unnamed.trackBottomNavClick
import app.update.ForceUpdateChecker
import app.util.getSystemKeyboardInset
import app.util.orFalse

/**
 * Serves as ModalPresenter through showModal, openDeepLink, dismiss and isModalShowing, and as
 * NavigationHost by forwarding nav-controller lookups and deep-link navigation to
 * NavigationCoordinator.
 */
class HomeActivity : HiltActivityBase(), ModalPresenter, NavigationHost {

  @Inject lateinit var authFlow: AuthFlow
  @Inject lateinit var logger: Logger
  @Inject lateinit var appUpdater: ForceUpdateChecker
  @Inject lateinit var preferences: PreferencesManager
  @Inject lateinit var eventManager: EventManager
  @Inject lateinit var appRateManager: AppRateManager
  @Inject lateinit var environmentProvider: AppConfigProvider
  @Inject lateinit var campaignAttribution: AttributionTracker
  @Inject lateinit var vendingMachine: SnackBus
  @Inject lateinit var userRedirector: UserRedirector
  @Inject lateinit var experimentConfig: ExperimentConfig

  private lateinit var binding: ActivityHomeBinding
  private lateinit var navController: NavController
  private lateinit var fab: KivaFloatingActionButton
  private var onboardingLauncher: ActivityResultLauncher<Unit>? = null

  /**
   * Set in invalidate from the loaded basket and read by updateFab, so the FAB stays hidden until
   * a loaded basket has at least one loan.
   */
  private var basketHasItems = false
  private var modal: Modal? = null
  private var navigationCoordinator: NavigationCoordinator? = null
  private var isReady = false

  private val basketViewModel: BasketViewModel by viewModel()

  private fun hideErrorLoading() {
    binding.errorLoading.visibility = View.GONE
  }

  private fun hideStaticLoading() {
    binding.staticLoading.visibility = View.GONE
  }

  private fun showStaticLoading() {
    binding.staticLoading.visibility = View.VISIBLE
  }

  /**
   * Hides the FAB on basket, checkout, donation and monthly-good screens, matched by destination
   * label. When modalDismissed is true the modal check is skipped, because dismiss calls this from
   * inside the commit block, before its primary-fragment switch has taken effect.
   */
  private fun shouldShowBasketFab(label: CharSequence?, modalDismissed: Boolean) =
    listOf(
      getString(R.string.key_fragment_basket),
      getString(R.string.key_fragment_primary_basket),
      getString(R.string.key_fragment_edit_basket),
      getString(R.string.key_fragment_edit_donation),
      getString(R.string.key_fragment_checkout_label),
      getString(R.string.basket_reservation_label),
      getString(R.string.key_fragment_post_checkout),
      getString(R.string.key_fragment_monthly_good),
      getString(R.string.key_fragment_monthly_good_donation),
      getString(R.string.key_fragment_monthly_good_create_subscription),
      getString(R.string.key_fragment_monthly_good_success),
      getString(R.string.key_fragment_donation_checkout),
      getString(R.string.key_fragment_donation_basket),
      getString(R.string.key_fragment_donation_basket_success),
      getString(R.string.key_fragment_custom_input)
    ).run {
      // Example: with label "Home" and no modal showing, the result is true; a label in the list,
      // or a modal showing without modalDismissed, gives false. A null label never matches the
      // list.
      if (modalDismissed) !contains(label) else (!isModalShowing && !contains(label))
    }

  private fun attachNavListener() {
    // NavController calls a newly added listener at once with the current destination, and ready
    // is still false at that point, so that first call is not tracked.
    var ready = false
    navController.addOnDestinationChangedListener { _, destination, _ ->
      if (ready && destination.id != R.id.modal_empty_root) {
        onNavDestinationChanged(destination)
        // Records the bottom-nav item selected at each destination change, and logs an error when
        // its id maps to no BottomNavItem.
        val item = binding.bottomNavBar.menu.findItem(binding.bottomNavBar.selectedItemId)
        BottomNavItem.fromId(item.itemId)?.let {
          trackBottomNavClick(eventManager, it, item.title.toString())
        } ?: logger.error(TAG, null, "Missing nav item $item")
      }
    }
    ready = true
  }

  private fun onNavDestinationChanged(destination: NavDestination?) {
    logger.debug(TAG, null, "Screen: ${destination?.label}")
    destination?.let {
      eventManager.trackScreen(this, it.label.toString())
    }
    updateFab(destination, false)
  }

  /**
   * Making the modal host the primary navigation fragment is what isModalShowing checks for and
   * what routes back presses to the modal stack; the modal view is launched only after that.
   */
  private fun showModalNavHost() {
    supportFragmentManager.commit {
      logger.debug(TAG, null, "setPrimaryNavigationFragment to modalNavHost fragment")
      setPrimaryNavigationFragment(modalNavHost())
    }
    modal?.launch()
  }

  /**
   * Must run after binding is inflated, because it and the coordinator read the nav hosts from the
   * layout.
   */
  private fun setupNavigation() {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_default) as NavHostFragment
    navController = host.navController
    binding.bottomNavBar.setupWithNavController(navController)

    navigationCoordinator = NavigationCoordinator(
      binding.bottomNavBar,
      host,
      modalNavHost(),
      this
    )
  }

  /**
   * Only records attribution and an analytics event here. The event type is OPENED_DEEP_LINK when
   * the tab graph has a matching deep link and UNRECOGNIZED_DEEP_LINK otherwise.
   */
  private fun handleDeepLink(uri: Uri) {
    campaignAttribution.trackDeepLink(uri)

    eventManager.trackEvent(
      TAG,
      DeepLinkEvent(
        deepLinkType = if (navController.graph.hasDeepLink(uri)) DeepLinkEvent.Type.OPENED_DEEP_LINK else DeepLinkEvent.Type.UNRECOGNIZED_DEEP_LINK,
        deepLinkString = uri.toString()
      )
    )
  }

  private fun updateFab(destination: NavDestination?, modalDismissed: Boolean) {
    if (basketHasItems && shouldShowBasketFab(destination?.label, modalDismissed)) {
      // show is called only when the FAB is not already visible, so a repeated update does not
      // restart it.
      if (!fab.isVisibleNow) fab.show()
    } else fab.hide()
  }

  private fun showErrorState(e1: Throwable?) {
    // Authentication errors leave the overlay hidden, so no error screen appears for them.
    if (e1 is AuthenticationRequiredError) return

    binding.errorLoading.visibility = View.VISIBLE
    val errorModel = ErrorModelView.ErrorModel(
      when (e1) {
        is MessageError -> ErrorModelView.ErrorType.NOT_FOUND
        is d_2, is SocketTimeoutException -> ErrorModelView.ErrorType.NETWORK
        else -> ErrorModelView.ErrorType.SERVER
      }
    )
    binding.errorView.bindModel(errorModel)
    // Retry hides the error overlay and runs the redirect again with the same deep-link flag.
    binding.errorView.setRetryListener {
      hideErrorLoading()
      evaluateRedirect(intent?.data != null)
    }
  }

  /**
   * Shows the static overlay, then waits until the activity is STARTED before asking
   * UserRedirector for the next destination. Most branches hide the overlay after a short post
   * delay, 500 ms when another activity is started and 50 ms otherwise, so the tab switch, modal
   * or activity start is posted before the overlay is removed.
   */
  private fun evaluateRedirect(hasDeepLink: Boolean) {
    showStaticLoading()

    lifecycleScope.launchWhenStarted {
      when (val destination = userRedirector.fetchNextDestination(hasDeepLink)) {
        UserRedirector.Destination.Proceed -> {
          hideStaticLoading()
        }

        UserRedirector.Destination.Loading -> {
          binding.bottomNavBar.selectedItemId = R.id.primary_portfolio_graph
          binding.root.postDelayed({ hideStaticLoading() }, 50)
        }

        UserRedirector.Destination.Welcome -> {
          startActivity(
            Intent(this@HomeActivity, CausesHomeActivity::class.java).apply {
              flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
              // Here intent is the activity's own intent, so its deep link is copied onto the new
              // task.
              intent.data?.let { data = it }
            }
          )
          binding.root.postDelayed({ hideStaticLoading() }, 500)
        }

        UserRedirector.Destination.ShowInterstitial -> {
          showModal(R.id.modal_returning_lender)
          binding.root.postDelayed({ hideStaticLoading() }, 50)
        }

        is UserRedirector.Destination.FullscreenError -> {
          binding.root.postDelayed(
            {
              hideStaticLoading()
              showErrorState(destination.throwable)
            },
            50
          )
        }

        UserRedirector.Destination.NoRedirect -> {
          binding.bottomNavBar.selectedItemId = R.id.primary_home_graph
          hideStaticLoading()
        }
      }
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    // A modal sitting at its empty root has nothing left to go up to, so up closes it. Otherwise
    // the tab controller goes up, and a null result counts as not handled.
    if (isModalShowing && isModalEmptyRoot()) {
      dismiss()
      return true
    }

    return navController.goUp(logger).orFalse()
  }

  override fun dismiss() {
    // Caps the top modal fragment at STARTED so that it is paused and drops its menu before the
    // dismiss animation.
    lastChildFragment(modalNavHost())?.let {
      it.setHasOptionsMenu(false)
      // Cap the top modal fragment at STARTED before the modal is dismissed
      modalNavHost().childFragmentManager.commit {
        setMaxLifecycle(it, Lifecycle.State.STARTED)
      }
    }
    modal?.dismiss {
      // Pop all fragments off of the modal back stack.
      modalNavHost().navController.popBackStack(R.id.modal_empty_root, false)

      supportFragmentManager.commit {
        logger.debug(TAG, null, "setPrimaryNavigationFragment to navHostDefault fragment")
        setPrimaryNavigationFragment(binding.navHostDefault.getFragment())
        // Passes modalDismissed true because the primary-fragment switch in this commit has not
        // yet been applied.
        updateFab(navController.currentDestination, true)
      }
    }
  }

  override fun onBackPressed() {
    // Read before super, because super's back handling can pop the modal stack and change whether
    // it sits at the empty root.
    val dismissModal = isModalShowing && isModalEmptyRoot()
    super.onBackPressed()
    if (dismissModal) dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Push notifications carry their deep link in the "uri" extra
    if (intent?.data == null && intent?.extras?.getString("uri") != null) {
      val uri = intent.extras?.getString("uri")
      logger.debug(TAG, null, "Handling push notification deep link: $uri")
      intent.data = Uri.parse(uri)
    } else if (intent?.data != null && (intent.flags == 0 || intent.flags and 0x1000000 != 0)) {
      logger.warn(TAG, null, "Handling deep link from 3rd party app by resetting flags")
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      startActivity(intent)
      finish()
      return
    }

    logger.debug(TAG, null, "Deeplink: ${intent?.data}")

    // uniqueOnly fires only when the (isEmpty, showBasket) pair changes, and the basket modal
    // opens only for a non-empty basket that asks to be shown.
    basketViewModel.onEach(
      BasketViewState::isEmpty,
      BasketViewState::showBasket,
      uniqueOnly()
    ) { empty, showBasket ->
      if (!empty && showBasket) showModal(R.id.action_modal_basket)
    }

    binding = ActivityHomeBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupNavigation()
    // Built after setupNavigation; it animates the modal container inside contentLayout for the
    // modal host.
    modal = Modal(
      binding.contentLayout,
      modalNavHost(),
      R.id.modal_container,
      logger
    )

    fab = binding.fab.also {
      it.logger = logger
      it.setOnClickListener { showModal(R.id.action_modal_basket) }
      it.hide()
    }

    binding.bottomNavBar.setOnApplyWindowInsetsListener { _, insets ->
      val keyboardHeight = insets.getSystemKeyboardInset()
      binding.bottomNavBar.visibility =
        if (keyboardHeight > binding.bottomNavBar.height) View.GONE else View.VISIBLE
      insets
    }

    // Supported links open in the modal host, while the tab host stays on its own screen.
    if (intent?.data != null && isSupportedDeepLink(intent!!.data!!)) {
      openDeepLink(intent!!.data!!)
      // The tab graph's catch-all link took the modal's link too: the tab keeps its start screen.
      navController.popBackStack(R.id.no_content_found, true)
    }

    // Every incoming link is tracked, whether or not the modal host opened it.
    if (intent?.data != null) {
      handleDeepLink(intent!!.data!!)
    }

    // Attached after the deep-link handling so that its first notification is suppressed by the
    // ready flag.
    attachNavListener()
    observeSnackbarChanges()
    lifecycleScope.launch { appRateManager.promptIfNeeded(this@HomeActivity) }

    onboardingLauncher = registerOnboardingLauncher()

    evaluateRedirect(intent?.data != null)
  }

  override fun onDestroy() {
    super.onDestroy()
    onboardingLauncher?.unregister()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Only view intents are handled. Supported links go to the modal and any other link goes
    // through the tab controller; the activity's stored intent is not replaced.
    if (intent?.action != Intent.ACTION_VIEW) return
    intent.data?.let {
      if (isSupportedDeepLink(it)) {
        openDeepLink(it)
      } else {
        navController.goToDeepLink(it)
      }
    }
  }

  override fun onResume() {
    super.onResume()

    appUpdater.checkForceUpdate(this, ForceUpdateChecker.Companion.MinVersionAppType.KIVA_CLASSIC, 101)

    // Pull fresh config in the background
    FirebaseRemoteConfig.getInstance().fetch().addOnSuccessListener {
      FirebaseRemoteConfig.getInstance().activate().addOnSuccessListener {
        // Track the experiments the user is in
        eventManager.trackHomeEvent(experimentConfig.getVariant(ExperimentEvent.FIRST_USE_LOAN_SPOTLIGHT))
        eventManager.trackHomeEvent(experimentConfig.getVariant(ExperimentEvent.LOAN_CARD_ADD_TO_CART))
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // With no properties given, every basket state change posts an invalidate call, which ends in
    // invalidate below.
    basketViewModel.onEach { postInvalidate() }
    eventManager.refresh()
  }

  override fun openDeepLink(deepLink: Uri) {
    try {
      // While a dismiss is still running, the modal stack is reset to its empty root so the new
      // link does not stack on the closing screens.
      if (modal?.isDismissing.orFalse()) modalNavHost().navController.popBackStack(
        R.id.modal_empty_root,
        false
      )
      modalNavHost().navController.navigate(deepLink)
      showModalNavHost()
    } catch (e: IllegalArgumentException) {
      logger.error(TAG, e, "Failed to open modal deep link")
    }
  }

  override fun showModal(@IdRes modalId: Int) {
    try {
      modalNavHost().navController.navigate(modalId)
      showModalNavHost()
    } catch (e: IllegalArgumentException) {
      logger.error(TAG, e, "Failed to open modal destination")
    }
  }

  private fun lastChildFragment(navHost: NavHostFragment) =
    navHost.childFragmentManager.fragments.lastOrNull()

  private fun modalNavHost() = (binding.modalNavHost.getFragment() as NavHostFragment)
  /**
   * True only when the modal back stack holds nothing past its placeholder root.
   */
  private fun isModalEmptyRoot() =
    modalNavHost().navController.currentBackStackEntry?.destination?.id == R.id.modal_empty_root

  private fun registerOnboardingLauncher(): ActivityResultLauncher<Unit> {
    return registerForActivityResult(OnboardingContractAcrossModules()) {
      lifecycleScope.launch {
        // A sign-in or new account shows the loading overlay before the redirect runs again; both
        // steps need isReady to be true.
        if (it == OnboardingResult.SIGNED_IN || it == OnboardingResult.CREATED_ACCOUNT) {
          if (isReady) {
            showStaticLoading()
          }
        }

        if (isReady) {
          evaluateRedirect(intent?.data != null)
        }
      }
    }
  }

  /**
   * Lists the link kinds that the modal graph opens; other links are only tracked or routed by the
   * tab controller.
   */
  private fun isSupportedDeepLink(uri: Uri): Boolean =
    uri.isDorveNorLink() || uri.isBasketLink() || uri.isDonateLink() || uri.isLoanStatusLink()

  private fun observeSnackbarChanges() = lifecycleScope.launchWhenStarted {
    // DIALOG snacks become a dialog that cannot be cancelled and has one OK button. Every other
    // state becomes a snackbar whose length and style come from that state.
    vendingMachine.snacks.collectLatest { snack ->
      when (snack.state) {
        Snack.SnackState.DIALOG -> MaterialAlertDialogBuilder(
          this@HomeActivity,
          R.style.AlertDialogTheme
        )
          .setMessage(snack.message)
          .setCancelable(false)
          .setPositiveButton("OK", null)
          .show()

        else -> ResultSnackbar
          .createWithStyle(
            binding.snackbarLayout,
            snack.message,
            snack.state.length,
            ResultSnackbar.SnackbarStyle.fromState(snack.state)
          )
          .show()
      }
    }
  }

  override fun invalidate() {
    withState(basketViewModel) { s ->
      if (s.basketRequest !is Loading<Basket>) {
        s.basketRequest()
          ?.loans
          ?.also { loans ->
            fab.loans = (
              if (environmentProvider.config.forceLoanExpiry) loans.applyForcedLoanExpiry(
                preferences
              )
              else loans
            )
          }
          ?.isNotEmpty()
          .orFalse()
          .also {
            basketHasItems = it
            updateFab(navController.currentDestination, false)
          }
      }
    }
  }

  override fun getNavController(): NavController? {
    // Returns null until setupNavigation has created the coordinator.
    return navigationCoordinator?.getNavController()
  }

  override val isModalShowing: Boolean
    get() = supportFragmentManager.primaryNavigationFragment?.equals(modalNavHost()).orFalse()

  override fun navigateToDeepLink(deepLink: Uri, navOptions: NavOptions?, extras: Navigator.Extras?) {
    navigationCoordinator?.navigateToDeepLink(deepLink, navOptions, extras)
  }

  companion object {

    private val TAG = HomeActivity::class.java.simpleName
  }
}
