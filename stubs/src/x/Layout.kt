// Stand-in for the obfuscated package of Compose foundation layout
// (androidx.compose.foundation.layout) as the given code names it from x: c_2 = Arrangement with
// a = its instance and e() = SpaceBetween, and u = the width modifier.
package x

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Arrangement; a = Arrangement itself. */
object c_2 {
    val a: c_2 get() = this

    /** Arrangement.SpaceBetween. */
    fun e(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}

/** Modifier.width. */
fun Modifier.u(width: Dp): Modifier = width(width)
