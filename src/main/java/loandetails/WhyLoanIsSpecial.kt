/*
 * Shows a panel explaining why a loan is special: a title, the loan's whySpecial text and, when
 * the loan has an endorser name or image, a row with the endorser's round photo beside the name
 * and a caption. It also logs an analytics event through the EventManager, keyed by the loan id.
 */
package loandetails

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import borrowerprofile.BorrowerProfileStrings
import analytics.borrowerprofile.logWhySpecial
import app.ui.buttons.Spacers
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.core.analytics.EventManager
import imageloader.rememberBitmap
import app.basket2.LoanItem
import androidx.compose.foundation.shape.CircleShape

/**
 * Width and height of the endorser photo, which is then clipped to a circle.
 */
val iconSize: Dp = 64.dp

@Composable
fun WhyLoanIsSpecial(modifier: Modifier, eventManager: EventManager, loan: LoanItem) {
  // A null endorser, a null name and an empty name all count as no name; the image check below
  // follows the same rule.
  val hasEndorserName = !loan.endorser?.name.isNullOrEmpty()
  val hasEndorserImage = !loan.endorser?.imageUrl.isNullOrEmpty()
  Surface(
    color = ThemeAccessor.colors.panel.background,
    modifier = Modifier.padding()
  ) {
    Column(modifier = modifier) {
      Spacers.smallSpacer()
      Text(
        text = stringResource(BorrowerProfileStrings.whySpecialTitle),
        style = ThemeAccessor.typography.text.title,
        color = ThemeAccessor.colors.panel.content
      )
      Spacers.smallSpacer()
      Text(
        text = loan.whySpecial ?: "",
        style = ThemeAccessor.typography.text.body,
        color = ThemeAccessor.colors.panel.content
      )
      Spacers.smallSpacer()
      // The whole row is skipped when the endorser has neither a name nor an image, so no empty
      // row takes up space.
      if (hasEndorserName || hasEndorserImage) {
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {
          if (hasEndorserImage) {
            // While the remembered bitmap value is null, no image is drawn and the row holds only
            // the name column.
            val image: Bitmap? = rememberBitmap(url = loan.endorser?.imageUrl ?: "").value
            image?.asImageBitmap()?.let {
              Image(
                bitmap = it,
                modifier = Modifier
                  .size(iconSize)
                  .clip(CircleShape),
                contentDescription = stringResource(BorrowerProfileStrings.endorserImageDescription)
              )
            }
          }

          if (hasEndorserName) {
            // The name and caption stack vertically and are centred against the height of the row,
            // which the image sets when it is shown.
            Column(modifier = modifier.align(Alignment.CenterVertically)) {
              Text(
                text = loan.endorser?.name ?: "",
                style = ThemeAccessor.typography.text.caption,
                color = ThemeAccessor.colors.panel.content
              )
              Text(
                text = stringResource(BorrowerProfileStrings.endorserCaption),
                style = ThemeAccessor.typography.text.caption,
                color = ThemeAccessor.colors.panel.content
              )
            }
          }
        }
      }
      Spacers.smallSpacer()
      // This runs once per loan, not on every recomposition.
      LaunchedEffect(loan.loanId) {
        // A null whySpecial is logged as an empty string.
        eventManager.logWhySpecial(loan.loanId, loan.whySpecial ?: "")
      }
    }
  }
}
