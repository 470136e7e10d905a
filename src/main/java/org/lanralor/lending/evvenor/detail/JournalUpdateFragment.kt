/*
 * Hosts the journal update screen. It selects the update passed in its arguments, or asks
 * EvveNorViewModel to fetch it by item id. Each new state is rendered through the injected
 * JournalUpdateEpoxyController. The fragment is the controller's Callbacks only between onStart
 * and onStop, so body taps open the loan detail and retries refetch. invalidate also sets the
 * toolbar title from the loan name.
 */
package org.lanralor.lending.evvenor.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyRecyclerView
import javax.inject.Inject
import app.navigation.navigateTo
import evvenor.EvveNorViewModel
import org.lanralor.lending.evvenor.R
import org.lanralor.lending.network.model.JournalUpdate
import app.util.argumentByKey
import y4.fragmentViewModel

class JournalUpdateFragment : JournalUpdateFragmentBase(), JournalUpdateEpoxyController.Callbacks {

    private val itemId: Int by y4.b()

    private val journalUpdate: JournalUpdate? by argumentByKey("ARG_JOURNAL_UPDATE_BUNDLE")

    @Inject
    lateinit var epoxyController: JournalUpdateEpoxyController

    private val viewModel: EvveNorViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A passed-in update is selected at once with no request; fetchUpdate runs when the
        // argument is absent.
        journalUpdate?.let(viewModel::selectUpdate) ?: run {
            viewModel.fetchUpdate(itemId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_journal_update,
            container,
            false,
        )
        setupToolbar(rootView, R.id.toolbar, null, showUp = false)

        val recycler = rootView.findViewById<EpoxyRecyclerView>(R.id.recycler)
        recycler.setItemSpacingRes(R.dimen.journal_update_spacing)
        recycler.setController(epoxyController)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Cleared again in onStop, so the controller keeps no reference to a stopped fragment and
        // taps in that window do nothing.
        epoxyController.callbacks = this
    }

    override fun onStop() {
        super.onStop()
        epoxyController.callbacks = null
    }

    override fun onLoanSelected(loanId: Int) {
        navigateTo(R.id.loanDetail, bundleOf("loanId" to loanId))
    }

    override fun onRetry() {
        // Retry always refetches by itemId, even when the screen was opened with an update
        // argument.
        viewModel.fetchUpdate(itemId)
    }

    override fun invalidate() {
        y4.b(viewModel) { state ->
            state.selectedUpdate?.loan?.name?.let { title ->
                (activity as? AppCompatActivity)?.supportActionBar?.title = title
            }
            epoxyController.setData(state)
        }
    }
}
