/*
 * Adds the negation of Lifecycle.State.isAtLeast as a readable extension.
 */
package extensions

import androidx.lifecycle.Lifecycle

fun Lifecycle.State.isNotAtLeast(state: Lifecycle.State): Boolean = !isAtLeast(state)
