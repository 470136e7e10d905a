/*
 * Broadcasts posted snacks to active collectors; tryEmit never blocks, and with no replay, snacks
 * posted while nothing is collecting are dropped.
 */
package snack

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SnackBus {
    private val mutableSnacks = MutableSharedFlow<Snack>(0, 1, BufferOverflow.DROP_OLDEST)
    val snacks = mutableSnacks.asSharedFlow()
    fun post(snack: Snack) {
        mutableSnacks.tryEmit(snack)
    }
}
