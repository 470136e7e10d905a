/*
 * Draws the top of a loan card: the borrower image, or a shimmer placeholder while no bitmap is
 * available, followed by funding progress only for fundraising loans.
 * BuildHeaderImageAndProgressBar chooses between image and placeholder, then between ProgressView
 * and a plain spacer. ProgressView itself draws nothing when the percent is null, so progress
 * shows only when the loan is fundraising and a percent exists.
 */
package app.loancard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.buttons.Spacers
import designsystem.shimmerAnimation
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.core.analytics.EventManager

@Composable
fun BuildHeaderImageAndProgressBar(
    modifier: Modifier,
    eventManager: EventManager,
    borrowerImage: ImageBitmap?,
    progressPercent: Int?,
    progressRemainingAmount: String,
    progressFraction: Float = 1.0f,
    name: String,
    isFundraising: Boolean,
) {
    // A null bitmap means the image is not available yet; the placeholder gets the same fraction
    // the image would use.
    when (borrowerImage) {
        null -> shimmerAnimation(progressFraction)
        else -> HeroImageView(
            borrowerImage,
            progressFraction,
        )
    }
    when {
        // Non-fundraising loans get a spacer in place of the progress block, so a gap still
        // follows the image.
        isFundraising -> ProgressView(
            modifier = modifier,
            progressPercent = progressPercent,
            amountRemainingFormatted = progressRemainingAmount
        )
        else -> Spacers.normalSpacer()
    }
}

@Composable
fun HeroImageView(
    borrowerImage: ImageBitmap,
    fraction: Float,
) {
    // The image box takes its width-to-height ratio from fraction, so 1.25 on a 400dp wide slot
    // gives a 320dp tall box; Crop fills that box and trims whatever overflows.
    Image(
        bitmap = borrowerImage,
        contentDescription = stringResource(R.string.name),
        modifier = Modifier
            .aspectRatio(fraction)
            .fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Displays a progress bar to represent the borrower loan amount funded. If the percent funded is
 * missing, nothing is displayed.
 *
 * @param progressPercent percent amount toward the borrower's total loan amount.
 * @param amountRemainingFormatted a formatted string that displays how much additional funding is
 * needed.
 */
@Composable
fun ProgressView(modifier: Modifier, progressPercent: Int?, amountRemainingFormatted: String) {
    // The spacers sit inside this block, so a null percent leaves no gap at all, not just an empty
    // bar.
    progressPercent?.let {
        Spacers.normalSpacer()
        // The indicator expects 0 to 1, so the integer percent is divided by 100: 45 becomes 0.45.
        // No clamping happens here.
        LinearProgressIndicator(
            progress = it.toFloat() / 100,
            modifier = modifier
                .clip(RoundedCornerShape(4.dp))
                .height(8.dp),
            backgroundColor = ThemeAccessor.colors.background,
            color = ThemeAccessor.colors.brushColors,
        )
        Spacers.normalSpacer()
        // The caption is the formatted amount, a space, then the label resource in upper case,
        // aligned to the end.
        Text(
            text = "$amountRemainingFormatted ${stringResource(R.string.progressLabel).uppercase()}",
            modifier = modifier,
            textAlign = TextAlign.End,
            style = ThemeAccessor.typography.caption.regular,
            color = ThemeAccessor.colors.text.primary,
        )
    }
}
