/*
 * Builds a single styled sentence describing a loan: the "by" resource, then the borrower name and
 * country in bold, then the use. Each value comes from the loan item when present and otherwise
 * from the borrower profile. The result is one Text with small vertical padding that ellipsizes
 * once maxLines is reached.
 */
package app.loancard

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.basket2.LoanItem
import app.resources.R
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import app.ui.buttons.ThemeAccessor

@Composable
fun HeaderDescription(
    modifier: Modifier,
    currentLoan: LoanItem?,
    maxLines: Int = Integer.MAX_VALUE,
    borrowerProfile: BorrowerProfileBundle?
) {
    // Each field falls back on its own, so name can come from the loan while country comes from
    // the profile; if both sources are null the string template writes "null".
    val name = currentLoan?.loanName ?: borrowerProfile?.name
    val country = currentLoan?.country ?: borrowerProfile?.country
    val use = currentLoan?.use ?: borrowerProfile?.use

    val modifierWithPadding = modifier
        .padding(top = ThemeAccessor.paddings.small, bottom = ThemeAccessor.paddings.small)

    val overflow = TextOverflow.Ellipsis
    val text = buildAnnotatedString {
        append(stringResource(R.string.by) + " ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("$name")
            append(" ${stringResource(R.string.from)} $country")
        }
        // The use part sits outside the bold span, so only name and country are emphasized.
        append(" ${stringResource(R.string.use)} ${use}")
    }
    // With the default maxLines of Integer.MAX_VALUE the ellipsis never triggers in practice;
    // callers pass a smaller value to truncate.
    Text(
        text = text,
        modifier = modifierWithPadding,
        overflow = overflow,
        maxLines = maxLines,
        style = ThemeAccessor.typography.body.regular,
        color = ThemeAccessor.colors.text.primary,
    )
}
