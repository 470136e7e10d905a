/*
 * Gives DARK when the night-yes bit is set in the context's uiMode, otherwise LIGHT, including
 * undefined night mode.
 */
package core

import android.content.Context
import android.content.res.Configuration

enum class ThemeMode {
    LIGHT,
    DARK;

    companion object {
        fun fromContext(context: Context): ThemeMode {
            return if (context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_YES) != 0) {
                DARK
            } else {
                LIGHT
            }
        }
    }
}
