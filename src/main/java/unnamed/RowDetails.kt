/*
 * Draws a Compose detail row with a title, an optional subtitle and, when a rating is given, a
 * five-star bar. RatingBar tints stars by rating and sizes them through a spring animation.
 * SingleInfoRowDetail lays the parts out with space between them and converts the Double rating to
 * Int.
 */
package unnamed

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import icons.R
import theme.AppTheme

private val iconSize = 24.dp
@Composable internal fun RatingBar(
  modifier: Modifier = Modifier,
  rating: Int = 0
) {
  // The target is the constant iconSize, so the state stays at 24.dp and the bouncy spring runs
  // only if that target changes.
  val size by animateDpAsState(
    iconSize, spring(
      dampingRatio = Spring.DampingRatioMediumBouncy
    ),
  )
  // The Row uses a fresh Modifier while the caller's modifier goes to each icon, so padding passed
  // in is applied to every star.
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.CenterVertically
  ) {
    for (star in 1..5) {
      Icon(
        painter = painterResource(R.drawable.ic_rating_star),
        contentDescription = null,
        // Stars up to the rating are highlighted, the rest are grey.
        tint = if (star <= rating) AppTheme.colors.primary else Color(0xFFA2ADB1),
        modifier = modifier.width(size).height(size),
      )
    }
  }
}
@Composable internal fun SingleInfoRowDetail(
  modifier: Modifier = Modifier,
  title: String? = null,
  subtitle: String? = null,
  rating: Double? = null
) {
  Row(
    modifier = modifier
      .padding(
        vertical = AppTheme.spacing
          .medium),
    horizontalArrangement = Arrangement.SpaceBetween,
  ) {
    Text(
      text = title ?: "",
      style = AppTheme.typography
        .body.regular,
      color = AppTheme.colors
        .text.primary
    )
    if (!subtitle.isNullOrEmpty()) {
      Text(
        text = subtitle,
        style = AppTheme.typography
          .body.regular,
        color = AppTheme.colors
          .text.primary
      )
    }
    rating?.let {
      // toInt truncates toward zero, so 3.9 shows three highlighted stars; values above 5
      // highlight all five, and 0 or less highlight none.
      RatingBar(rating = it.toInt())
    }
  }
}
