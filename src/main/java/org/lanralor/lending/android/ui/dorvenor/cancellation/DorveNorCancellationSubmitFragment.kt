/*
 * Screen where the user may type an optional note before confirming a cancellation. The action
 * that led here is read from the Mavericks args and picks the hint and placeholder texts, while a
 * remote-config value caps the input length. Typed text is kept in a local variable captured by
 * the input listener. The button cancels through the shared view model, hides the keyboard, logs
 * the submission with the note or a fallback identifier, and pops back only if the fragment is
 * still resumed. invalidate is empty, so state changes do not redraw this screen.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.binding.CancelSubscriptionBinding
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import app.donate.AnalyticsEvent as MGCancellationAction
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewModel
import app.dorvenor.R
import app.dorvenor.logCancelSubmit
import javax.inject.Inject
import app.log.Logger
import app.navigation.popStack
import org.lanralor.lending.android.ui.dorvenor.models.MGCancelInput
import org.lanralor.lending.core.analytics.EventManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.dorveNorCancelCharacterLimit
import app.util.hideSoftKeyboard
import app.util.nullIfBlank
import app.util.setToolbar
import app.util.supportActionBar

/**
 * An optional text box [MGCancelInput] view where users can type a brief note summarizing the reason for their cancellation.
 */
class DorveNorCancellationSubmitFragment : HiltSubmitFragment() {

    @Inject lateinit var stringProvider: DorveNorStrings
    @Inject lateinit var eventManager: EventManager
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var logger: Logger

    private val viewModel: DorveNorViewModel by activityViewModel()
    /**
     * Read from the fragment arguments on first access, which fails if the screen was opened
     * without that argument.
     */
    private val actionSource: MGCancellationAction by args()

    /**
     * Non-null only while the view exists.
     */
    private var binding: CancelSubscriptionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CancelSubscriptionBinding.inflate(inflater, container, false).also {
            setToolbar(it.toolbar)
            supportActionBar()?.title = ""
            supportActionBar()?.setDisplayHomeAsUpEnabled(true)
            supportActionBar()?.setDisplayShowHomeEnabled(true)
            setHasOptionsMenu(true)

            // Captured by both the listener and the click handler. It starts empty on each view
            // creation, so submitting without typing logs the fallback identifier.
            var userInput: String = ""
            it.reasonText.text = stringProvider.getActionHint(actionSource)
            it.input.model = MGCancelInput.Model(
                stringProvider.getPlaceholder(actionSource),
                remoteConfig.dorveNorCancelCharacterLimit
            )
            it.input.textChangeListener = object : MGCancelInput.TextChangeListener {
                override fun onTextEntered(newText: String) {
                    userInput = newText
                }
            }

            // Computed once per view creation and logged as the button label.
            val submitText = stringProvider.getActionLabel(MGCancellationAction.COMPLETE_CANCEL)
            it.button.setOnClickListener {
                submitCancellation(submitText, userInput)
            }
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener drops the closure that holds the view-scoped input variable.
        binding?.input?.textChangeListener = null
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Hides the keyboard on any menu selection, but returns false so handling is left to
        // others.
        hideSoftKeyboard()
        return false
    }

    override fun invalidate() {}

    private fun submitCancellation(buttonLabel: String, text: String) {
        // The cancel request is issued before logging or navigation, even if navigation is later
        // skipped.
        viewModel.cancel()
        hideSoftKeyboard()
        val completeAction = MGCancellationAction.COMPLETE_CANCEL.eventIdentifier
        withState(viewModel) {
            // For example, an input of "   " logs the COMPLETE_CANCEL identifier when nullIfBlank
            // yields null, while "too costly" is logged as typed.
            eventManager.logCancelSubmit(it.torviDexDetails?.id, buttonLabel, text.nullIfBlank() ?: completeAction)
        }
        navigateBackIfResumed()
    }

    private fun navigateBackIfResumed() {
        // If the fragment is not resumed at click time, it neither pops nor resets the checkout
        // state.
        if (isResumed) {
            popStack(R.id.cancelExit, true, logger)
            // Runs after the pop, so the reset follows leaving the flow.
            viewModel.resetCheckoutState()
        }
    }
}
