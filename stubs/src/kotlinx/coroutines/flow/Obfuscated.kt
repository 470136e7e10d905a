// Stand-in for the obfuscated names of kotlinx.coroutines' flow functions (the FlowKt facade, g_2,
// and its extension l), each handing on to the library.
package kotlinx.coroutines.flow

import kotlinx.coroutines.channels.ReceiveChannel

/** distinctUntilChanged. */
fun <T> Flow<T>.l(): Flow<T> = distinctUntilChanged()

/** FlowKt, with l = distinctUntilChanged and M = receiveAsFlow. */
object g_2 {
    fun <T> l(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    fun <T> M(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()
}
