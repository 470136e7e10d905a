// Stand-in for the obfuscated package of Compose graphics (androidx.compose.ui.graphics) as the
// given code imports it from z0: Color and its ARGB factory.
package z0

typealias Color = androidx.compose.ui.graphics.Color

/** Color from a 32-bit ARGB value, e.g. 0xFF4286F4. */
fun Color(color: Long): Color = androidx.compose.ui.graphics.Color(color)
