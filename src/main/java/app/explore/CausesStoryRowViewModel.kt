/*
 * Drives the causes story row's screen state through a one-way loop. Dispatched actions queue in a
 * channel, mapAction turns each into a flow of results, and reduceChange folds each result into
 * the previous state. The collector then publishes the outcome with setState. Actions are handled
 * one after another because their result flows are concatenated. Navigation goes out separately
 * through a rendezvous effect channel exposed as effects. Viewed stories are stored in
 * PreferencesManager under their story key, and createViewState reads that key back.
 */
package app.explore

import android.net.Uri
import app.context.BaseViewModel
import buildconfig.AppConfigProvider
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.network.extensions.scanConcat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.log.Logger
import org.lanralor.lending.android.api.causes.repository.CausesStoryRepository
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.explore.CausesStoryRowState
import org.lanralor.lending.explore.ExploreFragment
import resource.Resource

class CausesStoryRowViewModel(
    initialState: CausesStoryRowState,
    private val storyRepository: CausesStoryRepository,
    private val logger: Logger,
    private var preferences: PreferencesManager,
    private val eventManager: EventManager,
    private val environmentProvider: AppConfigProvider
) : BaseViewModel<CausesStoryRowState>(initialState) {
    /**
     * Injected creator that the companion factory reaches through ExploreFragment, so the
     * repository, logger and managers can be supplied from outside.
     */
    interface ViewModelFactory {
        fun create(initialState: CausesStoryRowState): CausesStoryRowViewModel
    }

    companion object : MavericksViewModelFactory<CausesStoryRowViewModel, CausesStoryRowState> {
        private val TAG = CausesStoryRowViewModel::class.java.simpleName

        /**
         * The cast throws if the context is not a FragmentViewModelContext, and the lookup expects
         * the hosting fragment to be an ExploreFragment.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: CausesStoryRowState
        ) = (viewModelContext as FragmentViewModelContext).fragment<ExploreFragment>()
            .causesViewModelFactory.create(state)
    }

    /**
     * Unlimited capacity means dispatch never has to wait, even while an earlier action is still
     * being processed.
     */
    private val actions: Channel<CausesStoryRowState.Action> =
        Channel(Channel.UNLIMITED)

    /**
     * A rendezvous channel: send suspends until a collector of effects takes the effect, and
     * receiveAsFlow gives each effect to only one collector.
     */
    private val effectChannel: Channel<CausesStoryRowState.Effect> =
        Channel()

    val effects: Flow<CausesStoryRowState.Effect> =
        effectChannel.receiveAsFlow()
            .onEach { effect ->
                logger.debug(TAG, message = "<-> $effect")
            }

    init {
        // The pipeline lives as long as viewModelScope, and the scan starts from the constructor's
        // initialState, not from any later state.
        viewModelScope.launch {
            actions.receiveAsFlow()
                .onEach { action -> logger.debug(TAG, message = "<-- $action)") }
                .flatMapConcat(::mapAction)
                .onEach { change -> logger.debug(TAG, message = "<-- $change)") }
                .scanConcat(initialState) { state, change ->
                    reduceChange(
                        state, change
                    )
                }
                .distinctUntilChanged()
                .collect { state ->
                    logger.debug(TAG, message = "--> $state)")
                    // Replaces the whole state with the reduced one and ignores the receiver.
                    // distinctUntilChanged has already dropped a state equal to the last one, for
                    // example when two refreshes build identical Content.
                    setState { state }
                }
        }
    }

    fun dispatch(action: CausesStoryRowState.Action) {
        // With unlimited capacity, trySend fails only on a closed channel, and its result is
        // ignored.
        actions.trySend(action)
    }

    /**
     * Maps [CausesStoryRowState.Action]s to a [CausesStoryRowState.Result], modeling the effects
     * of actions as a stream of results.
     */
    private suspend fun mapAction(action: CausesStoryRowState.Action): Flow<CausesStoryRowState.Result> {
        return when (action) {
            CausesStoryRowState.Action.Refresh -> {
                // The repository call runs when this flow is collected, after Empty (and the
                // Loading view state) has been emitted.
                flow { emit(storyRepository.refreshWithResult()) }
                    .map { resource ->
                        val stories = resource.data
                        when {
                            // A success with null data falls through to the Loading result.
                            // Neither branch of reduceChange handles Loading, so it produces no
                            // new state.
                            resource is Resource.Success && stories != null -> {
                                CausesStoryRowState.Result.FetchedStories(stories)
                            }

                            resource is Resource.Error -> {
                                val error = resource.error
                                logger.error(
                                    TAG,
                                    error,
                                    "Error loading Causes Stories: ${error.localizedMessage}"
                                )
                                CausesStoryRowState.Result.ErrorLoadingStories(
                                    error
                                )
                            }

                            else -> CausesStoryRowState.Result.Loading
                        }
                    }
                    .onStart { emit(CausesStoryRowState.Result.Empty) }
            }

            is CausesStoryRowState.Action.MarkStoryCardViewed -> {
                // The flag is written before the result is emitted, so it persists even if the row
                // is not in Content and the StoryViewed result is later dropped.
                preferences.savePreference(action.storyKey, true)
                flow {
                    emit(
                        CausesStoryRowState.Result.StoryViewed(
                            action.position,
                            action.storyKey
                        )
                    )
                }
            }

            is CausesStoryRowState.Action.NavigateToStory -> {
                // This suspends until effects is collected, so later actions wait behind it. The
                // action emits no result, which means the state is unchanged.
                effectChannel.send(CausesStoryRowState.Effect.NavigateToStoryEffect(action.storyKey))
                emptyFlow()
            }
        }
    }

    /**
     * Any exception thrown while building the items, including from preference reads, becomes an
     * Error view state instead of ending the collector. A story whose image url is null gets a
     * null Uri.
     */
    private suspend fun createViewState(
        change: CausesStoryRowState.Result.FetchedStories
    ) = try {
        CausesStoryRowState.ViewState.Content(
            change.stories
                .items
                .map { story ->
                    CausesStoryRowState.ViewState.Content.StoryItem(
                        story.key,
                        story.storyDescription,
                        story.storyImage.file.url?.let(Uri::parse),
                        story.timeUntilEnd,
                        story.endPublishAt,
                        preferences.getBooleanPreference(story.key)
                    )
                }
        )
    } catch (e: Exception) {
        logger.error(TAG, e, "Error creating content state: ${e.localizedMessage}")
        CausesStoryRowState.ViewState.Error(e)
    }
    
    /**
     * "Reduces" or combines the current state and a producer [CausesStoryRowState.Result] to
     * provide a new [CausesStoryRowState].
     */
    private suspend fun reduceChange(
        state: CausesStoryRowState,
        change: CausesStoryRowState.Result
    ): Flow<CausesStoryRowState> {
        // From Error, Initial or Loading, Empty shows Loading. From Content, Empty is ignored, so
        // a refresh keeps the old stories on screen until FetchedStories or an error arrives.
        return when (state.viewState) {
            is CausesStoryRowState.ViewState.Error,
            is CausesStoryRowState.ViewState.Initial,
            is CausesStoryRowState.ViewState.Loading -> {
                when (change) {
                    is CausesStoryRowState.Result.Empty -> {
                        flowOf(state.copy(viewState = CausesStoryRowState.ViewState.Loading))
                    }

                    is CausesStoryRowState.Result.ErrorLoadingStories -> {
                        flowOf(state.copy(viewState = CausesStoryRowState.ViewState.Error(change.error)))
                    }

                    is CausesStoryRowState.Result.FetchedStories -> {
                        flowOf(state.copy(viewState = createViewState(change)))
                    }

                    else -> emptyFlow()
                }
            }

            is CausesStoryRowState.ViewState.Content -> {
                when (change) {
                    is CausesStoryRowState.Result.FetchedStories -> {
                        flowOf(state.copy(viewState = createViewState(change)))
                    }

                    is CausesStoryRowState.Result.ErrorLoadingStories -> {
                        flowOf(state.copy(viewState = CausesStoryRowState.ViewState.Error(change.error)))
                    }

                    is CausesStoryRowState.Result.StoryViewed -> {
                        // The smart cast to Content holds because this branch is reached only when
                        // viewState is Content.
                        val contentState = state.viewState
                        val storyItems = contentState.storyItems.toMutableList()
                        // The position must index into the current storyItems list. For example,
                        // position 3 with three items throws IndexOutOfBoundsException.
                        val storyItem = storyItems[change.position]
                            .copy(isStoryViewed = true)
                        // This writes the same preference that mapAction already saved for this
                        // story key.
                        preferences.savePreference(storyItem.storyKey, true)
                        // The item is swapped into a copied list, so the previous state's list is
                        // left untouched and the new state differs from it for
                        // distinctUntilChanged.
                        storyItems[change.position] = storyItem
                        flowOf(
                            state.copy(
                                viewState = contentState.copy(
                                    storyItems = storyItems
                                )
                            )
                        )
                    }

                    else -> emptyFlow()
                }
            }
        }
    }
}
