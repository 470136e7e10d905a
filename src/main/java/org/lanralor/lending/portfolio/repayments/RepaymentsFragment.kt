/*
 * Shows one month's repayments in an Epoxy list and keeps the toolbar title on the view model's
 * selected month. Each state change reaches the controller through invalidate, which hands it the
 * whole state. The controller's retry, load-more and loan-click callbacks come back here. The
 * first two go to the view model and the last opens loan details. The controller holds this
 * fragment only through a weak reference, and only between onStart and onStop.
 */
package org.lanralor.lending.portfolio.repayments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import java.lang.ref.WeakReference
import java.util.Locale
import app.navigation.navigateTo
import org.lanralor.lending.portfolio.PortfolioAttrResIds
import org.lanralor.lending.portfolio.PortfolioDimenResIds
import org.lanralor.lending.portfolio.PortfolioIds
import org.lanralor.lending.portfolio.PortfolioLayouts
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle
import app.util.supportActionBar

class RepaymentsFragment : BaseRepaymentsFragment(), RepaymentsEpoxyController.Callbacks {
    private val viewModel: RepaymentsViewModel by fragmentViewModel()

    /**
     * Must be assigned before onCreateView and onStart run, since both use it; reading it
     * unassigned throws.
     */
    lateinit var epoxyController: RepaymentsEpoxyController
    /**
     * Only non-null between onCreateView and onDestroyView, so all uses go through a safe call.
     */
    private var recyclerView: EpoxyRecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Update the title only when the selected month actually changes
        viewModel.onEach(RepaymentsViewState::yearMonth, deliveryMode = uniqueOnly()) { value ->
            setTitle(value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(PortfolioLayouts.fragmentRepayments, container, false)
        setupToolbar(view, PortfolioIds.toolbar, "", false)
        recyclerView = view.findViewById(PortfolioIds.recyclerView)
        recyclerView?.apply {
            setItemSpacingRes(PortfolioDimenResIds.itemSpacing)
            setController(epoxyController)
        }
        // Sets the title once the toolbar exists. With uniqueOnly, an unchanged month is not
        // delivered to the onCreate subscription again, so a recreated view would otherwise keep
        // the empty title.
        withState(viewModel) { state ->
            setTitle(state.yearMonth)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is a fragment field that outlives the view, so the adapter is detached to
        // drop the RecyclerView's link to it.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onStart() {
        super.onStart()
        // A weak reference keeps the controller from holding the fragment alive. Clearing it in
        // onStop leaves the controller with no callback while stopped.
        epoxyController.callbacks = WeakReference(this)
    }

    override fun onStop() {
        super.onStop()
        epoxyController.callbacks = null
    }

    /**
     * refresh does the same as fetchNextPage, so a retry requests the next page at the current
     * item count.
     */
    override fun onRetry() = viewModel.refresh()

    override fun onLoadMore() = viewModel.fetchNextPage()

    override fun onLoanClicked(loanId: Int) {
        navigateTo(
            PortfolioIds.loanDetailsFragment,
            bundleOf("loanId" to loanId),
            navOptions {
                anim {
                    enter = PortfolioAttrResIds.enterAnim
                    exit = PortfolioAttrResIds.exitAnim
                    popEnter = PortfolioAttrResIds.popEnterAnim
                    popExit = PortfolioAttrResIds.popExitAnim
                }
            }
        )
    }

    /**
     * Each state update rebuilds the list from the full state rather than from a diff of it.
     */
    override fun invalidate() = withState(viewModel) { epoxyController.setData(it) }

    private fun setTitle(yearMonth: YearMonth?) {
        // A null month leaves the previous title in place.
        if (yearMonth == null) return
        // A fixed US locale gives English month names whatever the device locale is, so March
        // becomes "March" followed by the year.
        val displayName = yearMonth.month.getDisplayName(TextStyle.FULL, Locale.US)
        supportActionBar()?.title = "$displayName ${yearMonth.year}"
    }
}
