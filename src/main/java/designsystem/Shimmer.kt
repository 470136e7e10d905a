package designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A full-width loading placeholder, [widthRatio] times as wide as it is tall: one plain grey
 * shape, still, so that a screen waiting for its picture lets the main looper go idle.
 */
@Composable
fun shimmerAnimation(widthRatio: Float) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(widthRatio)
            .background(Color(0xFFE0E0E0)),
    )
}
