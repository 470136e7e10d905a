/*
 * Callback contract: implementers receive a ChangeEvent each time onChanged is called.
 */
package listeners

import events.ChangeEvent

interface ChangeListener {
    fun onChanged(event: ChangeEvent)
}
