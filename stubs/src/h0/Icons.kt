// Stand-in for the obfuscated name of a Compose material icon file facade
// (androidx.compose.material.icons.filled.InfoKt), b_2, with a = the Info icon of Icons.Filled.
package h0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** InfoKt. */
object b_2 {
    /** Icons.Filled.Info. */
    fun a(filled: Icons.Filled): ImageVector = filled.Info
}
