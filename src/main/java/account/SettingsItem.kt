/*
 * One settings row: a label, plus an optional subtitle and link URL.
 */
package account

class SettingsItem(
    val label: String,
    val subtitle: String? = null,
    val url: String? = null
)
