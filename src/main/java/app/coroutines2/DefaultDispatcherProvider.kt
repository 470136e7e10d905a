/*
 * Supplies both dispatchers by calling b1_2 anew on every property read, caching nothing.
 */
package app.coroutines2

import app.coroutines.b1_2
import app.coroutines.i0_2

class DefaultDispatcherProvider : DispatcherProvider {
    override val mainDispatcher: i0_2
        get() = b1_2.b()

    override val ioDispatcher: i0_2
        get() = b1_2.a()
}
