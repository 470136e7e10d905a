/*
 * Hands out a new CoordinateProjector on each call to create.
 */
package app.lending.ui

import app.loan.strings.CoordinateProjector

object ComponentFactory {
    fun create(): CoordinateProjector =
        CoordinateProjector()
}
