package app.ui.buttons

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Link button: a text button whose label has the link colour.
 *
 * @param text label of the button.
 * @param onClick action to be performed when the button is clicked.
 */
@Composable
fun LinkButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    TextButton(onClick = { onClick?.invoke() }, modifier = modifier) {
        Text(
            text = text,
            color = ThemeAccessor.colors.link,
            style = ThemeAccessor.typography.textStyles().buttonText(),
            maxLines = 1,
        )
    }
}
