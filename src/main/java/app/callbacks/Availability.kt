/*
 * Single-method contract for reporting whether something is currently available.
 */
package app.callbacks

interface Availability {
    fun isAvailable(): Boolean
}
