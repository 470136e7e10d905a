package org.lanralor.lending.home

import androidx.transition.Transition

/**
 * Supplies no-op defaults for every callback except onTransitionEnd, so implementers override only
 * that one.
 */
interface TransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        // Nothing to do by default.
    }
    override fun onTransitionCancel(transition: Transition) {
        // Nothing to do by default.
    }

    override fun onTransitionPause(transition: Transition) {
        // Nothing to do by default.
    }

    override fun onTransitionResume(transition: Transition) {
        // Nothing to do by default.
    }
}
