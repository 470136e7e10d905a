package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** Colour of a selected radio button or check. */
val SelectionColor: Color get() = AppTheme.colors.accent

/** Label and icon colour on a filter chip, readable on its pale background. */
val ChipContentColor: Color get() = AppTheme.colors.onPrimary

/** Gap between two items of a row. */
@Composable
fun HorizontalSpacer() = Spacer(Modifier.width(8.dp))
