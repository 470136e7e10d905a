/*
 * Writes the given boolean into a shared BooleanRef, then reports the fixed code list captured at
 * construction to onUpdate. The flag is set first, so the callback can read the new value.
 */
package app.search.ui

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SetFlagAction(
    private val state: Ref.BooleanRef,
    private val onUpdate: (List<String>) -> Unit,
    private val codes: List<String>,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    private fun setFlagAndNotify(w: Boolean) {
        state.element = w
        onUpdate.invoke(codes)
    }

    override fun invoke(p1: Boolean) {
        setFlagAndNotify(p1)
    }
}
