package state

import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * A channel that always holds its latest state: new subscribers get it first, and senders can read
 * it as value.
 */
typealias StateChannel<T> = ConflatedBroadcastChannel<T>
