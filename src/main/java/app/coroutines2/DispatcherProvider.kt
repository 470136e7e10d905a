/*
 * Declares the main and IO dispatchers that implementations such as DefaultDispatcherProvider must
 * supply.
 */
package app.coroutines2

import app.coroutines.i0_2

interface DispatcherProvider {
    val mainDispatcher: i0_2
    val ioDispatcher: i0_2
}
