/*
 * Exposes five Monthly Good colours. Each is read from resources on first access and the same Int
 * is returned afterwards.
 */
package app.dorvenor

import android.content.Context

/**
 * Provides cached access to the colors used in the Monthly Good flow.
 */
class ColorPalette(context: Context) {
    /**
     * LazyThreadSafetyMode.NONE takes no lock. The first read of each colour should come from a
     * single thread, because concurrent first reads may each resolve the colour.
     */
    private val baseColor = lazy(LazyThreadSafetyMode.NONE) { context.getColor(R.color.mg_bloom) }
    private val highlightColor = lazy(LazyThreadSafetyMode.NONE) { context.getColor(R.color.mg_clover) }
    private val primaryColor = lazy(LazyThreadSafetyMode.NONE) { context.getColor(R.color.mg_sky) }
    private val secondaryColor = lazy(LazyThreadSafetyMode.NONE) { context.getColor(R.color.mg_ink) }
    private val tertiaryColor = lazy(LazyThreadSafetyMode.NONE) { context.getColor(R.color.mg_coal) }

    fun getPrimaryColor(): Int = primaryColor.value
    fun getSecondaryColor(): Int = secondaryColor.value
    fun getTertiaryColor(): Int = tertiaryColor.value
    fun getBaseColor(): Int = baseColor.value
    fun getHighlightColor(): Int = highlightColor.value
}
