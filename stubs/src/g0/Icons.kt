// Stand-in for the obfuscated name of Compose's Icons.Filled
// (androidx.compose.material.icons.Icons.Filled), a_2, with a = the object itself.
package g0

import androidx.compose.material.icons.Icons

/** Icons.Filled. */
object a_2 {
    val a: Icons.Filled get() = Icons.Filled
}
