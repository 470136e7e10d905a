package loandetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.ThemeAccessor

/**
 * The label that follows a divider, naming the block below it.
 */
@Composable
fun DividerText(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        style = ThemeAccessor.typography.text.caption,
        color = ThemeAccessor.colors.text.secondary,
    )
}
