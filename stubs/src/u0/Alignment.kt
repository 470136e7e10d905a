// Stand-in for the obfuscated name of Compose's Alignment (androidx.compose.ui.Alignment), a_2,
// with a = its companion, f() = CenterHorizontally and h() = CenterVertically.
package u0

import androidx.compose.ui.Alignment

/** Alignment; a = Alignment.Companion. */
object a_2 {
    val a: a_2 get() = this

    /** Alignment.CenterHorizontally. */
    fun f(): Alignment.Horizontal = Alignment.CenterHorizontally

    /** Alignment.CenterVertically. */
    fun h(): Alignment.Vertical = Alignment.CenterVertically
}
