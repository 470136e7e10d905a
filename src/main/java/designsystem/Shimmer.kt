package designsystem

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

private val shimmerColors = listOf(
    Color(0xFFE0E0E0),
    Color(0xFFF5F5F5),
    Color(0xFFE0E0E0),
)

/**
 * A full-width loading placeholder, [widthRatio] times as wide as it is tall, with a light band
 * sweeping across it.
 */
@Composable
fun shimmerAnimation(widthRatio: Float) {
    val transition = rememberInfiniteTransition()
    val sweep by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Restart),
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(widthRatio)
            .background(
                Brush.linearGradient(
                    colors = shimmerColors,
                    start = Offset(sweep - 500f, sweep - 500f),
                    end = Offset(sweep, sweep),
                ),
            ),
    )
}
