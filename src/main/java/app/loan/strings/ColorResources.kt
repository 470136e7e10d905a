/*
 * Exposes the primary and secondary colors for ColorSource, resolving each from the Context on its
 * first read and caching it after that.
 */
package app.loan.strings

import android.content.Context

import design.R

internal class ColorResources(private val context: Context) : ColorSource {
    /**
     * NONE skips locking, so concurrent first reads may each call getColor.
     */
    private val primaryColor: Int by lazy(LazyThreadSafetyMode.NONE) { context.getColor(R.color.primary) }
    private val secondaryColor: Int by lazy(LazyThreadSafetyMode.NONE) { context.getColor(R.color.secondary) }

    override val primary: Int
        get() = primaryColor
    override val secondary: Int
        get() = secondaryColor
}
