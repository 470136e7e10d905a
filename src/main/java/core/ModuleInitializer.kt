package core

import android.content.Context

/**
 * Module initialization hook.
 */
interface ModuleInitializer {

    /**
     * Initializes the module.
     * @param sdkKey Key passed to the module.
     * @param appContext Valid application context.
     */
    fun initialize(sdkKey: String, appContext: Context)

}
