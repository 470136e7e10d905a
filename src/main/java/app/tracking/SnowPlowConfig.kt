/*
 * Bundles an app context with four strings; only the strings are public.
 */
package app.tracking

import android.content.Context

data class SnowPlowConfig(
    private val appContext: Context,
    val appId: String,
    val endpoint: String,
    val nameSpace: String,
    val userAgent: String,
)
