/*
 * Shows one cause update screen. It renders a view model's state as a loading indicator, an error
 * label, or content made of a story grid and feed cards. Clicks and lifecycle events send actions
 * into an unbounded channel. That channel is read as a flow only while the view is resumed, and
 * each action is forwarded to the view model. Each state change reaches the screen through
 * invalidate, which passes the current view state to renderState. One-off effects from the view
 * model are collected in the same resumed window and turned into navigation by handleEvent.
 */
package org.lanralor.lending.causes.update

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.argumentByKey
import lending.CauseKey
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.ui.binding2.ProgressOverlayBinding
import app.ui.spacing.SpaceItemDecoration
import app.image.GlideImageLoader
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.log.Logger
import app.navigation.goTo
import app.navigation.goToDeepLink
import org.lanralor.lending.causes.CauseIds
import org.lanralor.lending.causes.CausesDimens
import org.lanralor.lending.causes.CausesResourceIdsFour
import org.lanralor.lending.causes.CausesResourceIdsTwo
import org.lanralor.lending.causes.CausesStrings
import org.lanralor.lending.causes.trackUpdateViewed
import org.lanralor.lending.causes.update.CausesUpdateState.Action
import org.lanralor.lending.causes.update.CausesUpdateState.Effect
import org.lanralor.lending.causes.update.CausesUpdateState.ViewState
import org.lanralor.lending.core.analytics.EventManager
import app.content2.plainText

/**
 * The fragment is its own story click listener, so taps in the story grid reach onItemClicked.
 */
class CausesUpdateFragment : HiltCausesUpdateFragment(), StoryItemAdapter.OnStoryItemClickedListener {

    @Inject
    lateinit var viewModelFactory: CausesUpdateViewModel.Factory

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var logger: Logger

    /**
     * Assigned in onCreateView; every other use of the binding has to come after that call.
     */
    private lateinit var views: FragmentCausesUpdateBinding
    val updateKey: String by argumentByKey("causes_update_key")
    private val viewModel: CausesUpdateViewModel by fragmentViewModel()
    private val storiesAdapter = StoryItemAdapter(this)
    /**
     * With unlimited capacity, send never waits on a full buffer. Actions sent while nothing
     * collects, for example while the fragment is paused, stay here and are read in order once
     * collection restarts.
     */
    private val actionChannel = Channel<Action>(capacity = Int.MAX_VALUE)
    /**
     * Built once, but distinctUntilChanged keeps its last-seen action per collection, so each new
     * collection started in onViewCreated begins fresh. Within one collection, an action equal to
     * the one just before it is dropped, for example a second Retry right after a Retry.
     */
    private val eventFlow = actionChannel.receiveAsFlow().distinctUntilChanged()
    /**
     * Limits the viewed event to once per resume: onResume clears it and the first content render
     * that is not preloading sets it.
     */
    private var hasLoggedView: Boolean = false

