// Stand-in for the obfuscated name of Compose's TextAlign (androidx.compose.ui.text.style), e_2,
// a value class: b = its companion with a() = Center, g() = box (the value as a TextAlign).
package g2

import androidx.compose.ui.text.style.TextAlign

/** TextAlign. */
object e_2 {
    /** TextAlign.Companion. */
    val b: Companion get() = Companion

    /** box-impl: the value as a TextAlign. */
    fun g(value: TextAlign): TextAlign = value

    object Companion {
        /** TextAlign.Center. */
        fun a(): TextAlign = TextAlign.Center
    }
}
