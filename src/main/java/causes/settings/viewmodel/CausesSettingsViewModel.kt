/*
 * Runs the settings screen as a one-way pipeline. The UI dispatches actions into a queue, and each
 * action is turned in order into a flow of changes. Those changes are folded into screen state by
 * reduceChange, and each new state is pushed through setState. One-shot commands, such as the
 * sign-out confirmation, the debug menu and URLs to open, go through a separate channel that is
 * exposed by getEffects. Sending a command suspends the action pipeline until a collector takes
 * it. The companion factory asks the hosting fragment's factory to build the model.
 */
package causes.settings.viewmodel

import account.CausesWebsiteUrls
import app.context.BaseViewModel
import app.log.Logger
import app.exceptions.ApiException
import app.network.extensions.scanConcat
import auth.EmailLookup
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.callbacks.Trigger
import org.lanralor.lending.causes.settings.CausesSettingsFragment
import org.lanralor.lending.causes.settings.CausesSettingsState
import org.lanralor.lending.causes.settings.CausesSettingsState.Action
import org.lanralor.lending.causes.settings.CausesSettingsState.Change
import org.lanralor.lending.causes.settings.CausesSettingsState.Command
import org.lanralor.lending.causes.settings.CausesSettingsState.ViewState
import org.lanralor.lending.user.repository.UserRepository

