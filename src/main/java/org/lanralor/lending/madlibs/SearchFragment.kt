/*
 * Hosts a search screen that builds one of two UIs, chosen by a remote-config flag that each
 * lifecycle method checks again. With the flag on, the view is a Compose scaffold whose app bar
 * and nav host work with SearchViewModel2, and this class only handles that model's effects, each
 * of which opens a borrower profile. With the flag off, a view-binding layout is inflated, two
 * Epoxy controllers and the header views render SearchViewModel state, and callbacks from the
 * controllers, the chip group and the search input write user choices back into SearchViewModel.
 * Listeners and callbacks are attached in onResume and removed in onPause, and the binding exists
 * only from onCreateView to onDestroyView.
 */
package org.lanralor.lending.madlibs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.recyclerview.widget.LinearLayoutManager
import bundles.toArgs
import search.SearchCriteriaStore as SearchCriteriaCache
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.MadLibsLayoutBinding
import app.analytics2.SearchEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.navigateTo
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.madlibs.epoxy.MadLibsEpoxyController
import org.lanralor.lending.madlibs.epoxy.SearchCriteriaEpoxyController
import org.lanralor.lending.madlibs.models.MadLibsGroupView
import org.lanralor.lending.madlibs.models.SearchChipGroup
import org.lanralor.lending.madlibs.models.SearchInputView
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.network.search.SearchCriteria
import app.search.SearchCategory as SearchCriteriaType
import app.search2.InjectableFragment
import app.search2.SearchViewModel
import app.search2.SearchViewModel2
import app.search2.SearchViewState
import app.remoteconfig.RemoteConfig
import app.remoteconfig.featureFlagSearchV2
import app.search.ui.SearchAppBar
import app.search.ui.SearchRoute as SearchDestination
import app.search.ui.SearchNavHost
import app.ui.buttons.KivaTheme
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.orZeroInt
import kotlin.math.abs

