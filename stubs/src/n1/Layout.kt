// Stand-in for the obfuscated package of Compose layout (androidx.compose.ui.layout) as the given
// code names it from n1: LayoutCoordinates, and f_2 = ContentScale with a = its companion and
// b() = Fit.
package n1

import androidx.compose.ui.layout.ContentScale

typealias LayoutCoordinates = androidx.compose.ui.layout.LayoutCoordinates

/** ContentScale; a = ContentScale.Companion. */
object f_2 {
    val a: f_2 get() = this

    /** ContentScale.Fit. */
    fun b(): ContentScale = ContentScale.Fit
}
