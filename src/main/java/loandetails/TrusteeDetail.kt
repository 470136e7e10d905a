/*
 * Renders one trustee's detail section: the name heading, a logo row, an about heading, the
 * trustee's interest text, an optional endorsement text and a learn-more button. The logo is
 * loaded from the logo URL. Each of the two texts is clipped to collapsedLines and gets a see-more
 * button when it overflows. The line limits and overflow flags are kept in remembered state, so a
 * layout callback can set a flag and trigger the recomposition that shows the button. The
 * learn-more button hands a LearnMoreDetails built from weblink and the trustee id to the caller's
 * callback.
 */
package loandetails

import analytics.borrowerprofile.R
import analytics.borrowerprofile.logTrusteeDetails
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import app.basket2.Trustee
import app.ui.buttons.PrimaryButton
import app.ui.buttons.Spacers
import app.ui.buttons.TertiaryButton
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.core.analytics.EventManager
import imageloader.rememberBitmap

@Composable
fun TrusteeDetail(
    modifier: Modifier,
    trusteeDetail: Trustee,
    endorser: String?,
    endorsee: String,
    eventManager: EventManager,
    collapsedLines: Int,
    weblink: String,
    learnMoreClicked: (LearnMoreDetails) -> Unit,
) {
    var why = ""
    // The link joins weblink and the id with a slash, so a weblink of "site" and an id of "7" give
    // "site/7".
    val href: String = weblink + "/" + trusteeDetail.id
    val learnMoreDetails = LearnMoreDetails(
        link = href,
        widget = stringResource(R.string.open_website_trustee_title),
        name = trusteeDetail.name ?: "",
        value = trusteeDetail.id
    )

    // Each text block has its own pair of state values: a line limit that starts at collapsedLines
    // and an overflow flag that starts false. These remember calls take no keys, so a different
    // collapsedLines passed after the first composition does not reset a limit.
    val maxPrimaryLines = remember { mutableStateOf(collapsedLines) }
    val showPrimaryLines = remember { mutableStateOf(false) }
    val maxSecondaryLines = remember { mutableStateOf(collapsedLines) }
    val showSecondaryLines = remember { mutableStateOf(false)}

    Text(
        text = trusteeDetail.name ?: "",
        modifier = modifier,
        color = ThemeAccessor.colors.content.onPrimary,
        style = ThemeAccessor.typography.H1_Heading.bold()
    )
    // When the bitmap value is null, no Image is drawn and the row holds only the spacer.
    val image = rememberBitmap(url = trusteeDetail.logoUrl ?: "").value

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageToShow = image?.asImageBitmap()
        imageToShow?.let {
            Image(
                bitmap = it,
                contentDescription = stringResource(R.string.organization_logo),
                modifier = Modifier
                    .clip(RectangleShape)
                    .padding(
                    ThemeAccessor.paddings.medium,
                    ThemeAccessor.paddings.small
                )
            )
        }
        Spacer(
            modifier = modifier
        )
    }
    Spacers.smallSpacer()
    // The heading is hidden only when the name equals the localized to-be-determined string. A
    // null name never equals it, so a trustee with no name still gets the heading.
    if (trusteeDetail.name != stringResource(R.string.trustee_to_be_determined)) {
        Text(
            text = stringResource(R.string.about),
            modifier = modifier
                .padding(top = ThemeAccessor.paddings.small),
            color = ThemeAccessor.colors.content.onPrimary,
            style = ThemeAccessor.typography.H1_Heading.medium()
        )
    }
    // "See more" is offered once the text is cut at its line limit
    var onTextLayoutPrimary: (TextLayoutResult) -> Unit = { textLayoutResult: TextLayoutResult -> showPrimaryLines.value = textLayoutResult.hasVisualOverflow }
    // A null whyInterested is shown as an empty text.
    Text(text = trusteeDetail.whyInterested ?: "",
        modifier =  modifier,
        color = ThemeAccessor.colors.content.onPrimary,
        style = ThemeAccessor.typography.H1_Heading.regular(),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxPrimaryLines.value,
        onTextLayout = onTextLayoutPrimary)
    // This runs once per trustee id, and only when the trustee has an id.
    trusteeDetail.id?.let { LaunchedEffect(it) { eventManager.logTrusteeDetails(trusteeName = trusteeDetail.name ?: "", loanId = it) } }
    // With collapsedLines = 3, a five-line text shows 3 lines and is cut, which shows the button.
    // After the tap the limit is Int.MAX_VALUE, nothing is cut, and the button goes away. A text
    // of exactly 3 lines is not cut and gets no button.
    if (showPrimaryLines.value) {
        // Raising the limit makes the next layout report no overflow, which clears the flag and
        // removes this button.
        TertiaryButton(
            buttonText = stringResource(R.string.see_more),
            onClick = {
                maxPrimaryLines.value = Int.MAX_VALUE
            })
    }
    // The endorsement block needs a non-null, non-empty endorser, which is the endorsement's text;
    // its heading is formatted with endorsee.
    if (endorser != null && endorser.isNotEmpty()) {
        Text(
            text = stringResource(
                R.string.endorsed_message,
                endorsee
            ),
            modifier = modifier
                .padding(top = ThemeAccessor.paddings.medium),
            color = ThemeAccessor.colors.content.onPrimary,
            style = ThemeAccessor.typography.H1_Heading.medium()
        )
        why = endorser
        // The callback variable is reassigned to write the secondary flag. The interest text above
        // already received the earlier lambda when it was composed, so its own flag is still
        // updated by that lambda.
        onTextLayoutPrimary = { textLayoutResult: TextLayoutResult -> showSecondaryLines.value = textLayoutResult.hasVisualOverflow }
        Text(text = why,
            modifier = modifier,
            color = ThemeAccessor.colors.content.onPrimary,
            style = ThemeAccessor.typography.H1_Heading.regular(),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxSecondaryLines.value,
            onTextLayout = onTextLayoutPrimary)
        // This button follows the same cycle as the first one, using the secondary limit and flag.
        if (showSecondaryLines.value) {
            TertiaryButton(
                buttonText = stringResource(R.string.see_more),
                onClick = {
                    maxSecondaryLines.value = Int.MAX_VALUE
                })
        }
    }
    // On tap, the callback receives the LearnMoreDetails built during this composition, with the
    // link, title, name and id.
    PrimaryButton(
        modifier = Modifier.padding(ThemeAccessor.paddings.medium
        ),
        buttonText = stringResource(R.string.learn_more),
        onClick = {
            learnMoreClicked(learnMoreDetails)
        },
    )

}
