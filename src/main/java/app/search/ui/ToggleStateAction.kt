/*
 * Inverts a Compose boolean state on each call, so false becomes true and back. Composables that
 * read the state recompose after each change.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ToggleStateAction(
    private val state: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {

    private fun flipState() {
        with(state) { value = value.not() }
    }

    override fun invoke() {
        flipState()
    }
}
