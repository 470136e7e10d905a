/*
 * Single-method contract for an action run by calling execute.
 */
package app.callbacks

interface Trigger {
    fun execute()
}
