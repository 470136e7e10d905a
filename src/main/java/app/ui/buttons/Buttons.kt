package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import x.u

/**
 * Only PrimaryButton and SecondaryButton use this shape. The text-based buttons keep their default
 * shape.
 */
private val buttonShape = RoundedCornerShape(14.dp)

/**
 * Button text. This component renders single-line text with the button text style.
 * The text is padded at the top and bottom.
 *
 * @param buttonText string containing text that should be placed within the button.
 */
@Composable
fun ButtonText(
    buttonText: String
) {
    // maxLines = 1 keeps every button one line tall. Text that does not fit is cut off instead of
    // wrapping.
    Text(
        text = buttonText,
        modifier = Modifier
            .padding(
                top = ThemeAccessor.paddings.space5,
                bottom = ThemeAccessor.paddings.space5
            ),
        style = ThemeAccessor.typography.textStyles().buttonText(),
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

/**
 * Secondary button. This component renders an outlined button with designated colors, border and shape.
 * The button utilizes the shared button elements:
 *  - The single-line button text.
 *  - The shared rounded shape (14.dp corners).
 *
 * The button can be clicked and will invoke the associated function.
 *
 * @param buttonText string containing text that should be placed within the button.
 * @param onClick action to be performed when the button is clicked.
 */
@Composable
fun SecondaryButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // onClick is wrapped instead of passed directly. A null onClick therefore gives a button that
    // looks enabled and ignores clicks, rather than a disabled one.
    OutlinedButton(
        onClick = { onClick?.invoke() },
        modifier = modifier,
        shape = buttonShape,
        border = BorderStroke(
            width = 1.dp,
            color = ThemeAccessor.colors.foregroundColorInitial()
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.getTransparent(),
            contentColor = ThemeAccessor.colors.textColors().initial()
        ),
        content = { ButtonText(buttonText = buttonText) }
    )
}

/**
 * Primary button. This component renders a button with designated colors and shape.
 * The button utilizes the shared button elements:
 *  - The single-line button text.
 *  - The shared rounded shape (14.dp corners).
 *
 * The button can be clicked and will invoke the associated function.
 *
 * @param buttonText string containing text that should be placed within the button.
 * @param onClick action to be performed when the button is clicked.
 */
@Composable
fun PrimaryButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true
) {
    // The disabled colors are the enabled ones at 25% alpha, so a disabled button keeps its hue
    // and only fades. Changing the enabled color also changes the disabled look.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = buttonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeAccessor.colors.backgroundColorInitial(),
            contentColor = AppColors.getWhite(),
            disabledBackgroundColor = ThemeAccessor.colors.backgroundColorInitial().copy(alpha = 0.25f),
            disabledContentColor = AppColors.getWhite().copy(alpha = 0.25f)
        ),
        content = { ButtonText(buttonText = buttonText) }
    )
}

/**
 * Ghost button. This component renders a text button with designated colors.
 * The button utilizes the single-line button text.
 *
 * The button can be clicked and will invoke the associated function.
 *
 * @param buttonText string containing text that should be placed within the button.
 * @param onClick action to be performed when the button is clicked.
 */
@Composable
fun GhostButton(
    buttonText: String,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // As with SecondaryButton, a null onClick leaves the button clickable but with no effect.
    TextButton(
        onClick = { onClick?.invoke() },
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = ThemeAccessor.colors.textColors().initial()
        ),
        content = { ButtonText(buttonText = buttonText) }
    )
}

/**
 * Tertiary button. This component renders a text button with designated colors.
 * The button text is single-line, upper-cased and padded at the top and bottom.
 *
 * The button can be clicked and will invoke the associated function.
 *
 * @param buttonText string containing text that should be placed within the button.
 * @param onClick action to be performed when the button is clicked.
 */
@Composable
fun TertiaryButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The label is built inline instead of using ButtonText because it needs a different style,
    // color and upper-casing. The top and bottom padding is repeated here to keep the height the
    // same. Its color is the primary button's fill color, not a text color. uppercase() ignores
    // the device locale.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.getTransparent()
        ),
        content = {
            Text(
                text = buttonText.uppercase(),
                modifier = Modifier.padding(
                    top = ThemeAccessor.paddings.space5,
                    bottom = ThemeAccessor.paddings.space5
                ),
                color = ThemeAccessor.colors.backgroundColorInitial(),
                style = ThemeAccessor.typography.textStyles().tertiaryText(),
                maxLines = 1
            )
        }
    )
}

/**
 * Tertiary icon button. This component renders a text button with designated colors,
 * followed by an icon tinted in the text color.
 * The button text is single-line and upper-cased.
 *
 * The Button does not have a visible border.
 *
 * The button can be clicked and will invoke the associated function.
 *
 * @param buttonText string containing text that should be placed within the button.
 * @param modifier modifier of the button; by default the button is padded at the start and end.
 * @param onClick invoked action when button is clicked.
 */
@Composable
fun TertiaryIconButton(
    buttonText: String,
    modifier: Modifier = Modifier.padding(
        start = ThemeAccessor.paddings.space3,
        end = ThemeAccessor.paddings.space3
    ),
    onClick: (() -> Unit)? = null
) {
    // The icon is tinted with the same color as the label, so both follow the theme together. With
    // no onClick the button still looks enabled, and clicks do nothing.
    TextButton(
        onClick = { onClick?.invoke() },
        modifier = modifier,
        border = BorderStroke(
            width = 0.dp,
            color = Color.Transparent
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.getTransparent()
        ),
        content = {
            Text(
                text = buttonText.uppercase(),
                modifier = Modifier,
                color = ThemeAccessor.colors.backgroundColorInitial(),
                style = ThemeAccessor.typography.textStyles().tertiaryText(),
                maxLines = 1
            )
            Spacer(modifier = Modifier.u(8.dp))
            Image(
                painter = painterResource(id = R.drawable.tertiary_icon),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = ThemeAccessor.colors.backgroundColorInitial())
            )
        }
    )
}
