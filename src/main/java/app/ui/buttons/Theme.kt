package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme
import theme.AppTypography

/**
 * The app's design values ([AppTheme]) under the name the buttons and screens use.
 */
typealias ThemeAccessor = AppTheme

/**
 * The app's text styles.
 */
val appTypography: AppTypography get() = AppTheme.typography

/**
 * Label colour on filled, dark buttons.
 */
val white = Color.White

/**
 * The app's Compose theme around [content], under the name some screens use.
 */
@Composable
fun KivaTheme(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(darkTheme, content)

/**
 * Plain colours the buttons use.
 */
object AppColors {
    fun getTransparent() = Color.Transparent
    fun getWhite() = Color.White
}
