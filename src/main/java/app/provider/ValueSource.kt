/*
 * Exposes an optional Target that stays null unless an implementer overrides it.
 */
package app.provider

import app.event.Target

interface ValueSource {
    val target: Target?
        get() = null
}
