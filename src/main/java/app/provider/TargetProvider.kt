/*
 * Declares an optional conversion to an Event that returns null unless overridden.
 */
package app.provider

import app.event.Event

interface TargetProvider {
    fun toTarget(): Event? {
        return null;
    }
}
