package app.selection

import androidx.compose.ui.platform.ViewConfiguration
import k1.PointerEvent
import k1.PointerInputChange

/**
 * A class that tracks the number of consecutive clicks by listening to pointer events.
 *
 * @param viewConfiguration Used to determine the double tap timeout.
 */
internal class ClickCounter(private val viewConfiguration: ViewConfiguration) {
    /**
     * Total number of consecutive clicks.
     */
    var clicks = 0
        private set

    private var previousClick: PointerInputChange? = null

    // Clicks closer than 100 pixels to each other count as the same spot.
    fun isWithinTouchSlop(prevClick: PointerInputChange, newClick: PointerInputChange): Boolean =
        y0.Offset.j(y0.Offset.p(newClick.position, prevClick.position)) < 100f

    /**
     * The comparison is strict: a gap exactly equal to the limit starts a new count.
     */
    fun isWithinDoubleTapTimeout(prevClick: PointerInputChange, newClick: PointerInputChange): Boolean =
        newClick.uptimeMillis - prevClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis

    /**
     * Called on every [PointerEvent].
     */
    fun onPointerEvent(event: PointerEvent) {
        val prevClick = previousClick
        val pointers = event.changes
        // Assumes at least one pointer; any extra pointers are ignored.
        val currentClick = pointers[0]
        // A click extends the streak only if the previous one was both recent and nearby. For
        // example, three quick taps in one spot give 3, and a slow fourth resets to 1.
        clicks = if (
            prevClick != null &&
            isWithinDoubleTapTimeout(prevClick, currentClick) &&
            isWithinTouchSlop(prevClick, currentClick)
        ) {
            clicks + 1
        } else {
            1
        }
        // Every event becomes the reference for the next one, even one that reset the count.
        previousClick = currentClick
    }
}
