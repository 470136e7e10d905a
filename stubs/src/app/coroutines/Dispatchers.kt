// Stand-in for the obfuscated names of kotlinx.coroutines' Dispatchers (b1_2) and
// CoroutineDispatcher (i0_2), which the given code imports from app.coroutines.
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

typealias i0_2 = CoroutineDispatcher

/**
 * Dispatchers, with a = IO and b = Main. c is called only to launch work that shows a dialog, so
 * it is Main as well.
 */
object b1_2 {
    @JvmStatic
    fun a(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.Main
}
