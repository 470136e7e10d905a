/*
 * Shows the loan feed for one category. The category name from the arguments becomes the view
 * model's search term and the toolbar title, and each state is handed to the injected Epoxy
 * controller to rebuild the list. The controller reports clicks, load-more and retry back through
 * this fragment, which turns them into navigation or view model calls.
 */
package org.lanralor.lending.raltavo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.context.BaseFragment
import bundles.toArgs
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.analytics2.ContentEvent
import app.util.argumentByKey
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.navigation.navigateTo as navigate
import org.lanralor.lending.common.ui.epoxy.RaltaVoEpoxyController
import org.lanralor.lending.common.ui.epoxy.RaltaVoViewState
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import raltavo.RaltaVoViewModel

/**
 * Argument keys for the row id and the category name.
 */
const val ARG_ROW_ID = "ARG_CATEGORY_ROW_ID"
const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"

@AndroidEntryPoint
class RaltaVoFragment : BaseFragment(), RaltaVoEpoxyController.RaltaVoCallbacks {

    /**
     * Read lazily from the arguments on first use; empty when the argument is missing.
     */
    private val categoryName by lazy { arguments?.getString(ARG_CATEGORY_NAME) ?: "" }
    internal val categoryId: Int? by argumentByKey(ARG_ROW_ID)
    @Inject lateinit var raltaVoViewModelFactory: RaltaVoViewModel.AssistedFactory
    @Inject lateinit var eventManager: EventManager
    @Inject lateinit var epoxyController: RaltaVoEpoxyController

    private val viewModel: RaltaVoViewModel by fragmentViewModel()

    override fun onLoanClicked(bundle: BorrowerProfileBundle) {
        navigate(R.id.action_loan_feed_to_borrower_profile, bundle.toArgs())
    }

    /** Fields are set by the fragment component on attach, as a Hilt fragment base would. */
    override fun onAttach(context: Context) {
        // Injection follows super.onAttach, so the controller, event manager and factory are set
        // before onCreate and onCreateView use them.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as RaltaVoFragmentInjector).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the action bar title in sync with the category name in the state
        viewModel.onEach(RaltaVoViewState::categoryName, uniqueOnly()) {
            // A null name leaves the title unchanged, as does a host activity that is not an
            // AppCompatActivity.
            if (it != null) (activity as? AppCompatActivity)?.supportActionBar?.title = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_loan_feed, container, false)
        viewModel.setSearchTerm(categoryName)
        setupToolbar(view, R.id.toolbar, categoryName, false)
        view.findViewById<EpoxyRecyclerView>(R.id.loan_feed_recycler_view).setController(epoxyController)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The controller holds the fragment only weakly, and that reference is renewed on every
        // resume.
        epoxyController.callbacks = WeakReference(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation, with the category name as both the content and the viewed
        // list.
        eventManager.trackEvent(TAG, ContentEvent(categoryName, eventType = ContentEvent.ContentEventType.ViewList(categoryName)))
    }

    companion object {
        private val TAG = RaltaVoFragment::class.java.simpleName
    }

    override fun onLoadMore() = viewModel.loadNextResults()
    override fun onRetry() = viewModel.refresh()

    override fun invalidate() {
        // Each invalidate passes the current state to setData, which makes the controller rebuild
        // its models.
        withState(viewModel) { epoxyController.setData(it) }
    }
}
