package org.lanralor.lending.home

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.log.Logger
import app.navigation.popStack
import kotlin.properties.Delegates
import org.lanralor.lending.R

/**
 * Moves the modal nav host between below-screen and full-height by swapping constraint sets on
 * layout, with state tracking launch and dismiss progress.
 */
class Modal(
    private val layout: ConstraintLayout,
    private val navHost: NavHostFragment,
    @IdRes private val modalId: Int,
    logger: Logger
) {

    /**
     * Represents the possible states of a modal.
     */
    enum class State {
        /**
         * The modal is fully dismissed and not visible. When the modal finishes dismissing,
         * its visibility will be set to `ConstraintSet.GONE`.
         */
        DISMISSED,

        /**
         * The modal is in the process of being launched. When the modal starts launching,
         * its visibility will be set to `ConstraintSet.VISIBLE`.
         */
        LAUNCHING,

        /**
         * The modal is fully shown and visible.
         */
        LAUNCHED,

        /**
         * The modal is in the process of being dismissed, but hasn't been hidden yet.
         */
        DISMISSING
    }

    companion object

    private val modalLayout
        get() = layout.findViewById<View>(modalId)

    /**
     * Internal modal state used to facilitate view visibility.
     */
    private var state by Delegates.observable(State.DISMISSED) { _, from, to ->
        if (from == State.DISMISSING && to == State.DISMISSED) {
            // dismiss always passes through DISMISSING, so both its animated and instant paths
            // hide the view. The initial DISMISSED value triggers no change.
            modalLayout.visibility = ConstraintSet.GONE
        } else if (to == State.LAUNCHING) {
            // Made visible before the constraints change so the slide-in is drawn. Reaching
            // LAUNCHED changes nothing.
            modalLayout.visibility = ConstraintSet.VISIBLE
        }
    }

    /**
     * Lazy loads our transition set to drive animations for dismissing and launching the modals.
     */
    private val transitionSet by lazy(LazyThreadSafetyMode.NONE) {
        // Shared template, never given listeners itself. Each call works on a clone.
        TransitionSet()
            .setDuration(400)
            .setInterpolator(FastOutSlowInInterpolator())
    }

    /**
     * Lazy loads a constraint set defining the constraints for a dismissed modal.
     */
    private val hiddenConstraints by lazy {
        // The layout is cloned on first use, so later changes to other views' constraints are not
        // picked up here.
        ConstraintSet().apply {
            clone(layout)
            // Top pinned to the parent's bottom with bottom freed, placing the host just below the
            // visible area.
            connect(navHost.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            clear(navHost.id, ConstraintSet.BOTTOM)
        }
    }

    /**
     * Lazy loads a constraint set defining the constraints for a launched/fully presented modal.
     */
    private val shownConstraints by lazy {
        ConstraintSet().apply {
            clone(layout)
            // Both edges pinned to the parent, so the host fills the layout's height.
            connect(navHost.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(navHost.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
    }

    val isDismissing
        get() = state == State.DISMISSING

    init {
        // Reset the modal navigation host to its empty root on our first run.
        if (!navHost.popStack(R.id.modal_empty_root, false, logger)) {
            // We didn't pop the stack, so navigate to the empty root to ensure we have at least
            // one destination on our stack.
            navHost.navController.navigate(R.id.modal_empty_root)
        }
    }

    /**
     * Presents the modal with an optional [animated] parameter to use an animated transition.
     * Defaults to true.
     */
    fun launch(animated: Boolean = true, callback: ((Transition) -> Unit)? = null) {
        // Transition to "launching" state.
        state = State.LAUNCHING

        // Apply constraints with animated option.
        if (animated) {
            // Cloned so this call's listener does not stay on the shared set and fire on later
            // transitions.
            val transitionCopy = transitionSet.clone()

            transitionCopy.addListener(object : TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    // A dismiss started before this ends changes state, so the stale end neither
                    // marks the modal launched nor calls back.
                    if (state == State.LAUNCHING) {
                        // Transition to "launched state".
                        state = State.LAUNCHED

                        // Pass along the transition update!
                        callback?.invoke(transition)
                    }
                }
            })

            // Must precede applyTo below. The delayed transition records the current layout and
            // animates the changes made after it.
            TransitionManager.beginDelayedTransition(layout, transitionCopy)
        } else {
            // Transition to "launched" state.
            state = State.LAUNCHED
        }

        // Without animation the move is immediate and callback is never invoked.
        shownConstraints.applyTo(layout)
    }

    /**
     * Dismisses the modal with an optional [animated] parameter to use an animated transition.
     * Defaults to true.
     */
    fun dismiss(animated: Boolean = true, callback: ((Transition) -> Unit)? = null) {
        // Transition to "dismissing" state.
        state = State.DISMISSING

        // Apply constraints with animated option.
        if (animated) {
            // Fresh clone per call, so listeners from earlier calls cannot fire here.
            val transitionCopy = transitionSet.clone()

            // Update our callback to wrap the one provided and ensure we transition "state" to a
            // dismissed state.
            transitionCopy.addListener(object : TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    // Skipped if a launch began meanwhile, so a stale end cannot hide a modal that
                    // is being shown.
                    if (isDismissing) {
                        // Transition to "dismissed" state.
                        state = State.DISMISSED

                        // Pass along the transition update!
                        callback?.invoke(transition)
                    }
                }
            })

            TransitionManager.beginDelayedTransition(layout, transitionCopy)
        } else {
            // Transition to "dismissed" state.
            state = State.DISMISSED
        }

        // As with launch, the instant path never invokes callback.
        hiddenConstraints.applyTo(layout)
    }
}
