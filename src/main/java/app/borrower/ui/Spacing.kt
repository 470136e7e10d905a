/*
 * Holds optional left, top, right and bottom values, each null unless given.
 */
package app.borrower.ui

data class Spacing(val left: Int? = null, val top: Int? = null, val right: Int? = null, val bottom: Int? = null)
