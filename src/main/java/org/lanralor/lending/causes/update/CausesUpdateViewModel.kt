/*
 * Turns UI actions into screen state for a cause update screen. `dispatch` queues actions on an
 * unbounded channel, and a pipeline started in `init` maps each action to a flow of changes with
 * `mapAction`. It then passes each change with the running state to `reduceChange` and pushes each
 * distinct result into view-model state. One-off navigation goes out separately through `effects`.
 * `Refresh` loads subscriptions, stories and updates together, and `reduceCausesUpdateState` turns
 * them into content, reading preferences for the intro flag and per-story viewed flags.
 */
package org.lanralor.lending.causes.update

import android.net.Uri
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.lanralor.lending.android.api.causes.model.CausesUpdate
import org.lanralor.lending.android.api.causes.repository.CausesStoryRepository
import org.lanralor.lending.android.api.causes.repository.CausesUpdateRepository
import org.lanralor.lending.android.api.causes.repository.SubscriptionsRepository
import org.lanralor.lending.causes.trackUpdateFeedItemSelected
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.DataStoreSharedPrefManager
import org.lanralor.lending.causes.update.CausesUpdateState.Action
import org.lanralor.lending.causes.update.CausesUpdateState.Change
import org.lanralor.lending.causes.update.CausesUpdateState.Effect
import app.log.Logger
import app.context.BaseViewModel
import buildconfig.AppConfigProvider
import lending.CauseKey
import resource.Resource
import app.network.extensions.scanConcat as scanFlatMap

/**
 * The `updateKey`, when present, selects a specific update instead of the latest one for the
 * resolved cause, and is also copied into state during `init`.
 */
