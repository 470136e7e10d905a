/*
 * Shows a loan's direct-lending details as a column of texts: a name heading, then a labelled
 * description and a labelled purpose. Each body is clamped to a line limit and gets a "show more"
 * button only while its laid-out text overflows that limit. The description and purpose keep
 * separate limit and overflow states, so expanding one leaves the other clamped. Composition also
 * logs an analytics event keyed by the loan id.
 */
package loandetails

import analytics.borrowerprofile.logBusinessDetails
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.basket2.DirectDetails
import app.basket2.LoanItem
import app.ui.buttons.Spacers
import app.ui.buttons.TertiaryButton
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.core.analytics.EventManager

@Composable
fun DirectDetail(
        modifier: Modifier,
        directDetails: DirectDetails,
        loan: LoanItem,
        eventManager: EventManager,
        maxLines: Int) {
    // Shadows the parameter; remember reads it only on first composition, so a later change to the
    // parameter is not applied.
    var maxLines by remember { mutableStateOf(maxLines) }
    var showMore by remember { mutableStateOf(false) }

    // Starts from the same initial limit as the description but is tracked apart, so each section
    // expands on its own.
    var lineCount by remember { mutableStateOf(maxLines) }
    // Set from the purpose layout, and true while lineCount cuts the text.
    var expanded by remember { mutableStateOf(false) }

    Text(
            text = directDetails.name,
            style = ThemeAccessor.typography.heading,
            color = ThemeAccessor.colors.text.primary,
            modifier = modifier)
    Spacers.smallSpacer()

    // The trailing newline leaves a blank line between the label and its body.
    Text(
            text = stringResource(R.string.direct) + "\n",
            style = ThemeAccessor.typography.body.regular,
            color = ThemeAccessor.colors.text.primary,
            modifier = modifier)

    // The button shows once layout cuts the text, so text of exactly maxLines lines doesn't get
    // it. Raising the limit to Int.MAX_VALUE hides the button again.
    Text(
            text = directDetails.description.formatText(),
            style = ThemeAccessor.typography.caption.regular,
            color = ThemeAccessor.colors.text.primary,
            modifier = modifier,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { showMore = it.hasVisualOverflow })

    if (showMore) {
        TertiaryButton(buttonText = stringResource(R.string.show_more)) { maxLines = Int.MAX_VALUE }
    }

    Spacers.smallSpacer()
    Text(
            text = stringResource(R.string.purpose) + "\n",
            style = ThemeAccessor.typography.body.regular,
            color = ThemeAccessor.colors.text.primary,
            modifier = modifier)
    // Before display, "a\r\n\r\nb\r\nc" becomes "a\n\nb c". The double break is replaced first, or
    // it would turn into two spaces.
    Text(
            text = directDetails.purpose.formatText(),
            style = ThemeAccessor.typography.caption.regular,
            color = ThemeAccessor.colors.text.primary,
            modifier = modifier,
            maxLines = lineCount,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { expanded = it.hasVisualOverflow })

    if (expanded) {
        TertiaryButton(buttonText = stringResource(R.string.show_more)) { lineCount = Int.MAX_VALUE }
    }

    // This runs once per loan, not again on a recomposition such as after a "show more" tap.
    LaunchedEffect(loan.loanId) {
        // Both the id and the name are logged, but only a new loanId reruns this, so a changed
        // name under the same id logs nothing.
        eventManager.logBusinessDetails(loan.loanId, loan.loanName)
    }
}

/**
 * Turns double CRLF line breaks into blank lines and single CRLF line breaks into spaces.
 */
private fun String.formatText() = replace("\r\n\r\n", "\n\n").replace("\r\n", " ")
