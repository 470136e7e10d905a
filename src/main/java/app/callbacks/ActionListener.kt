/*
 * Callback with two hooks: selecting an item by id, and starting.
 */
package app.callbacks

interface ActionListener {
    fun onSelect(id: String)

    fun onStart()
}