class CausesSettingsViewModel(
  initialState: CausesSettingsState,
  private val userLogout: Trigger,
  private val userRepository: UserRepository,
  private val settingsUrlFactory: CausesWebsiteUrls,
  private val passwordResetProvider: EmailLookup,
  private val logger: Logger
) : BaseViewModel<CausesSettingsState>(initialState) {
  /**
   * The buffer is unlimited, so actions queue up while an earlier one is still being mapped and
   * none are refused for lack of capacity.
   */
  private val actions = Channel<Action>(Channel.UNLIMITED)
  /**
   * This is a rendezvous channel, so each send in mapAction waits until a collector of getEffects
   * receives the command, and later actions wait with it.
   */
  private val effects = Channel<Command>()

  /**
   * receiveAsFlow hands each command to only one collector, even if several collect.
   */
  private val effectFlow: Flow<Command> = effects.receiveAsFlow().onEach {
    logger.debug(TAG, message = "<-> $it")
  }

  init {
    // The state is read once, here, and used as the starting value. After that, each state comes
    // from the accumulated result of earlier changes.
    withState { state ->
      viewModelScope.launch {
        // flatMapConcat drains one action's change flow before it starts the next. This keeps
        // ResetPassword's Loading and result changes in order, with no change from another action
        // between them.
        actions.receiveAsFlow()
          .onEach { action -> logger.debug(TAG, message = "<-- $action)") }
          .flatMapConcat { action -> mapAction(action) }
          .onEach { change -> logger.debug(TAG, message = "<-- $change)") }
          .scanConcat(state) { state, change ->
            reduceChange(state, change)
          }
          .distinctUntilChanged()
          .collect { newState ->
            logger.debug(TAG, message = "--> $newState)")
            // distinctUntilChanged has already dropped any state equal to the one before it, so
            // setState only runs on real changes.
            setState { newState }
          }
      }

    }
  }

  fun getEffects(): Flow<Command> {
    return effectFlow
  }

  /**
   * This call does not suspend, so UI code can use it directly. Because the buffer is unlimited,
   * the action is queued rather than dropped.
   */
  fun dispatch(action: Action) {
    actions.trySend(action)
  }

  /**
   * Navigation actions only send a command and return an empty flow, so they leave the state
   * alone.
   */
  private suspend fun mapAction(action: Action): Flow<Change> = when (action) {
    // The flag set to true moves the state from Initial to SigningOut while the confirmation is
    // shown.
    Action.SignOut -> {
      effects.send(Command.ShowSignOutConfirmation)
      flowOf(Change.ShowSignOutLoading(true))
    }
    Action.ConfirmSignOut -> {
      logger.debug(TAG, message = "Completing causes logout from settings")
      // No change is emitted, so the state stays SigningOut.
      userLogout.execute()
      emptyFlow()
    }
    Action.CancelSignOut -> {
      logger.debug(TAG, message = "Canceling causes logout from settings")
      // The flag set to false moves the state from SigningOut back to Initial.
      flowOf(Change.ShowSignOutLoading(false))
    }
    Action.OpenDebugMenu -> {
      logger.debug(TAG, message = "Causes open debug menu triggered from settings")
      effects.send(Command.ShowDebugMenu)
      emptyFlow()
    }
    Action.OpenHelpSettings -> {
      effects.send(Command.SendUrl(settingsUrlFactory.causesHelpSettingsPath))
      emptyFlow()
    }
    Action.OpenSecuritySettings -> {
      effects.send(Command.SendUrl(settingsUrlFactory.causesSecuritySettingsPath))
      emptyFlow()
    }
    Action.ResetPassword -> {
      logger.debug(TAG, message = "Causes reset password triggered from settings")
      // This flow is cold and only runs when flatMapConcat collects it. It emits Loading, then
      // Fail if there is no email, else Success with the email once the lookup returns. Only an
      // ApiException becomes Fail.
      flow {
        emit(Change.SendPasswordResetEmail(Loading()))

        val email = userRepository.getEmail()
        if (email == null) {
          logger.debug(TAG, message = "Reset password error happened")
          emit(Change.SendPasswordResetEmail(Fail(Exception("Could not reset password. Null email!"))))
          return@flow
        }

        logger.debug(TAG, message = "Reset password from inside settings")
        try {
          passwordResetProvider.findIdByEmail(email)
          emit(Change.SendPasswordResetEmail(Success(email)))
        } catch (exception: ApiException) {
          emit(Change.SendPasswordResetEmail(Fail(exception)))
        }
      }
    }
    Action.OpenSubscriptionSettings -> {
      effects.send(Command.SendUrl(settingsUrlFactory.subscriptionSettingsPath))
      emptyFlow()
    }
    Action.OpenAccountSettings -> {
      effects.send(Command.SendUrl(settingsUrlFactory.causesAccountSettingsPath))
      emptyFlow()
    }
    Action.OpenEmailSettings -> {
      effects.send(Command.SendUrl(settingsUrlFactory.causesEmailSettingsPath))
      emptyFlow()
    }
    Action.OpenDefaultWithdraw -> {
      effects.send(Command.SendUrl(settingsUrlFactory.defaultWithdrawPath))
      emptyFlow()
    }
    Action.OpenKivaCard -> {
      effects.send(Command.SendUrl(settingsUrlFactory.cardsPath))
      emptyFlow()
    }
    Action.OpenTermsOfUse -> {
      effects.send(Command.SendUrl(settingsUrlFactory.causesTermOfUseSettingsPath))
      emptyFlow()
    }
    Action.OpenPrivacy -> {
      effects.send(Command.SendUrl(settingsUrlFactory.privacyPath))
      emptyFlow()
    }
  }

  /**
   * An empty flow means the change is ignored and no new state is emitted.
   */
  private fun reduceChange(
    state: CausesSettingsState,
    effect: Change
  ): Flow<CausesSettingsState> = when (val stateViewState = state.viewState) {
    // While signing out, password-reset changes are dropped. Cancelling replaces the state with a
    // new Initial(), so the previous passwordResetRequest is not carried over.
    ViewState.SigningOut -> {
      when (effect) {
        is Change.ShowSignOutLoading -> {
          if (effect.showLoading) {
            emptyFlow()
          } else {
            flowOf(state.copy(viewState = ViewState.Initial()))
          }
        }
        else -> emptyFlow()
      }
    }
    is ViewState.Initial -> {
      // In Initial, password-reset progress is copied into the view state, and a loading request
      // of true switches to SigningOut.
      when (effect) {
        is Change.SendPasswordResetEmail -> flowOf(
          state.copy(
            viewState = stateViewState.copy(
              passwordResetRequest = effect.request
            )
          )
        )
        is Change.ShowSignOutLoading -> {
          if (effect.showLoading) {
            flowOf(state.copy(viewState = ViewState.SigningOut))
          } else {
            emptyFlow()
          }
        }
        Change.None -> emptyFlow()
      }
    }

  }

  interface AssistedFactory {
    fun create(initialState: CausesSettingsState): CausesSettingsViewModel
  }

  companion object : MavericksViewModelFactory<CausesSettingsViewModel, CausesSettingsState> {
    private val TAG = CausesSettingsViewModel::class.java.simpleName

    override fun create(
      viewModelContext: ViewModelContext,
      state: CausesSettingsState
    ): CausesSettingsViewModel {
      // The cast requires a fragment-scoped context. Any other ViewModelContext throws a
      // ClassCastException here.
      return (viewModelContext as FragmentViewModelContext).fragment<CausesSettingsFragment>().viewModelFactory
        .create(state)
    }
  }
}
