/*
 * Runs a feedback screen as a one-way pipeline: events passed to dispatch are queued on an
 * unbounded channel, each becomes a flow of changes in mapAction, and reduceChange turns each
 * change into new screen states that are handed to setState. One-off navigation signals go through
 * a second channel and reach the screen through effects. Both channels are read with
 * receiveAsFlow, so each element reaches only one collector.
 */
package causes.feedback

import app.context.BaseViewModel
import app.log.Logger
import app.network.extensions.scanConcat
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.lanralor.lending.causes.trackCancelSubmitFeedback
import org.lanralor.lending.causes.trackSubmitFeedback
import org.lanralor.lending.causes.feedback.CausesFeedbackFragment
import org.lanralor.lending.causes.feedback.CausesFeedbackState
import org.lanralor.lending.causes.feedback.CausesFeedbackState.FeedbackEvent as Action
import org.lanralor.lending.causes.feedback.CausesFeedbackState.UserTextState as Change
import org.lanralor.lending.causes.feedback.CausesFeedbackState.FeedbackAction
import org.lanralor.lending.causes.feedback.CausesFeedbackState.ViewState
import org.lanralor.lending.core.analytics.EventManager

class CausesFeedbackViewModel @AssistedInject constructor(
    @Assisted initialState: CausesFeedbackState,
    private val logger: Logger,
    private val eventManager: EventManager
) : BaseViewModel<CausesFeedbackState>(initialState) {

    /**
     * Unlimited capacity means dispatch never suspends. Events are processed in the order they
     * were sent.
     */
    private val actionChannel = Channel<Action>(Channel.UNLIMITED)
    /**
     * A rendezvous channel, so each send suspends until a collector of effects takes the element.
     */
    private val changeChannel = Channel<FeedbackAction>()

    @AssistedFactory
    interface CausesFeedbackViewModelFactory {
        // Called by the companion factory with the state Mavericks supplies.
        fun create10(initialState: CausesFeedbackState): CausesFeedbackViewModel
    }

    companion object Factory : MavericksViewModelFactory<CausesFeedbackViewModel, CausesFeedbackState> {
        private val TAG = CausesFeedbackViewModel::class.java.simpleName

        override fun create(viewModelContext: ViewModelContext, state: CausesFeedbackState):
                CausesFeedbackViewModel {
            // The cast throws if the view model is requested from a context that is not a fragment
            // context.
            return (viewModelContext as FragmentViewModelContext).fragment<CausesFeedbackFragment>()
                .viewModelFactory.create10(state)
        }
    }

    init {
        // The state at start-up becomes the initial value of scanConcat. Later states are derived
        // from it through reduceChange, not read back from the store.
        withState { state ->
            viewModelScope.launch {
                actionChannel.receiveAsFlow()
                    .onEach { logger.debug(TAG, message = "<-- $it)") }
                    .flatMapConcat { mapAction(action = it) }
                    .onEach { logger.debug(TAG, message = "<-- $it)") }
                    .scanConcat(initial = state) { oldState, change ->
                        reduceChange(
                            currentState = oldState,
                            changes = change
                        )
                    }
                    .distinctUntilChanged()
                    .collect {
                        logger.debug(TAG, message = "--> $it)")
                        // Here `it` is the collected state, because the setState reducer has a
                        // receiver and no parameter. The whole state is replaced.
                        setState { it }
                    }
            }
        }
    }

    suspend fun dispatch(action: Action) {
        actionChannel.send(action)
    }

    private suspend fun mapAction(action: Action): Flow<Change> {
        return when (action) {
            is Action.FeedbackTextChangedEvent -> {
                flow {
                    // A count of 0 marks the text as empty. Any positive count, for example 3,
                    // marks it as non-empty.
                    val isEmpty = action.userTextCount == 0
                    emit(Change.ShowFeedbackToggleEvent(isUserTextEmpty = isEmpty))
                }
            }
            is Action.SubmitFeedbackEvent -> {
                flow {
                    val feedback = action.userText
                    logger.debug(TAG, message = "Submit feedback clicked: ${feedback}")
                    eventManager.trackSubmitFeedback(feedbackText = feedback)
                    emit(Change.UserTextCleared)
                }
            }
            // Cancel emits no change. It sends close directly, so this step suspends the event
            // pipeline until effects is collected.
            Action.CancelFeedbackEvent -> {
                eventManager.trackCancelSubmitFeedback()
                changeChannel.send(FeedbackAction.CloseFeedbackAction)
                emptyFlow()
            }
        }
    }

    private suspend fun reduceChange(
        currentState: CausesFeedbackState,
        changes: Change
    ): Flow<CausesFeedbackState> {
        // Changes are applied only in the SubmitFeedback view state. In any other view state, such
        // as Thanks, they produce no new state.
        return when (val viewState = currentState.viewState) {
            is ViewState.SubmitFeedback -> when (changes) {
                is Change.ShowFeedbackToggleEvent -> {
                    flow {
                        // Emits only when the enabled flag must flip. For example, enabled with
                        // empty text gives false, and disabled with text gives true. In every
                        // other case it emits nothing.
                        if (viewState.submitFeedbackEnabled && changes.isUserTextEmpty) {
                            emit(currentState.copy(viewState = viewState.copy(submitFeedbackEnabled = false)))
                        } else if (!viewState.submitFeedbackEnabled && !changes.isUserTextEmpty) {
                            emit(currentState.copy(viewState = viewState.copy(submitFeedbackEnabled = true)))
                        }
                    }
                }
                is Change.UserTextCleared -> {
                    flow {
                        emit(currentState.copy(viewState = ViewState.Thanks))
                        // Close the screen shortly after the thanks state is shown
                        viewModelScope.launch {
                            // The delay runs in viewModelScope, not inside this flow. It ends if
                            // that scope is cancelled first.
                            delay(2000)
                            changeChannel.send(FeedbackAction.CloseFeedbackAction)
                        }
                    }
                }
            }
            else -> {
                emptyFlow()
            }
        }
    }

    /**
     * Exposes one-off actions, such as closing the screen, for the fragment to collect.
     */
    val effects: Flow<FeedbackAction> = changeChannel
        .receiveAsFlow()
        .onEach { logger.debug(TAG, message = "<-> $it") }

}
