/*
 * The wizard's view model is shared at activity scope, so this screen renders the state the
 * earlier steps filled, and invalidate hands each state to the Epoxy controller. The controller's
 * callbacks point here only between onStart and onStop. System back and the toolbar's save item
 * both go through finish.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import api.schema.Category
import app.dorvenor.DorveNorMenu
import app.dorvenor.DorveNorViewModel
import app.dorvenor.Ids
import app.dorvenor.LayoutIds
import app.log.Logger
import app.navigation.closeModal
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import javax.inject.Inject
import mirotro.ConfettiAnimator
import nl.dionsegijn.konfetti.KonfettiView
import org.lanralor.lending.core.share.ShareProvider
import toolbar.bindTitle

/**
 * The monthly subscription's success screen, shown once the plan is created: a greeting with the
 * plan's amount and category under confetti. Its card's button shares the app; closing or going
 * back ends the flow and leaves the wizard's state ready for a new plan.
 */
class DorveNorSuccessFragment : DorveNorSuccessFragmentBase(), DorveNorSuccessController.Callbacks {

    @Inject
    lateinit var controller: DorveNorSuccessController

    @Inject
    lateinit var konfettiProvider: ConfettiAnimator

    @Inject
    lateinit var tracker: Logger

    @Inject
    lateinit var shareProvider: ShareProvider

    private val viewModel: DorveNorViewModel by activityViewModel()

    private var recyclerView: EpoxyRecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, the callback goes away with it; while it is enabled,
        // system back never pops the screen directly.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = finish()
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(LayoutIds.success, container, false)
        // No up arrow here, so the screen can only be left through finish.
        bindTitle(view, Ids.toolbar, showBackButton = false)
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
        recyclerView = view.findViewById<EpoxyRecyclerView>(Ids.recyclerView).also { it.setController(controller) }
        konfettiProvider.showConfetti(view.findViewById<KonfettiView>(Ids.successKonfetti))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is a fragment field and outlives the view, so the adapter is detached to
        // let the old recycler view go.
        recyclerView?.adapter = null
        recyclerView = null
    }

    override fun onStart() {
        super.onStart()
        controller.callbacks = this
    }

    override fun onStop() {
        super.onStop()
        controller.callbacks = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(DorveNorMenu.dorveNor, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items return false so their default handling still runs.
        if (item.itemId != Ids.save) return false
        finish()
        return true
    }

    /**
     * The card's button arrives through this callback; the category is ignored and the app is
     * shared instead.
     */
    override fun onCategorySelected(category: Category) {
        shareProvider.shareApp(this)
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            controller.setData(state)
        }
    }

    private fun finish() {
        // Reset comes before closing, so a plan started later opens on empty wizard state.
        viewModel.resetCheckoutState()
        closeModal()
    }
}
