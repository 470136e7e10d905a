/*
 * Hosts the borrower profile screen as a Compose page inside a Hilt-injected Mavericks fragment.
 * RenderPage draws the page from the profile and basket view models, so the fragment only wires up
 * dependencies and reacts to results. When the view is created it dispatches Retry. While the view
 * is resumed it turns one-shot effects into navigation, sharing, basket or web-link calls, and it
 * periodically dispatches Close while the state holds content. Basket request failures reach
 * invalidate, which shows a blocking error dialog and then resets the basket state.
 */
package org.lanralor.lending.loandetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import java.util.concurrent.TimeUnit
import analytics.borrowerprofile.BorrowerProfileViewModel
import app.basket.BasketViewModel
import app.context.BaseFragment
import org.lanralor.lending.loandetails.BorrowerProfileViewState.Action
import org.lanralor.lending.loandetails.BorrowerProfileViewState.Effect
import org.lanralor.lending.loandetails.BorrowerProfileViewState.ViewState
import arguments.intArgument
import arguments.parcelableArgument
import app.basket.errors.ErrorMessageResolver
import app.currency.CategoryMapper
import app.image.ImageLoader
import core.ModuleInitializer
import bundles.toArgs
import app.navigation.navigateTo
import app.navigation.popStack
import app.remoteconfig.ExperimentConfig
import app.remoteconfig.RemoteConfig
import app.remoteconfig.borrowerProfileUpdateFrequency
import loandetails.RenderPage
import search.SearchCriteriaStore
import app.share.ShareSource
import app.share.buildShareUrl
import theme.AppTheme

@AndroidEntryPoint
class BorrowerProfileFragment : BaseFragment() {

    // MVI
    @Inject
    lateinit var viewModelFactory: BorrowerProfileViewModel.AssistedFactory

    // Dependency
    @Inject
    lateinit var shareProvider: ShareProvider

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var experimentConfig: ExperimentConfig

    @Inject
    lateinit var errorLookup: ErrorMessageResolver

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var twaLauncher: ModuleInitializer

    @Inject
    lateinit var headlineFactory: CategoryMapper

    /**
     * This view model is scoped to this fragment, while the basket view model below reuses one the
     * host already created; existingViewModel throws if that one does not exist.
     */
    private val viewModel: BorrowerProfileViewModel by fragmentViewModel()

    private val basketViewModel: BasketViewModel by existingViewModel()

    val itemId: Int by intArgument("loanId")
    /**
     * This argument may be absent from the arguments bundle, which is why it is nullable, unlike
     * the loan id.
     */
    val borrowerProfileBundle: BorrowerProfileBundle? by parcelableArgument("ARG_TRANSITION_BUNDLE")

    private var toolbar: MaterialToolbar? = null
    private var recycler: EpoxyRecyclerView? = null

    /**
     * Injects the fields as the base that Hilt's bytecode transform would give this fragment does:
     * through the fragment component of the hosting activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as BorrowerProfileFragmentInjector)
            .injectBorrowerProfileFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view is a ComposeView, so no layout is inflated, and the theme follows the
        // system dark mode setting each time it recomposes.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(isSystemInDarkTheme()) {
                    RenderPage(
                        eventManager,
                        viewModel,
                        basketViewModel,
                        remoteConfig,
                        headlineFactory
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        recycler?.apply {
            adapter = null
        }
        recycler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including a return from the back stack, so Retry is
        // dispatched each time the view is rebuilt.
        viewModel.dispatch(Action.Retry)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both child coroutines are cancelled when the view leaves RESUMED and restarted on
            // the next resume, so effects are handled only while the screen is resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.getEffects().collect {
                        handleViewState(it)
                    }
                }
                launch {
                    // The remote value is in seconds, so 30 becomes 30000 ms. Each resume starts a
                    // fresh full interval rather than resuming a partial one.
                    val delayMillis = TimeUnit.SECONDS.toMillis(remoteConfig.borrowerProfileUpdateFrequency)
                    while (isActive) {
                        // Re-dispatch periodically while the content is shown
                        delay(delayMillis)
                        // withState reads the current state when the delay ends, so a state that
                        // is loading or failed at that moment skips this tick.
                        withState(viewModel) { state ->
                            if (state.viewState is ViewState.Content) {
                                viewModel.dispatch(Action.Close)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleViewState(it: Effect) {
        when (it) {
            Effect.Dismissed -> {
                // The pop must happen before the follow-up navigation so that the new destination
                // is not pushed on top of this screen.
                popStack(NavId.DISMISS, true, null)
                navigateTo(NavId.AFTER_DISMISS)
            }
            is Effect.ShareStory -> {
                shareProvider.shareLoan(this, it.details)
            }
            is Effect.LendNow -> {
                // Only the request is started here; its outcome shows up in the basket state that
                // invalidate inspects.
                basketViewModel.createUpdateBasketItem(it.loanId, it.amountToLend)
            }
            is Effect.ViewAllCategory -> {
                // The criteria are stored before navigating so that they are already set when the
                // category screen reads them.
                SearchCriteriaStore.setCriteria(it.definingCriteria)
                navigateTo(NavId.VIEW_ALL_CATEGORY)
            }
            is Effect.ViewBorrowerProfile -> {
                navigateTo(NavId.VIEW_BORROWER_PROFILE, it.bundle.toArgs())
            }
            is Effect.StartWebLink -> {
                // The share source is added to the link before it is handed to the launcher along
                // with the current context.
                val url = it.webLink.buildShareUrl(ShareSource.BorrowerProfile)
                twaLauncher.initialize(url, requireContext())
            }
        }
    }

    private fun showError(e: Throwable) {
        // If the resolver returns null for this error, no dialog is shown.
        val message = errorLookup.resolveError(e) ?: return
        // Because the dialog is not cancelable, only the dismiss button closes it.
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.error_title))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        private val TAG = BorrowerProfileFragment::class.java.simpleName
    }

    /**
     * Mavericks calls this on state changes. Only a Fail shows an error, and the other three
     * request states do nothing.
     */
    override fun invalidate(): Unit = withState(basketViewModel) {
        when (val request = it.basketItemRequest.request) {
            is Fail -> showError(request.error)
            is Success, is Uninitialized, is Loading -> {
                // no-op
            }
        }
        // The reset runs after every check, whatever the request state was, including when the
        // request is still loading.
        basketViewModel.resetBasketState()
    }
}
