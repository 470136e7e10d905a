package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's design values for Compose screens: colours, text styles, spacing, paddings and
 * dimensions. The [AppTheme] composable wraps content in the material theme.
 */
object AppTheme {
    val colors = AppColorScheme()
    val typography = AppTypography()
    val spacing = Spacing()
    val paddings = Paddings()
    val dimensions = Dimensions()
}

/**
 * The same values under the name the account screens use.
 */
typealias KivaThemeValues = AppTheme

/**
 * Background of a row on the settings screen.
 */
val settingsRowBackground = Color(0xFFFFFFFF)

private val Ink = Color(0xFF212121)
private val InkSoft = Color(0xFF5F6368)
private val Green = Color(0xFF1E7B4A)
private val GreenDark = Color(0xFF1E5A37)
private val GreenMid = Color(0xFF4FAF73)
private val GreenPale = Color(0xFFE5F2EB)

/**
 * Colours. Text colours are dark on the light surfaces; filled actions are dark green with white
 * text; selected states use [accent] and unselected ones the secondary text colour.
 */
class AppColorScheme {
    val primary = GreenMid
    val onPrimary = GreenDark
    val accent = Green
    val link = Green
    val divider = Color(0xFFE0E0E0)
    val outline = Color(0xFF9E9E9E)
    val background = Color(0xFFE8E8E8)
    val brushColors = Color(0xFF2AA967)
    val chipBackground = GreenPale
    val n50 = Color(0xFFF5F5F5)
    val n300 = Color(0xFFD0D0D0)
    val text = TextColors(primary = Ink, secondary = InkSoft, onBackground = Ink)
    val onSurface = OnSurfaceColors(primary = Ink)
    val neutral = NeutralColors(n800 = Color(0xFF2E2E2E))
    val content = ContentColors(primary = Ink, onPrimary = Ink)
    val surface = SurfaceColors(focusPrimary = Ink)
    val panel = PanelColors(background = Color(0xFFF1F8F4), content = Ink)
    val secondaryAction = ActionColors(text = GreenDark, background = GreenPale)

    /** Fill of a primary button. */
    fun backgroundColorInitial() = Green

    /** Border of a secondary button. */
    fun foregroundColorInitial() = Green

    /** Label colours of outlined and text buttons. */
    fun textColors() = StateColors(Green)

    /** Colours of tab labels. */
    fun tabColors() = TabColors(Ink)
}

class TextColors(val primary: Color, val secondary: Color, val onBackground: Color)

class OnSurfaceColors(val primary: Color)

class NeutralColors(val n800: Color)

class ContentColors(val primary: Color, val onPrimary: Color)

class SurfaceColors(val focusPrimary: Color)

class PanelColors(val background: Color, val content: Color)

class ActionColors(val text: Color, val background: Color)

class StateColors(private val initialColor: Color) {
    fun initial() = initialColor
}

class TabColors(private val label: Color) {
    fun labelColor() = label
}

private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int = size + 6) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp)

/**
 * Text styles, grouped as the screens read them.
 */
class AppTypography {
    val heading = style(20, FontWeight.Medium)
    val text = TextStyles(
        title = style(20, FontWeight.Medium),
        body = style(16),
        caption = style(12),
    )
    val body = BodyStyles(
        regular = style(16),
        emphasized = style(16, FontWeight.Medium),
        bold = style(16, FontWeight.Bold),
        small = style(14),
        s1 = style(16, FontWeight.Medium),
        s2 = style(14, FontWeight.Medium),
    )
    val caption = CaptionStyles(regular = style(12), bold = style(12, FontWeight.Bold))
    val headings = Headings(title2 = style(22, FontWeight.Medium))
    val styles = Styles(headline = style(24, FontWeight.Medium), body = style(16))

    @Suppress("PropertyName")
    val H1_Heading = HeadingWeights(32)

    /** Styles of tab labels. */
    fun tabStyles() = TabStyles(style(14, FontWeight.Medium))

    /** Styles of button labels. */
    fun textStyles() = ButtonStyles(
        button = style(16, FontWeight.Medium),
        tertiary = style(14, FontWeight.Medium),
    )
}

class TextStyles(val title: TextStyle, val body: TextStyle, val caption: TextStyle)

class BodyStyles(
    val regular: TextStyle,
    val emphasized: TextStyle,
    val bold: TextStyle,
    val small: TextStyle,
    val s1: TextStyle,
    val s2: TextStyle,
)

class CaptionStyles(val regular: TextStyle, val bold: TextStyle)

class Headings(val title2: TextStyle)

class Styles(val headline: TextStyle, val body: TextStyle)

/** One heading size in three weights. */
class HeadingWeights(private val size: Int) {
    fun regular() = style(size)
    fun medium() = style(size, FontWeight.Medium)
    fun bold() = style(size, FontWeight.Bold)
}

class TabStyles(private val label: TextStyle) {
    fun labelStyle() = label
}

class ButtonStyles(private val button: TextStyle, private val tertiary: TextStyle) {
    fun buttonText() = button
    fun tertiaryText() = tertiary
}

/**
 * Space between elements, smallest to largest.
 */
class Spacing {
    val xSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val xl: Dp = 32.dp
}

/**
 * Padding inside elements.
 */
class Paddings {
    val dXXSmall: Dp = 2.dp
    val dXSmall: Dp = 4.dp
    val dSmall: Dp = 8.dp
    val dBig: Dp = 32.dp
    val space3: Dp = 8.dp
    val space5: Dp = 12.dp
    val small: Dp = 8.dp
    val normal: Dp = 12.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp

    /** Space under a row of tabs. */
    fun tabRowBottomPadding(): Dp = 8.dp

    /** Padding around a tab's label. */
    fun tabLabelPadding(): Dp = 12.dp
}

/**
 * Sizes of screen parts.
 */
class Dimensions {
    val screenHorizontalPadding: Dp = 16.dp
    val spacerWidth: Dp = 16.dp
    val sectionBottomPadding: Dp = 24.dp
    val sheetElevation: Dp = 8.dp
    val buttonPadding: Dp = 16.dp
    val textPadding: Dp = 8.dp
}
