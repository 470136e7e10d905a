package startup

import android.os.StrictMode

/**
 * Start-up settings of the process. With strict mode on, disk and network work on the main thread
 * and leaked resources are logged.
 */
object StartupConfig {

    fun configure(strictMode: Boolean) {
        if (!strictMode) return
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }
}
