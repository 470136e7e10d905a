/*
 * Derives a light or dark tag from a Context's theme mode through ThemeMapper; toString yields the
 * lowercase value.
 */
package app.tracking

import android.content.Context

import core.ThemeMode

enum class Theme(private val value: String) {
    LIGHT(value = "light"),
    DARK(value = "dark");

    override fun toString(): String {
        return value
    }

    companion object {
        fun fromContext(context: Context): Theme {
            return ThemeMode.fromContext(context).toTheme()
        }
    }
}
