/*
 * Hosts the journal updates screen: it inflates a toolbar and an Epoxy list, hands each view-model
 * state to the controller, and handles the controller's callbacks. Login is requested once the
 * view exists. A successful login refreshes the list, and any other result navigates back.
 * Callbacks are attached only between onStart and onStop, and view references are dropped in
 * onDestroyView.
 */
package org.lanralor.lending.evvenor.updates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import auth.AuthFlow
import auth.AuthResult
import com.airbnb.epoxy.EpoxyRecyclerView
import context.ToolbarSetup
import javax.inject.Inject
import evvenor.EvveNorViewModel
import evvenor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import app.navigation.goBack
import app.navigation.navigateTo
import org.lanralor.lending.network.model.JournalUpdate
import y4.fragmentViewModel
import y4.withState

class EvveNorFragment : EvveNorFragmentBase(),
    EvveNorEpoxyController.Callbacks {

    /**
     * Only set between onCreateView and onDestroyView.
     */
    private var recyclerView: EpoxyRecyclerView? = null

    @Inject
    lateinit var epoxyController: EvveNorEpoxyController

    @Inject
    lateinit var loginProvider: AuthFlow

    @Inject
    lateinit var logger: Logger

    private val viewModel: EvveNorViewModel by fragmentViewModel()

    private fun requireLogin() {
        if (loginProvider.isLoggedIn()) return

        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until the login flow returns its result.
            val value = loginProvider.logIn(requireActivity())
            // Rebuilds the rows from the current state as soon as login returns, before any
            // refresh completes.
            invalidate()
            if (value == AuthResult.Success) {
                viewModel.refreshList()
            } else {
                // If the login fails, we need to go back
                lifecycleScope.launchWhenResumed {
                    this@EvveNorFragment.goBack(logger)
                }
            }
        }
    }

    override fun onUpdateClicked(journalUpdate: JournalUpdate) {
        // The update is passed both as its id and as the whole object, under separate keys.
        val args = bundleOf(
                "mavericks:arg" to journalUpdate.id,
                "ARG_JOURNAL_UPDATE_BUNDLE" to journalUpdate
        )
        navigateTo(R.id.journal_update_detail, args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_journal_updates, container, false)
        ToolbarSetup.setup(this, view, R.id.toolbar, requireContext().getString(R.string.journal_updates_title))

        recyclerView = view.findViewById<EpoxyRecyclerView>(R.id.recycler_view)?.apply {
            setItemSpacingRes(R.dimen.journal_updates_item_spacing)
            setController(epoxyController)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the view drop the injected controller, which outlives the
        // view.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onStart() {
        super.onStart()
        // From here on, item clicks, retries and next-page requests reach this fragment.
        epoxyController.callbacks = this
    }

    override fun onStop() {
        super.onStop()
        epoxyController.callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireLogin()
    }

    /**
     * Triggered when the first loading placeholder binds.
     */
    override fun loadNextPage() {
        viewModel.fetchNextPage()
    }

    /**
     * A retry reloads the list rather than fetching only the next page.
     */
    override fun onRetry() {
        viewModel.refreshList()
    }

    override fun invalidate() {
        // Hands the whole current state to the controller so it rebuilds the rows.
        withState(viewModel) { state -> epoxyController.setData(state) }
    }
}
