/*
 * Shows one loan as a clickable rounded card. A click converts the loan to a BorrowerProfileBundle
 * and passes it to the callback. Inside the card the borrower bitmap is loaded from the loan's
 * image URL. A column stacks the header image and progress above the description. The column is
 * either full width or, for the first-use profile, a fixed box sized from the screen width. The
 * description gets null for the profile, so its text comes from the loan alone.
 */
package app.loancard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.basket2.LoanItem
import app.basket2.formatAmountRemaining
import app.basket2.isFundraising
import app.basket2.percentFunded
import app.borrower.ui.toBorrowerProfileBundle
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import imageloader.rememberBitmap

@Composable
fun LoanCardSingleItem(
    modifier: Modifier,
    currentLoan: LoanItem,
    eventManager: EventManager,
    maxLines: Int,
    isFirstUseProfile: Boolean = false,
    borrowerProfileClicked: (BorrowerProfileBundle) -> Unit
) {
    val shape = RoundedCornerShape(14.dp)
    val elevation = 4.dp
    val cardModifier = Modifier
        .clickable {
            // The bundle is built at click time, so it reflects the loan passed in on the latest
            // composition.
            borrowerProfileClicked(currentLoan.toBorrowerProfileBundle())
        }
        .padding()

    Card(
        modifier = cardModifier,
        shape = shape,
        elevation = elevation,
    ) {
        // Until this value is non-null the header shows its shimmer placeholder instead of the
        // image.
        val bitmap = rememberBitmap(currentLoan.imageUrl).value
        val borrowerImage = bitmap?.asImageBitmap()
        val configuration = LocalConfiguration.current
        val screenHeightDp = configuration.screenHeightDp.dp
        val screenWidthDp = configuration.screenWidthDp.dp

        // Column sizing depends on whether this is the first-use profile view
        val imageModifier = if (isFirstUseProfile) {
            // Width is three quarters of the screen width and height is five thirds of that: on a
            // 360dp wide screen this gives 270dp by 450dp.
            Modifier
                .size(
                    width = screenWidthDp * 0.75f,
                    height = (screenWidthDp * 0.75f * 5f) / 3f // Maintain aspect ratio
                )
        } else {
            Modifier.fillMaxWidth(1f) // Default sizing
        }

        Column(
            modifier = imageModifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // progressFraction 1.25 makes the image height 80 percent of its width. The same
            // modifier is passed on and reused by the progress bar and caption.
            BuildHeaderImageAndProgressBar(
                modifier = modifier,
                eventManager = eventManager,
                borrowerImage = borrowerImage,
                progressPercent = currentLoan.percentFunded(),
                progressRemainingAmount = currentLoan.formatAmountRemaining(),
                progressFraction = 1.25f,
                name = currentLoan.loanName,
                isFundraising = currentLoan.isFundraising()
            )

            // The first-use profile drops the bottom padding under the description; other cards
            // get the normal theme padding.
            val profileSpacings = if (isFirstUseProfile) 0.dp else ThemeAccessor.paddings.normal
            HeaderDescription(
                modifier.padding(bottom = profileSpacings),
                currentLoan,
                maxLines,
                null
            )
        }
    }
}
