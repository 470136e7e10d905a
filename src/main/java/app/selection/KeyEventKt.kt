/*
 * Reports whether shift is held for a pointer event. It always returns false.
 */
package app.selection

import k1.PointerEvent

internal fun PointerEvent.isShiftPressed(): Boolean {
    return false
}
