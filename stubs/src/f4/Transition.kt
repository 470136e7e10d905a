// Stand-in for the obfuscated names of androidx.transition as the given code names them from f4:
// n_2 = TransitionManager (b = beginDelayedTransition), c_2 = AutoTransition
// (s = excludeTarget, f0 = setDuration).
package f4

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** TransitionManager. */
object n_2 {
    /** beginDelayedTransition. */
    fun b(sceneRoot: ViewGroup, transition: Transition?) =
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
}

/** AutoTransition. */
open class c_2 : AutoTransition() {
    /** excludeTarget(targetId, exclude). */
    fun s(targetId: Int, exclude: Boolean): Transition = excludeTarget(targetId, exclude)

    /** setDuration. */
    fun f0(duration: Long): Transition = setDuration(duration)
}
