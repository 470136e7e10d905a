// Stand-in for the obfuscated name of Compose's FontWeight (androidx.compose.ui.text.font), a0_2,
// with x = its companion and a() = Bold.
package a2

import androidx.compose.ui.text.font.FontWeight

/** FontWeight; x = FontWeight.Companion. */
object a0_2 {
    val x: a0_2 get() = this

    /** FontWeight.Bold. */
    fun a(): FontWeight = FontWeight.Bold
}