class CausesUpdateViewModel(
    initialState: CausesUpdateState,
    private val updateKey: String?,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val causesStoryRepository: CausesStoryRepository,
    private val causesUpdateRepository: CausesUpdateRepository,
    private val logger: Logger,
    private var preferences: DataStoreSharedPrefManager,
    private val eventManager: EventManager,
    private val environmentProvider: AppConfigProvider,
) : BaseViewModel<CausesUpdateState>(initialState) {

    /**
     * Unlimited capacity means `dispatch` never fails for lack of room, and actions sent before
     * the pipeline starts collecting are buffered rather than lost.
     */
    private val actions = Channel<Action>(Channel.UNLIMITED)

    /**
     * This is a rendezvous channel, so `send` in `mapAction` suspends until a collector of
     * `effects` takes the effect, which holds up the action pipeline meanwhile.
     */
    private val effectChannel = Channel<Effect>()

    /**
     * Built with `receiveAsFlow`, so each effect goes to only one collector even if several
     * collect this flow.
     */
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()
        .onEach { effect ->
            logger.verbose(TAG, message = "<-> $effect")
        }

    /**
     * `mapAction` and `reduceChange` hold no state of their own, so everything here depends on the
     * pipeline seed and the channels declared above.
     */
    init {
        setState { copy(updateKey = this@CausesUpdateViewModel.updateKey) }

        // The state read here is the seed handed to `scanFlatMap`, and it is read once, when the
        // pipeline starts.
        withState { state ->
            viewModelScope.launch {
                // `flatMapLatest` cancels the change flow of the previous action when a new one
                // arrives, e.g. a `Dismiss` during a slow `Refresh` stops the refresh result from
                // being reduced.
                actions.receiveAsFlow()
                    .onEach { action ->
                        logger.verbose(TAG, message = "<-- $action)")
                    }
                    .flatMapLatest(::mapAction)
                    .onEach { change ->
                        logger.verbose(TAG, message = "<-- $change)")
                    }
                    .scanFlatMap(state, ::reduceChange)
                    .distinctUntilChanged()
                    .collect { newState ->
                        logger.verbose(TAG, message = "--> $newState)")
                        // `distinctUntilChanged` above relies on state equality, so a reduction
                        // that yields an equal state never reaches `setState`.
                        setState { newState }
                    }
            }
        }
    }

    /**
     * Side effects such as saving preferences, tracking and sending effects happen when this is
     * called, before its flow is collected; the returned flow carries only state changes, and
     * navigation actions return an empty one.
     */
    private suspend fun mapAction(action: Action): Flow<Change> {
        return when (action) {
            Action.Refresh -> {
                // These three refreshes run when combine collects them, after Fetching has been
                // emitted.
                val subscriptions = flow { emit(subscriptionsRepository.refreshWithResult()) }
                val stories = flow { emit(causesStoryRepository.refreshWithResult()) }
                val updates = flow { emit(causesUpdateRepository.refreshWithResult()) }
                // Each source flow emits exactly once, so `combine` produces a single value after
                // all three refreshes finish.
                combine(subscriptions, stories, updates) { subscriptionsResource, storiesResource, updatesResource ->
                    val subscriptionsData = subscriptionsResource.data
                    val storiesData = storiesResource.data
                    val updatesData = updatesResource.data
                    // Precedence is all-success first, then the first error in subscriptions,
                    // stories, updates order. For example, stories `Error` plus updates `Error`
                    // reports only the stories error; a `Success` with null data and no errors
                    // falls through to `Loading`.
                    if (subscriptionsResource is Resource.Success && subscriptionsData != null &&
                        storiesResource is Resource.Success && storiesData != null &&
                        updatesResource is Resource.Success && updatesData != null
                    ) {
                        Change.FetchedSubscriptionStoryUpdates(subscriptionsData, storiesData, updatesData)
                    } else if (subscriptionsResource is Resource.Error) {
                        val error = subscriptionsResource.exception
                        logger.error(TAG, error, "Error loading My Subscriptions: ${error.localizedMessage}")
                        Change.Error(error)
                    } else if (storiesResource is Resource.Error) {
                        val error = storiesResource.exception
                        logger.error(TAG, error, "Error loading Causes Stories: ${error.localizedMessage}")
                        Change.Error(error)
                    } else if (updatesResource is Resource.Error) {
                        val error = updatesResource.exception
                        logger.error(TAG, error, "Error loading Causes Update: ${error.localizedMessage}")
                        Change.Error(error)
                    } else {
                        Change.Loading
                    }
                }.onStart { emit(Change.Fetching) }
            }
            Action.Dismiss -> {
                // The same key is read back in `reduceCausesUpdateState`, so the intro stays
                // hidden after later refreshes.
                preferences.savePreference("prefs_key_hide_app_intro", true)
                flow { emit(Change.Idle) }
            }
            is Action.MarkStoryCardViewed -> {
                // The viewed flag is stored under the story key itself, the key
                // `reduceCausesUpdateState` reads when rebuilding story items.
                preferences.savePreference(action.storyKey, true)
                flow { emit(Change.StoryViewed(action.position, action.storyKey)) }
            }
            is Action.NavigateToStory -> {
                // Suspends until the effect is collected, as the channel has no buffer.
                effectChannel.send(Effect.NavigateToStory(action.storyKey))
                emptyFlow()
            }
            is Action.NavigateToUpdateFeedItemLink -> {
                eventManager.trackUpdateFeedItemSelected(action.updateItemKey)
                effectChannel.send(Effect.NavigateToUpdateFeedItemLink(action.updateLink))
                emptyFlow()
            }
            Action.Retry -> {
                // `Retry` does not refetch; the `Started` change only clears `isPreloading` when
                // content is showing and is ignored in every other view state.
                flow { emit(Change.Started) }
            }
        }
    }

    /**
     * Any exception, including an unknown cause or no matching update, becomes an `Error` view
     * state instead of escaping into the pipeline.
     */
    private suspend fun reduceCausesUpdateState(
        change: Change.FetchedSubscriptionStoryUpdates
    ): CausesUpdateState.ViewState {
        val causeKey = change.subscriptions.resolveCause()
        return try {
            if (causeKey == CauseKey.UNKNOWN) {
                throw IllegalStateException("Causes Category Key is UNKNOWN")
            }
            // A non-null constructor `updateKey` takes priority over searching by cause.
            val latestUpdate: CausesUpdate? = if (updateKey != null) {
                change.updates.findActiveUpdate(updateKey)
            } else {
                change.updates.findActiveUpdateForCause(causeKey)
            }

            if (latestUpdate == null) {
                throw IllegalStateException("No active Cause update for key $causeKey")
            } else {
                val hideIntro = preferences.getBooleanPreference("prefs_key_hide_app_intro")

                val feedItems = latestUpdate.feedItems.map { item ->
                    val link = item.link?.let { linkText ->
                        val uri = Uri.parse(linkText)
                        if (uri.isRelative) {
                            // Relative links point at the current environment's host
                            environmentProvider.coreProvider.baseUrl
                            uri.buildUpon()
                                .scheme("https")
                                .authority(environmentProvider.coreProvider.host)
                                .build()
                        } else {
                            uri
                        }
                    }
                    // An item is clickable exactly when it has a link, so items with a null link
                    // are shown but not clickable.
                    CausesUpdateState.ViewState.Content.UpdateFeedItem(
                        updateItemKey = item.key,
                        backgroundMediaUri = item.backgroundMedia?.file?.httpsUri,
                        cardTitle = item.cardTitle,
                        clickable = link != null,
                        link = link
                    )
                }

                val storyItems = change.stories
                    .findCauseStories(causesCategoryKey = causeKey)
                    .map {
                        // Defaults to whatever `getBooleanPreference` returns for an unsaved key,
                        // the flag written by `MarkStoryCardViewed`.
                        val isViewed = preferences.getBooleanPreference(it.key)
                        CausesUpdateState.ViewState.Content.StoryItem(
                            storyKey = it.key,
                            storyDescription = it.storyDescription,
                            storyImageUri = it.storyImage.file.httpsUri,
                            storyPublishZonedDateTime = it.endPublishAt,
                            storyPublishDuration = it.timeUntilEnd,
                            isStoryViewed = isViewed
                        )
                    }

                // `causeKey` comes from the chosen update, not from the cause resolved from
                // subscriptions, so with an explicit `updateKey` the two may differ.
                CausesUpdateState.ViewState.Content(
                    hideAppIntro = hideIntro,
                    causeKey = latestUpdate.causeKey,
                    updateKey = latestUpdate.key,
                    displayRules = latestUpdate.displayRules,
                    greeting = latestUpdate.greeting,
                    feedItems = feedItems,
                    storyItems = storyItems,
                    footer = latestUpdate.footer,
                )
            }
        } catch (error: Exception) {
            logger.error(TAG, error, "Error creating content state: ${error.localizedMessage}")
            CausesUpdateState.ViewState.Error(error)
        }
    }

    /**
     * Picks a handler from the current view state. Content accepts more kinds of change, and any
     * change not handled by the current branch produces no new state.
     */
    private suspend fun reduceChange(
        viewState: CausesUpdateState,
        change: Change,
    ): Flow<CausesUpdateState> {
        // While content is shown, `Fetching` and `Loading` are ignored, so a refresh keeps the old
        // content visible until the result or error arrives.
        return when (viewState.viewState) {
            is CausesUpdateState.ViewState.Content -> {
                when (change) {
                    Change.Started -> flowOf(
                        viewState.copy(
                            viewState = viewState.viewState.copy(
                                isPreloading = false
                            )
                        )
                    )
                    is Change.Error -> flowOf(
                        viewState.copy(
                            viewState = CausesUpdateState.ViewState.Error(
                                change.error
                            )
                        )
                    )
                    is Change.FetchedSubscriptionStoryUpdates -> {
                        val newState = reduceCausesUpdateState(change)
                        flowOf(
                            viewState.copy(viewState = newState)
                        )
                    }
                    Change.Idle -> flowOf(
                        viewState.copy(
                            viewState = viewState.viewState.copy(
                                hideAppIntro = true
                            )
                        )
                    )
                    is Change.StoryViewed -> {
                        //update specific item in list
                        val items = viewState.viewState.storyItems.toMutableList()
                        // `position` must be a valid index into the current story list, otherwise
                        // this throws `IndexOutOfBoundsException`; the preference is saved again
                        // here as well as in `mapAction`.
                        items[change.position] =
                            items[change.position].copy(isStoryViewed = true).also { story ->
                                preferences.savePreference(story.storyKey, true)
                            }
                        flowOf(
                            viewState.copy(
                                viewState = viewState.viewState.copy(
                                    storyItems = items
                                )
                            )
                        )
                    }
                    else -> emptyFlow()
                }
            }
            is CausesUpdateState.ViewState.Error, is CausesUpdateState.ViewState.Initial,
            is CausesUpdateState.ViewState.FetchingUpdate,
            -> {
                // Outside content only errors, `Fetching` and fetched data move the screen.
                // `Idle`, `StoryViewed` and `Started` are dropped because there is no content to
                // change.
                when (change) {
                    is Change.Error -> flowOf(
                        viewState.copy(
                            viewState = CausesUpdateState.ViewState.Error(
                                change.error
                            )
                        )
                    )
                    is Change.Fetching -> flowOf(
                        viewState.copy(
                            viewState = CausesUpdateState.ViewState.FetchingUpdate
                        )
                    )
                    is Change.FetchedSubscriptionStoryUpdates -> {
                        val newState = reduceCausesUpdateState(change)
                        flowOf(
                            viewState.copy(viewState = newState)
                        )
                    }
                    else -> emptyFlow() // Do nothing
                }
            }
        }
    }

    /**
     * Supplied by the fragment so the view model can be built with its dependencies plus the
     * runtime state and `updateKey`.
     */
    fun interface Factory {
        fun create(initialState: CausesUpdateState, updateKey: String?): CausesUpdateViewModel
    }

    companion object : MavericksViewModelFactory<CausesUpdateViewModel, CausesUpdateState> {
        private val TAG = CausesUpdateViewModel::class.java.simpleName

        override fun create(
            viewModelContext: ViewModelContext,
            state: CausesUpdateState
        ): CausesUpdateViewModel {
            // Assumes the view model is always created from a `CausesUpdateFragment`; an activity
            // context or another fragment type throws `ClassCastException`.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<CausesUpdateFragment>()
            return fragment.viewModelFactory.create(state, fragment.updateKey)
        }
    }

    /**
     * Non-suspending and returns immediately; the `trySend` result is ignored, and with unlimited
     * capacity a send can fail only once the channel is closed.
     */
    fun dispatch(action: Action) {
        actions.trySend(action)
    }
}
