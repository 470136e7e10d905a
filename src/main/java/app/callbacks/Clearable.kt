/*
 * Single-method contract for anything that can be told to clear itself.
 */
package app.callbacks

interface Clearable {
    fun clear()
}