    companion object {
        private val TAG = CausesUpdateFragment::class.java.simpleName

        fun newInstance() = CausesUpdateFragment()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun renderState(state: ViewState) {
        when (state) {
            // Initial and FetchingUpdate produce the same loading layout: spinner on, error and
            // content hidden.
            ViewState.Initial -> {
                views.progressIndicator.isVisible = true
                views.errorLabel.isVisible = false
                views.updateContentLayout.root.isVisible = false
            }

            is ViewState.FetchingUpdate -> {
                views.progressIndicator.isVisible = true
                views.errorLabel.isVisible = false
                views.updateContentLayout.root.isVisible = false
            }

            is ViewState.Content -> {
                // The intro block shows a subtitle built from the cause key turned into text, and
                // tapping its image sends Dismiss.
                if (!state.hideAppIntro) {
                    views.updateContentLayout.causesAppIntro.isVisible = true
                    views.updateContentLayout.subtitleView.text =
                        resources.getString(CausesStrings.whatHappenedTitle, CauseKey.asString(state.causeKey, context))
                    views.updateContentLayout.imageView.setOnClickListener { onIntroClicked(it) }
                } else {
                    views.updateContentLayout.causesAppIntro.isVisible = false
                }

                // While preloading, the loading layout stays up and every render sends Retry.
                // Repeated renders in this state give consecutive Retries, which the distinct
                // filter passes only once until a different action goes through.
                if (state.isPreloading) {
                    views.progressIndicator.isVisible = true
                    views.errorLabel.isVisible = false
                    views.updateContentLayout.root.isVisible = false
                    lifecycleScope.launch {
                        actionChannel.send(Action.Retry)
                    }
                } else {
                    // The update key from the state is tracked here, at most once between two
                    // onResume calls.
                    if (!hasLoggedView) {
                        eventManager.trackUpdateViewed(state.updateKey)
                        hasLoggedView = true
                    }
                    views.progressIndicator.isVisible = false
                    views.errorLabel.isVisible = false
                    views.updateContentLayout.root.isVisible = true
                    views.updateContentLayout.statusView.text = state.greeting
                    views.updateContentLayout.amountView.text = state.footer
                    // Stories are handed to the grid with a limit of 3, the same number as the
                    // grid's columns set in onCreateView.
                    storiesAdapter.setItems(
                        state.storyItems.map { item ->
                            StoryItemAdapter.StoryItem(
                                item.storyKey,
                                item.storyDescription,
                                item.storyImageUri,
                                item.storyPublishDuration,
                                item.storyPublishZonedDateTime,
                                item.isStoryViewed,
                            )
                        },
                        limit = 3
                    )

                    // Remove all previous feed items from containers
                    views.updateContentLayout.containerLayout.removeAllViews()
                    // Each render rebuilds every card, so without clearing both containers every
                    // state change would append another copy of the cards.
                    views.updateContentLayout.infoLayout.removeAllViews()

                    // Iterate of the feed items and add them to container layouts
                    state.feedItems.forEachIndexed { index, feedItem ->
                        val binding = if (index == 0) {
                            ProgressOverlayBinding.inflate(
                                LayoutInflater.from(context),
                                views.updateContentLayout.containerLayout,
                                true,
                            )
                        } else {
                            ProgressOverlayBinding.inflate(
                                LayoutInflater.from(context),
                                views.updateContentLayout.infoLayout,
                                true,
                            )
                        }
                        // The card's message shows the title as plain text, or is hidden when the
                        // item has no title.
                        binding.messageView.run {
                            val title = feedItem.cardTitle?.plainText()
                            if (title != null) {
                                text = title
                                isVisible = true
                            } else {
                                isVisible = false
                            }
                        }
                        // A card is shown, and its image loaded, only when the string built from
                        // its background URI is non-empty.
                        binding.root.isVisible = "${feedItem.backgroundMediaUri}".isNotEmpty()
                        if (binding.root.isVisible) {
                            binding.feedItemLoadingLayout.isVisible = true
                            binding.feedItemLoadingProgressIndicator.isVisible = true
                            binding.feedItemLoadingErrorIcon.isVisible = false
                            // INVISIBLE instead of GONE keeps the image's layout space while the
                            // loading spinner is shown.
                            binding.feedItemImage.visibility = View.INVISIBLE

                            // The callback receives true when the image loaded and false
                            // otherwise. Success shows the image and hides the loading layout.
                            // Failure keeps the loading layout, swaps the spinner for the error
                            // icon and leaves the image hidden.
                            GlideImageLoader.loadImage(
                                view = binding.feedItemImage,
                                url = "${feedItem.backgroundMediaUri}",
                            ) { resource ->
                                if (resource) {
                                    binding.feedItemImage.isVisible = true
                                    binding.feedItemLoadingLayout.isVisible = false

                                    // The click listener is set only after a successful load, and
                                    // only for clickable items that have a link. It sends the link
                                    // and item key as an action rather than navigating directly.
                                    if (feedItem.clickable) {
                                        if (feedItem.link != null) {
                                            binding.feedItemImage.setOnClickListener {
                                                lifecycleScope.launch {
                                                    actionChannel.send(
                                                        Action.NavigateToUpdateFeedItemLink(
                                                            feedItem.link,
                                                            feedItem.updateItemKey
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    binding.feedItemLoadingLayout.isVisible = true
                                    binding.feedItemLoadingProgressIndicator.isVisible = false
                                    binding.feedItemLoadingErrorIcon.isVisible = true
                                }
                            }
                        }
                    }
                }
            }

            is ViewState.Error -> {
                // An error hides both spinner and content and shows a fixed error message from
                // resources.
                views.progressIndicator.isVisible = false
                views.errorLabel.isVisible = true
                views.updateContentLayout.root.isVisible = false
                views.errorLabel.text = getString(CausesStrings.causesDetailsError)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Called because onCreateView turns on setHasOptionsMenu.
        inflater.inflate(CausesResourceIdsFour.firstResourceId, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        views = FragmentCausesUpdateBinding.inflate(inflater, container, false)
        views.updateContentLayout.recyclerView.run {
            adapter = storiesAdapter
            // Stories are laid out in three vertical columns, spaced by a decoration sized from a
            // dimension resource truncated to an Int.
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimension(CausesResourceIdsTwo.secondResourceId).toInt()
                )
            )
        }
        setHasOptionsMenu(true)
        return views.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the update action. Other items return false, so the default menu
        // handling still applies to them.
        var result = true
        when (item.itemId) {
            CauseIds.menuUpdateAction -> {
                findNavController().navigate(CauseIds.addCreditCardAction)
            }

            else -> {
                result = false
            }
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag lets the viewed event be tracked again after this resume.
        hasLoggedView = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The three child coroutines run only while the view is RESUMED. They are cancelled
            // when it drops below that state and started again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Only this collector drains the channel; buffered actions, such as a delayed
                    // story mark, are dispatched here once the view is resumed again.
                    eventFlow.collect { action ->
                        viewModel.dispatch(action)
                    }
                }

                launch {
                    viewModel.effects.collect { event -> handleEvent(event) }
                }

                launch {
                    // Every time the view reaches RESUMED, a Refresh action is queued for the view
                    // model.
                    actionChannel.send(Action.Refresh)
                }
            }
        }
    }

    private fun handleEvent(event: Effect) {
        when (event) {
            is Effect.NavigateToStory -> findNavController().goTo(
                CauseIds.showStoryAction,
                bundleOf("extra_causes_story_key" to event.storyKey)
            )

            is Effect.NavigateToUpdateFeedItemLink -> {
                val uri = event.link
                // Schemes beginning with http, which includes https, or with mailto open through
                // an external ACTION_VIEW intent. For example, the scheme https passes and the
                // scheme app does not. A null scheme makes both checks false and goes to the deep
                // link branch.
                if (uri.scheme?.startsWith("http", ignoreCase = true) == true ||
                    uri.scheme?.startsWith("mailto", ignoreCase = true) == true
                ) {
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    // Every other URI is treated as an in-app deep link, opened with the enter,
                    // exit, pop-enter and pop-exit animations set here.
                    val navOptions = NavOptions.Builder()
                        .setEnterAnim(CausesDimens.enterAnimation)
                        .setExitAnim(CausesDimens.exitAnimation)
                        .setPopEnterAnim(CausesDimens.popEnterAnimation)
                        .setPopExitAnim(CausesDimens.popExitAnimation)
                        .build()
                    findNavController().goToDeepLink(uri, navOptions, logger = logger)
                }
            }
        }
    }

    private fun onIntroClicked(view: View) {
        // Dismiss goes through the channel like the other actions, so it reaches the view model
        // only while collection is running.
        lifecycleScope.launch {
            actionChannel.send(Action.Dismiss)
        }
    }

    override fun onItemClicked(storyItem: StoryItemAdapter.StoryItem, position: Int) {
        // Runs in the fragment's lifecycleScope, not the view's, so it is not cancelled with the
        // view. NavigateToStory is sent first. After 1000 ms the viewed mark for the same position
        // and key is sent and waits in the channel if the screen is no longer resumed.
        lifecycleScope.launch {
            actionChannel.send(Action.NavigateToStory(storyKey = storyItem.storyKey))
            delay(1000)
            actionChannel.send(
                Action.MarkStoryCardViewed(position, storyKey = storyItem.storyKey)
            )
        }
    }

    /**
     * Mavericks calls invalidate after state changes. withState reads the current state, and only
     * its viewState is rendered.
     */
    override fun invalidate() = withState(viewModel) {
        renderState(it.viewState)
    }
}
