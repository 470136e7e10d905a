package app.provider

import app.event.EventTarget

interface ValueSource {
    /**
     * Defaults to null, so implementers without a target need not override it.
     */
    val target: EventTarget?
        get() = null
}
