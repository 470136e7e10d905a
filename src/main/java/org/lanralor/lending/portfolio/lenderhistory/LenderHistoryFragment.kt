/*
 * Hosts the lender history screen: it inflates the layout, attaches the injected controller and
 * pushes the whole view-model state to it whenever invalidate runs. It is also the controller's
 * callback receiver, attached only between onStart and onStop. When the view is created and the
 * user is not logged in, it runs the login flow. A successful login refreshes the list, and any
 * other result navigates back.
 */
package org.lanralor.lending.portfolio.lenderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import auth.AuthFlow
import auth.AuthResult
import bundles.toArgs
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import app.navigation.goBack
import app.navigation.navigateTo
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.portfolio.PortfolioAttrResIds
import org.lanralor.lending.portfolio.PortfolioDimenResIds
import org.lanralor.lending.portfolio.PortfolioIds
import org.lanralor.lending.portfolio.PortfolioLayouts
import org.lanralor.lending.portfolio.PortfolioStringResIds

class LenderHistoryFragment :
    BaseLenderHistoryFragment(),
    LenderHistoryEpoxyController.LenderHistoryCallbacks {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var epoxyController: LenderHistoryEpoxyController

    @Inject
    lateinit var loginProvider: AuthFlow

    private val viewModel: LenderHistoryViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(PortfolioLayouts.lenderHistory, container, false)
        setupToolbar(
            view, PortfolioIds.toolbar,
            requireContext().getString(PortfolioStringResIds.lenderHistoryTitle)
        )
        view.findViewById<EpoxyRecyclerView>(PortfolioIds.recyclerView).apply {
            setItemSpacingRes(PortfolioDimenResIds.marginSmall)
            // The controller builds no models yet; they come from setData in invalidate.
            setController(epoxyController)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Callbacks fired after onStop find a null reference, so clicks, load-more and retry do
        // nothing then.
        epoxyController.callbacks = WeakReference(this)
    }

    override fun onStop() {
        super.onStop()
        epoxyController.callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireLogin()
    }

    private fun requireLogin() {
        // Already logged in: nothing is refreshed here.
        if (loginProvider.isLoggedIn()) return

        // This coroutine belongs to the fragment's lifecycle scope and is cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val loginResponse = loginProvider.logIn(requireActivity())
            // The list is redrawn from the current state before the login result is checked.
            invalidate()
            if (loginResponse == AuthResult.Success) {
                viewModel.refreshList()
            } else {
                // Every result other than AuthResult.Success leads here. The back navigation waits
                // until the fragment is resumed.
                lifecycleScope.launchWhenResumed { goBack(logger) }
            }
        }
    }

    override fun onLoadMore() {
        // Placeholder binds can fire repeatedly, so this goes through fetchNextPage, which skips
        // while a page is already loading, rather than refresh.
        viewModel.fetchNextPage()
    }

    override fun onRetry() {
        // A retry reloads through refresh, unlike load-more, which fetches the next page.
        viewModel.refresh()
    }

    override fun onBorrowerClicked(bundle: BorrowerProfileBundle) {
        // All four transitions (enter, exit, pop enter and pop exit) use the platform fade
        // animations.
        navigateTo(
            PortfolioIds.actionBorrowerProfile,
            bundle.toArgs(),
            navOptions {
                anim {
                    exit = android.R.anim.fade_out
                    enter = android.R.anim.fade_in
                    popExit = android.R.anim.fade_out
                    popEnter = android.R.anim.fade_in
                }
            }
        )
    }

    override fun invalidate() {
        // withState reads the current state and passes it all to setData, which makes the
        // controller run buildModels.
        withState(viewModel) { epoxyController.setData(it) }
    }
}
