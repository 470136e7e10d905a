// Stand-in for the obfuscated package of Compose pointer input (androidx.compose.ui.input.pointer)
// as the given code imports it from k1.
package k1

typealias PointerEvent = androidx.compose.ui.input.pointer.PointerEvent
typealias PointerInputChange = androidx.compose.ui.input.pointer.PointerInputChange
