/*
 * Abstracts text lookup by integer id behind a single method.
 */
package app.resources2

interface StringProvider {
    fun getString(id: Int): String
}