class SearchFragment :
    InjectableFragment(),
    MadLibsEpoxyController.Callbacks,
    SearchCriteriaEpoxyController.Callbacks,
    SearchChipGroup.Listener,
    SearchViewModel2.FactoryHolder {
    companion object {
        /**
         * Used as the source name when search events are tracked.
         */
        private val TAG = SearchFragment::class.java.simpleName
    }

    @Inject
    lateinit var madlibsViewModelFactory: SearchViewModel.Factory
    /**
     * Overrides the property required by SearchViewModel2.FactoryHolder.
     */
    @Inject
    override lateinit var viewModelFactory2: SearchViewModel2.Factory

    @Inject
    lateinit var madlibsController: MadLibsEpoxyController

    @Inject
    lateinit var searchCriteriaController: SearchCriteriaEpoxyController

    @Inject
    lateinit var eventManager: EventManager
    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Set only on the non-flag path in onCreateView and cleared in onDestroyView, so it stays null
     * for the whole life of a Compose view.
     */
    private var binding: MadLibsLayoutBinding? = null

    /**
     * Throws if read while binding is null, so it may only be used on the non-flag path between
     * onCreateView and onDestroyView.
     */
    private val requireBinding: MadLibsLayoutBinding
        get() = binding!!

    private val viewModel: SearchViewModel by fragmentViewModel()

    private val viewModel2: SearchViewModel2 by fragmentViewModel()

    /**
     * Read from the criteria cache once, on first access, and never refreshed afterwards; a null
     * cache gives an empty list. NONE skips synchronisation, so first access is expected on a
     * single thread.
     */
    val savedSearchCriteria: List<SearchCriteria> by lazy(LazyThreadSafetyMode.NONE) {
        SearchCriteriaCache.current() ?: emptyList()
    }

    /**
     * Reset to true for each new view, so the first render of a fresh layout skips the block
     * guarded by this flag in invalidate.
     */
    private var firstInvalidate = true

    /**
     * Kept as a field so that onPause removes the same instance that onResume added.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        applyHeaderScale(layout, verticalOffset)
    }

    // Scales the title with the collapsed fraction of the app bar, excluding the toolbar's height
    private fun applyHeaderScale(layout: AppBarLayout, verticalOffset: Int) {
        val height = layout.height
        val ratio = offsetRatio(verticalOffset, height - binding?.toolbarLayout?.height.orZeroInt())
        binding?.titleText?.scaleX = ratio
        binding?.titleText?.scaleY = ratio
    }

    /**
     * Example: an app bar 600 px tall with a 200 px toolbar gives a range of 400, so an offset of
     * -200 gives 0.5, 0 gives 0 and -400 gives 1.
     */
    private fun offsetRatio(verticalOffset: Int, height: Int): Float {
        return (abs(verticalOffset).toFloat() / height)
    }

    override fun onCriteriaSelected(type: SearchCriteriaType, index: Int) {
        viewModel.selectedType = type
    }

    override fun onCriteriaClicked(criteria: SearchCriteria) {
        viewModel.lastSelectedCriteria = criteria
    }

    override fun onProfileClicked(bundle: BorrowerProfileBundle) {
        navigateTo(R.id.borrower_profile, bundle.toArgs())
    }

    override fun onCriteriaToggled(criteria: SearchCriteria, added: Boolean) {
        viewModel.removeCriteria(criteria, added)
    }

    override fun onTypeSelected(type: SearchCriteriaType) {
        viewModel.filterByType(type)
    }

    override fun onRetry() {
        viewModel.refresh()
    }

    /**
     * Each effect opens the borrower profile screen, in the same way as onProfileClicked.
     */
    private fun handleEffect(effect: SearchViewState2.Effect) {
        when (effect) {
            is SearchViewState2.Effect.ViewBorrowerProfile -> {
                navigateTo(R.id.borrower_profile, effect.bundle.toArgs())
            }
        }
    }

    fun onSearchClosed() {
        viewModel.selectedType = null
    }

    fun hideKeyboard(focusView: View) {
        activity?.hideKeyboard(focusView)
    }

    fun onSearchTextChanged(input: CharSequence) {
        viewModel.userInputText = input.toString()
    }

    override fun invalidate() {
        // On the Compose path there is no binding, so rendering here would throw.
        if (remoteConfig.featureFlagSearchV2) return

        // withState reads the current state at once, and the block below updates every bound view
        // from it.
        withState(viewModel) { state ->
            val selectedType = state.selectedSearchType
            val hasSelectedType = state.selectedSearchType != null

            // Skipped on the first render after the view is created; every later render runs it.
            if (!firstInvalidate) {
                f4.n_2.b(
                    requireBinding.coordinatorLayout,
                    f4.c_2().apply {
                        s(R.id.madlibs_header, true)
                        s(R.id.madlibs_list, true)
                        f0(150L)
                    }
                )
            }

            firstInvalidate = false

            requireBinding.madlibsGroup.model =
                MadLibsGroupView.Model(
                    selectedType,
                    !hasSelectedType && state.currentSearchCriteria.any { it.type == SearchCriteriaType.WITH },
                    state.currentSearchCriteria,
                    hasSelectedType
                )
            requireBinding.madlibsSearchInputView.model =
                SearchInputView.Model(
                    state.userInput,
                    state.selectedSearchType
                )

            // Example: with no criteria the fixed no-criteria string is shown; with 3 criteria the
            // count 3 picks the plural form and is also passed as the format argument.
            requireBinding.titleText.text = when (val criteriaSize = state.currentSearchCriteria.size) {
                0 -> getString(R.string.madlibs_no_criteria)
                else -> resources.getQuantityString(R.plurals.madlibs_criteria_count, criteriaSize, criteriaSize)
            }
            madlibsController.setData(state)
            searchCriteriaController.setData(state)
            // The criteria list is shown only while a search type is selected.
            requireBinding.searchCriteriaEpoxyRecyclerView.visibility =
                if (state.selectedSearchType == null) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The Compose branch returns before any binding is inflated, so binding stays null and the
        // other lifecycle methods return early.
        if (remoteConfig.featureFlagSearchV2) {
            return ComposeView(requireContext()).apply {
                setContent {
                    KivaTheme(isSystemInDarkTheme()) {
                        val navController = rememberNavController()
                        val navBackStackEntry by navController.currentBackStackEntryAsState()
                        val currentDestination = navBackStackEntry?.destination
                        Scaffold(
                            topBar = {
                                SearchAppBar(
                                    currentDestination,
                                    { navController.navigate(SearchDestination.SearchFiltersRoute.route) },
                                    { navController.popBackStack() },
                                    { viewModel2.dispatch(SearchViewState2.Action.ClearCriteria) }
                                )
                            }
                        ) { innerPadding ->
                            SearchNavHost(
                                navController,
                                viewModel2,
                                eventManager,
                                remoteConfig,
                                Modifier.padding(innerPadding)
                            )
                        }
                    }
                }
            }
        }

        val newBinding = MadLibsLayoutBinding.inflate(inflater, container, false)
        setupToolbar(newBinding.root, R.id.toolbar, "", false)
        // Makes the first invalidate for this new layout skip the guarded block.
        firstInvalidate = true
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        // The keyboard is hidden on both paths, before the flag check.
        super.onDestroyView()
        activity?.hideKeyboard()

        if (remoteConfig.featureFlagSearchV2) return

        // Removing the adapters lets the recycler views let go of the injected controllers, which
        // stay in fields of the fragment after the view is gone.
        binding?.madlibsEpoxyRecyclerView?.adapter = null
        binding?.searchCriteriaEpoxyRecyclerView?.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()

        if (remoteConfig.featureFlagSearchV2) return

        // Undoes everything onResume attaches, so the fragment gets no callbacks while paused.
        requireBinding.appBar.removeOnOffsetChangedListener(offsetListener)
        requireBinding.madlibsGroup.listener = null
        madlibsController.callbacks = null
        searchCriteriaController.callbacks = null
    }

    override fun onResume() {
        super.onResume()

        if (remoteConfig.featureFlagSearchV2) return

        // Renders the current state before the listeners and callbacks are reattached.
        invalidate()
        requireBinding.appBar.addOnOffsetChangedListener(offsetListener)
        requireBinding.madlibsGroup.listener = this
        madlibsController.callbacks = this
        searchCriteriaController.callbacks = this

        // Runs on every resume, after the callbacks are in place.
        viewModel.syncCriteriaFromState()
    }

    override fun onLoadMore(force: Boolean) {
        viewModel.loadNextResults(force)
    }

    override fun onSearchCriteriaRemoved(criteria: SearchCriteria) {
        // Removal from the criteria list uses the same path as a toggle with added set to false.
        onCriteriaToggled(criteria, false)
    }

    override fun onSearchCriteriaSelected(criteria: SearchCriteria, index: Int) {
        // Only the criterion's type is passed on; the criterion itself is dropped.
        onCriteriaSelected(criteria.type, index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (remoteConfig.featureFlagSearchV2) {

            viewLifecycleOwner.lifecycleScope.launch {
                // Effects are collected only while the view is resumed; collection stops on pause
                // and starts again on the next resume.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch {
                        viewModel2.effects.collect { handleEffect(it) }
                    }
                }
            }

            return
        }

        // Runs before the controllers are attached, so criteria taken from a deep link are already
        // in the view model.
        handleDeepLink()

        requireBinding.searchCriteriaEpoxyRecyclerView.setController(searchCriteriaController)
        requireBinding.madlibsEpoxyRecyclerView.setController(madlibsController)

        requireBinding.titleText.apply {

            elevation = 4.0f.dpToPx(context)
            clipToOutline = false
            text = getString(R.string.madlibs_no_criteria)
            setOnClickListener {
                requireBinding.appBar.setExpanded(true, true)
                // The running fling is stopped first so it cannot carry the list away from the top
                // after the jump. The cast assumes the list uses a LinearLayoutManager and throws
                // if it does not.
                requireBinding.madlibsEpoxyRecyclerView.stopScroll()
                (requireBinding.madlibsEpoxyRecyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(0, 0)
            }
        }
        requireBinding.madlibsSearchInputView.inputListener = { text ->
            onSearchTextChanged(text)
        }
        requireBinding.madlibsSearchInputView.dismissKeyboard = { view ->
            hideKeyboard(view)
        }
        requireBinding.madlibsSearchInputView.onCloseListener = {
            onSearchClosed()
        }

        viewModel.onEach(SearchViewState::selectedSearchType) { type ->
            val hasSelectedType = type != null
            (requireBinding.collapsingLayout.layoutParams as AppBarLayout.LayoutParams)
                .apply {
                    // Flags of 0 pin the header while a type is selected; with no type it scrolls
                    // away and collapses down to its minimum height.
                    scrollFlags = if (hasSelectedType) 0 else
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                }
                .also {
                    // Assigning the params back is what makes the new scroll flags take effect.
                    requireBinding.collapsingLayout.layoutParams = it
                }

            requireBinding.madlibsSearchInputView.isVisible = hasSelectedType

            if (!hasSelectedType) {
                // Closing the type selection also empties the text typed into the search input.
                requireBinding.madlibsSearchInputView.clearQuery()
            }
        }

        // Tracks each new criteria list as a comma-joined string of names; criteria named a and b
        // give "a,b".
        viewModel.onEach(SearchViewState::currentSearchCriteria) { criteria ->
            eventManager.trackEvent(TAG, SearchEvent(criteria.joinToString(",") { it.name }))
        }
    }

    /**
     * Does nothing unless the arguments hold a deep-link Intent with a data string that has a
     * query part. For data ending in "?a=1&b=2", the view model receives "a=1&b=2".
     */
    private fun handleDeepLink() {
        (arguments?.get(NavController.KEY_DEEP_LINK_INTENT) as? Intent)
            ?.let {
                it.dataString?.let { dls ->
                    Uri.parse(dls)
                }
            }
            ?.let { deepLink ->
                deepLink.query?.let { query ->
                    viewModel.populateCriteriaFromDeepLink(query)
                }
            }
    }
}
