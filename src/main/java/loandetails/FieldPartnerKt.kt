/*
 * Renders one field partner as a title, an optional image, an optional description with its HTML
 * removed, and a learn-more button, then logs an analytics event. The button hands the caller a
 * LearnMoreDetails built from weblink and the partner id. The event is sent from a LaunchedEffect
 * keyed on that id. stripHtml is a standalone helper that cleans the description text.
 */
package loandetails

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.core.text.parseAsHtml
import analytics.borrowerprofile.R
import analytics.borrowerprofile.logFieldPartner
import app.basket2.FieldPartner
import app.ui.buttons.SecondaryButton
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.core.analytics.EventManager
import imageloader.rememberBitmap

/**
 * Compose content for one field partner card
 */
@Composable
fun FieldPartner(
    modifier: Modifier,
    filedPartner: FieldPartner,
    eventManager: EventManager,
    weblink: String,
    learnMoreClicked: (LearnMoreDetails) -> Unit,
) {
    val learnMore = stringResource(id = R.string.learn_more_widget)
    // The link is weblink, a slash, then the id, so "base" and id 12 give "base/12". A null name
    // becomes an empty string, and value carries the same id.
    val learnMoreDetails = LearnMoreDetails("$weblink/${filedPartner.id}", learnMore, filedPartner.name ?: "", filedPartner.id)
    val paddings = ThemeAccessor.paddings
    Text(
        text = filedPartner.name ?: "",
        modifier = modifier.padding(vertical = paddings.large),
        style = ThemeAccessor.typography.text.title,
        color = ThemeAccessor.colors.onSurface.primary,
    )
    // While this value is null, the Image below is skipped and the Row holds only the Spacer.
    val bitmap: Bitmap? = rememberBitmap(filedPartner.imageUrl ?: "").value
    Row {
        val imageBitmap = bitmap?.asImageBitmap()
        if (imageBitmap != null) {
            Image(
                bitmap = imageBitmap,
                contentDescription = stringResource(id = R.string.image_description),
                modifier = Modifier
                    .clip(RectangleShape)
                    .padding(horizontal = paddings.medium, vertical = paddings.large),
            )
        }
        Spacer(modifier)
    }

    // Null or empty descriptions show nothing. The ?: fallback below only satisfies the nullable
    // type, since null is already excluded here.
    if (!filedPartner.description.isNullOrEmpty()) {
        Text(
            text = stripHtml(filedPartner.description ?: ""),
            modifier = modifier.padding(vertical = paddings.large),
            style = ThemeAccessor.typography.text.body,
            color = ThemeAccessor.colors.onSurface.primary,
        )
    }

    // The click passes the LearnMoreDetails built at the top of this composition, so it reflects
    // the current weblink and partner.
    SecondaryButton(
        buttonText = stringResource(id = R.string.learn_more),
        modifier = Modifier
            .padding(paddings.medium),
        onClick = { learnMoreClicked(learnMoreDetails) },
    )

    // This runs once per field partner while the card stays in the composition.
    LaunchedEffect(filedPartner.id) {
        eventManager.logFieldPartner(filedPartner.name ?: "", filedPartner.id)
    }
}

/**
 * Strips html markup from the given text.
 */
fun stripHtml(html: String): String {
    // Newlines become <br/> before parsing because HTML parsing would otherwise fold them into
    // spaces. toString then drops the spans, so "a\n<b>b</b>" yields a and b on separate lines.
    return html.replace("\n", "<br/>").parseAsHtml().toString()
}
