/*
 * Hosts the donation list, links the controller to the shared view model and finishes the donation
 * choice. Picking a listed amount stores it in the view model and goes back. Asking for a custom
 * amount opens a range-limited input dialog, whose result returns through a fragment result
 * listener keyed by the class simple name; it is then parsed, stored, logged with the saved label
 * and followed by going back. Callbacks are attached only between onStart and onStop, and
 * invalidate pushes each new state to the controller.
 */
package org.lanralor.lending.android.ui.dorvenor.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import app.dorvenor.Ids
import app.dorvenor.LayoutIds
import app.dorvenor.DorveNorViewModel
import app.dorvenor.logDonation
import java.math.BigDecimal
import javax.inject.Inject
import app.log.Logger
import app.navigation.goBack
import app.navigation.navigateTo
import app.basket2.parseDecimal
import org.lanralor.lending.android.api.torvidex.DorveNorPlan
import org.lanralor.lending.common.ui.custominput.CustomInputDialogFragment
import org.lanralor.lending.core.analytics.EventManager
import toolbar.bindTitle

class DorveNorDonationFragment : DorveNorDonationFragmentBase(),
    DorveNorDonationController.DonationCallbacks {

    @Inject
    lateinit var controller: DorveNorDonationController

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var logger: Logger

    /**
     * Reuses the view model an earlier screen already created instead of making a new one.
     */
    private val viewModel: DorveNorViewModel by existingViewModel()

    private var recyclerView: EpoxyRecyclerView? = null
    /**
     * Holds the custom button's label from the request until the dialog result arrives; an empty
     * string is logged if it is gone.
     */
    private var localizedText: String? = null

    /**
     * Logging for this path already happened in the controller's click handler.
     */
    override fun onAmountSelected(current: BigDecimal) {
        viewModel.setDonation(current)
        goBack(logger)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same class simple name is given to the dialog in onCustomAmountRequested and serves
        // as both the request key and the bundle key of the entered string.
        val requestKey = DorveNorDonationFragment::class.java.simpleName
        setFragmentResultListener(requestKey) { _, result ->
            val donationString = result.getString(requestKey)
            // If the string is missing or parseDecimal yields null, nothing is stored and the
            // screen stays open.
            donationString?.parseDecimal()?.let { donation ->
                viewModel.setDonation(donation)
                eventManager.logDonation(donation, localizedText ?: "")
                goBack(logger)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragmentDorveNorDonation, container, false)
        bindTitle(view, Ids.toolbar, showBackButton = false)
        recyclerView = view.findViewById(Ids.recyclerView)
        recyclerView?.setController(controller)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so taps reach this fragment only while it is started.
        controller.callbacks = this
    }

    override fun onStop() {
        super.onStop()
        controller.callbacks = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter detaches the controller from the destroyed view before the
        // reference is cleared.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onCustomAmountRequested(localizedText: String) {
        this.localizedText = localizedText
        // Limits the input to between the plan's minimum donation and its maximum amount.
        navigateTo(
            Ids.container,
            CustomInputDialogFragment.createRangeArgs(
                DorveNorPlan.minDonationAmount,
                DorveNorPlan.maxAmount,
                javaClass.simpleName
            )
        )
    }

    /**
     * Each state change rebuilds the list, because setData makes the controller run buildModels
     * with the new state.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            controller.setData(state)
        }
    }
}
