/*
 * Builds and shows one centered, uppercased line describing how a loan's funding is matched, from
 * a match ratio and a matcher name.
 */
package loandetails

import analytics.borrowerprofile.R
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.basket2.MatchingDetails
import app.ui.buttons.ThemeAccessor
import common.R as CommonR
import f0.Text

@Composable
fun LoanMatched(modifier: Modifier, matchingDetails: MatchingDetails) {
    // The shown multiplier is the ratio plus one, so a ratio of 2 reads 3 and a null ratio reads
    // 1; the suffix is joined to the number with no space, and a null matcher name uses the
    // default string.
    val matchingText = "${stringResource(id = CommonR.string.matching_prefix)} ${(matchingDetails.matchRatio?.plus(1)) ?: 1}${stringResource(
        id = CommonR.string.matching_ratio_suffix
    )} ${matchingDetails.matcherName ?: stringResource(CommonR.string.matching_default_matcher) }"
    Text(
        modifier = modifier.padding(top = ThemeAccessor.paddings.medium),
        text = matchingText.uppercase() + stringResource(id = R.string.loan_matched_suffix),
        style = ThemeAccessor.typography.body.emphasized,
        color = ThemeAccessor.colors.text.primary,
        textAlign = TextAlign.Center
    )
}
