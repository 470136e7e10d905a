/*
 * Maps each ThemeMode case to the Theme of the same name.
 */
package app.tracking

import core.ThemeMode

fun ThemeMode.toTheme(): Theme {
    return when (this) {
        ThemeMode.LIGHT -> Theme.LIGHT
        ThemeMode.DARK -> Theme.DARK
    }
}
