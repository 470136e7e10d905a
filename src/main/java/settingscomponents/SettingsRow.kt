/*
 * Lays out one settings item as a full-width column, with its label over an optional subtitle and
 * colours taken from the caller or the theme.
 */
package settingscomponents

import account.SettingsItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppTheme
import theme.settingsRowBackground

/**
 * One tappable row of the settings screen: the item's label and, when it has one, its subtitle in
 * [subtitleColor], on [background].
 */
@Composable
fun SettingsRow(
    item: SettingsItem,
    background: Color = settingsRowBackground,
    subtitleColor: Color = AppTheme.colors.text.secondary,
    onClick: () -> Unit,
) {
    // Order matters: clickable and background come before padding, so both the tap area and the
    // fill cover the padded space as well as the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(background)
            .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
    ) {
        Text(item.label, style = AppTheme.typography.body.regular, color = AppTheme.colors.text.primary)
        // A null subtitle draws only the label, which makes the row shorter.
        item.subtitle?.let { Text(it, style = AppTheme.typography.body.small, color = subtitleColor) }
    }
}
