package ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * The title above a section of a page.
 */
@Composable
fun SectionTitle(modifier: Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier,
        style = AppTheme.typography.text.title,
        color = AppTheme.colors.text.primary,
    )
}
