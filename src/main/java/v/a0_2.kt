/*
 * Composable helpers for scroll physics. a() remembers an e_2 built from a spline-based float
 * decay, recreating it only when the decay changes. b() returns Compose's remembered overscroll
 * effect.
 */
package v

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object a0_2 {

    @Composable
    fun a(): n_2 {
        val fadingInfo = rememberSplineBasedDecay<Float>()
        return remember(fadingInfo) {
            e_2(fadingInfo)
        }
    }

    @Composable
    fun b(): OverscrollEffect {
        return rememberOverscrollEffect()
    }
}
