/*
 * Renders a loan's borrower story as a sequence of composables: a title, a description cut to a
 * line limit, an optional read-more button, a share button, and a translator credit with language
 * toggles when the loan has both a translator and an original language. The caller holds the
 * expand and language choices in showAll and showUntranslated and changes them through the
 * callbacks. This function only reads those flags. Text layout writes the local overflowing flag,
 * which decides on the next recomposition whether read-more appears. Analytics go through
 * eventManager: one event on each share click and one story-view event per loan id.
 */
package loandetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.parseAsHtml

import analytics.borrowerprofile.R
import analytics.borrowerprofile.logBorrowerStory
import analytics.borrowerprofile.logShare

import app.basket2.LoanItem
import app.basket2.extractDescription

import app.ui.buttons.GhostButton
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import app.ui.buttons.Spacers
import app.ui.buttons.ThemeAccessor

import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.share.ShareProvider

import imageloader.rememberBitmap

/**
 * Used for both width and height, then clipped, so the translator avatar is a 64dp circle.
 */
private val AvatarSize = 64.dp

@Composable
fun BorrowerStory(
    modifier: Modifier,
    loanItem: LoanItem,
    showUntranslated: Boolean,
    showAll: Boolean,
    collapsedMaxLines: Long = 6,
    eventManager: EventManager,
    expandStoryClicked: () -> Unit,
    shareStoryClicked: (ShareProvider.LoanInfo) -> Unit,
    showOriginalLanguage: () -> Unit,
    becomeKivaVolunteer: () -> Unit
) {
    // The suffix resource is appended directly, so any spacing between name and suffix must come
    // from the resource itself.
    val title = loanItem.name + stringResource(R.string.borrower_story_title_suffix)
    // The flag is remembered so it survives recomposition. It resets when this call leaves the
    // composition.
    var overflowing by remember { mutableStateOf<Boolean>(false) }
    // Int.MAX_VALUE acts as no limit when expanded; otherwise the Long default of 6 becomes a
    // 6-line cap.
    val maxLines = if (showAll) Int.MAX_VALUE else collapsedMaxLines.toInt()
    // The untranslated text is used only when the flag is set and that text exists; otherwise the
    // extracted description is shown even if the flag is on.
    val description: String? = if (showUntranslated && loanItem.untranslatedDescription != null) loanItem.untranslatedDescription else loanItem.extractDescription()

    Spacers.mediumSpacer()

    Text(
        text = title,
        modifier = modifier,
        style = ThemeAccessor.typography
            .body
            .bold,
        color = ThemeAccessor.colors
            .content
            .primary)


    Spacers.smallSpacer()

    // Each layout pass copies hasVisualOverflow into overflowing. When expanded, the text is not
    // cut off, so the flag drops to false and read-more hides. On first composition the button is
    // absent until a layout reports overflow.
    Text(
        text = toPlainText(description ?: ""),
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        style = ThemeAccessor.typography
            .body
            .regular,
        color = ThemeAccessor.colors
            .content
            .primary,
        maxLines = maxLines,
        onTextLayout = { result ->
            overflowing = result.hasVisualOverflow
        })


    if (overflowing) {
        SecondaryButton(buttonText = stringResource(R.string.read_more), onClick = expandStoryClicked)
    }

    // The share is logged before the callback, so it is recorded even if the callback fails.
    PrimaryButton(modifier = Modifier.padding(ThemeAccessor.dimensions.buttonPadding),
        buttonText = stringResource(R.string.share_story),
        onClick = {
            eventManager.logShare(loanItem.id)
            shareStoryClicked(ShareProvider.LoanInfo(loanItem.id, loanItem.name, loanItem.imageUrl))
        })

    // translator credit
    if (loanItem.translator != null && loanItem.originalLanguage != null) {
        Row(modifier = modifier) {
            val imageKey: String = loanItem.translator?.avatar ?: ""
            // When no bitmap is returned, the image and its spacer are skipped and only the credit
            // text is shown.
            val avatar: ImageBitmap? = rememberBitmap(imageKey).value?.asImageBitmap()
            if (avatar != null) {
                Image(
                    modifier = Modifier
                        .size(AvatarSize)
                        .clip(CircleShape)
                        .padding(),
                    bitmap = avatar,
                    contentDescription = stringResource(R.string.translator_image_description),
                )
                Spacers.mediumSpacer()

            }


            // A blank or spaces-only translator name falls back to the volunteer phrase. Otherwise
            // the text reads as the translated-from phrase, the language, the translated-by
            // phrase, then the name.
            Text(modifier = Modifier.padding(vertical = ThemeAccessor.dimensions.textPadding),
                text = stringResource(R.string.translated_from) + " " + loanItem.originalLanguage + (loanItem
                    .translator
                    ?.name
                    ?.takeIf { it.isNotBlank() }
                    ?.let { " " + stringResource(R.string.translated_by) + " " + loanItem.translator
                        ?.name } ?: " " + stringResource(R.string.translated_by_volunteer)),
                style = ThemeAccessor.typography
                    .body
                    .regular,
                color = ThemeAccessor.colors
                    .content
                    .primary)
        }

        // The label follows the text actually shown.
        val toggleText = if (showUntranslated && loanItem.untranslatedDescription != null) stringResource(R.string.show_translation) else (stringResource(R.string.show_original_in) + " " + loanItem.originalLanguage)
        // This only notifies the caller, which must flip showUntranslated for the text and label
        // to change.
        SecondaryButton(buttonText = toggleText) {
            showOriginalLanguage()
        }
        GhostButton(buttonText = stringResource(R.string.become_volunteer_translator), onClick = {
            becomeKivaVolunteer()
        })
    }

    Spacers.mediumSpacer()

    // This runs once per loan while this call stays in the composition.
    LaunchedEffect(loanItem.id) {
        // Runs again whenever loanItem.id changes, cancelling any previous run.
        eventManager.logBorrowerStory(loanItem.name, loanItem.id)
    }


}

fun toPlainText(html: String): String {
    // Raw newlines are turned into br tags first, because HTML parsing would otherwise collapse
    // them into spaces. For example, "a\nb" becomes "a<br/>b" and is then rendered as "a" and "b"
    // on separate lines, with tags stripped.
    return html.replace("\n", "<br/>").parseAsHtml().toString()
}
