/*
 * Runs a feedback screen. Inputs from the text field, the submit and close buttons and the back
 * press are turned into events dispatched to the view model. Mavericks calls invalidate, which
 * renders the current state. Effects from the view model are collected while the view is resumed,
 * and the close effect pops the navigation back stack. The order of steps matters: the factory is
 * injected in onAttach, and the binding is created in onCreateView before onViewCreated and
 * renderState use it.
 */
package org.lanralor.lending.causes.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding2.CausesFeedbackBinding
import causes.feedback.BaseFeedbackFragment
import causes.feedback.CausesFeedbackViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.lanralor.lending.causes.CauseIds
import org.lanralor.lending.causes.feedback.CausesFeedbackState.FeedbackAction
import org.lanralor.lending.causes.feedback.CausesFeedbackState.FeedbackEvent
import org.lanralor.lending.causes.feedback.CausesFeedbackState.FeedbackEvent.FeedbackTextChangedEvent
import org.lanralor.lending.causes.feedback.CausesFeedbackState.FeedbackEvent.SubmitFeedbackEvent
import org.lanralor.lending.causes.feedback.CausesFeedbackState.ViewState

class CausesFeedbackFragment : BaseFeedbackFragment() {


    /**
     * Set in onCreateView and never cleared, so reading it before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: CausesFeedbackBinding

    /**
     * Not private because the injector assigns it from onAttach.
     */
    lateinit var viewModelFactory: CausesFeedbackViewModel.CausesFeedbackViewModelFactory

    /**
     * Mavericks scopes this view model to this fragment.
     */
    private val viewModel: CausesFeedbackViewModel by fragmentViewModel()

    /**
     * With unlimited capacity, sends never suspend. receiveAsFlow delivers each event to only one
     * collector, once.
     */
    private val stateChannel = Channel<CausesFeedbackState.FeedbackEvent>(Channel.UNLIMITED)

    private val stateFlow = stateChannel.receiveAsFlow().l()

    /** The view model factory is set by the fragment component on attach, as a Hilt fragment base would. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as CausesFeedbackFragmentInjector).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CausesFeedbackBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. It is
        // enabled from the start, so back presses dispatch a cancel event instead of the default
        // pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner, object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.dispatch(FeedbackEvent.CancelFeedbackEvent)
                    }
                }
            }
        )

        viewBinding.feedbackEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do here.
            }

            // Only the new length is sent. For example, typing a third character dispatches
            // FeedbackTextChangedEvent(3), and null text counts as 0.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.dispatch(
                        FeedbackTextChangedEvent(
                            s?.length ?: 0
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Nothing to do here.
            }
        })

        viewBinding.submitButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // The text is read when the coroutine runs, not when the listener is built, so it
                // holds what the field shows at click time.
                val feedback = viewBinding.feedbackEditText.text.toString()
                viewModel.dispatch(SubmitFeedbackEvent(feedback))
            }
        }

        viewBinding.closeButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.dispatch(FeedbackEvent.CancelFeedbackEvent)
            }
        }

        // repeatOnLifecycle starts both collectors each time the view reaches RESUMED and cancels
        // them when it drops below that state, so neither flow is collected while paused.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { stateFlow.collect { viewModel.dispatch(it) } }
                launch { viewModel.effects.collect { handleEffect(it) } }
            }
        }
    }

    private fun handleEffect(effect: CausesFeedbackState.FeedbackAction) {
        when (effect) {
            is FeedbackAction.CloseFeedbackAction -> {
                // Passing true as the inclusive argument pops the feedback destination itself, as
                // well as anything above it.
                this.findNavController().popBackStack(CauseIds.feedback, true)
            }
        }
    }

    /**
     * withState reads the current state synchronously, so each call renders the latest state in
     * full.
     */
    override fun invalidate() = withState(viewModel) { renderState(it) }

    @SuppressLint("ClickableViewAccessibility")
    private fun renderState(state: CausesFeedbackState) {
        when (state.viewState) {
            is ViewState.SubmitFeedback -> {
                with(viewBinding) {
                    submitLayout.isVisible = true
                    // The enabled flag comes only from state, so the view model decides when
                    // submitting is allowed.
                    submitButton.isEnabled = state.viewState.submitFeedbackEnabled
                    thanksLayout.isGone = true
                }
            }

            ViewState.Thanks -> {
                with(viewBinding) {
                    thanksLayout.isVisible = true
                    // Alpha is reset to 0 before animating, so the thanks layout fades in over
                    // ANIMATION_DURATION each time this state is rendered, even if it was already
                    // visible.
                    thanksLayout.alpha = 0f
                    thanksLayout.animate().alpha(1f)
                        .setDuration(ANIMATION_DURATION)
                    submitLayout.isGone = true
                }
            }
        }
    }

    companion object {
        /**
         * Given in milliseconds, as ViewPropertyAnimator.setDuration expects, so 500 is half a
         * second.
         */
        const val ANIMATION_DURATION: Long = 500
    }
}
