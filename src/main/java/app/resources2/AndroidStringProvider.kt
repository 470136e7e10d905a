/*
 * Resolves string resource ids through the Android Context passed in at construction.
 */
package app.resources2

import android.content.Context

/**
 * Provide strings from resources
 */
class AndroidStringProvider(private val appContext: Context) : StringProvider {
    override fun getString(id: Int): String {
        return appContext.getString(id)
    }
}
