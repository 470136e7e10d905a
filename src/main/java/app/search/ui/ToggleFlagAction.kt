/*
 * Inverts a shared BooleanRef on each call, then reports the code list captured at construction to
 * onUpdate. Because the flip happens first, the callback sees the toggled value.
 */
package app.search.ui

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ToggleFlagAction(
    private val state: Ref.BooleanRef,
    private val onUpdate: (List<String>) -> Unit,
    private val codes: List<String>,
) : Lambda<Unit>(0), () -> Unit {

    private fun toggleAndNotify() {
        state.element = state.element.not()
        onUpdate.invoke(codes)
    }

    override fun invoke() {
        toggleAndNotify()
    }
}
