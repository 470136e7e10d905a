/*
 * Renders one loan carousel section: a themed divider, then DividerText with dividerString, a
 * header row, and a horizontally scrolling list of loan cards. CarouselComposeRow draws the
 * heading parts and passes the loans, event manager, modifier, line limit and click callback
 * unchanged to LoanList. LoanList builds one LoanCardSingleItem per loan. The header action link
 * appears only when isFundraising is true, and it calls onHeaderButtonClick.
 */
package loandetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import analytics.borrowerprofile.R
import app.basket2.LoanItem
import app.loancard.LoanCardSingleItem
import app.ui.buttons.LinkButton
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle

@Composable
fun CarouselComposeRow(
    modifier: Modifier,
    dividerString: String,
    carouselHeader: String,
    loanList: List<LoanItem>,
    eventManager: EventManager,
    isFundraising: Boolean,
    maxLines: Int,
    borrowerProfileClicked: (BorrowerProfileBundle) -> Unit,
    onHeaderButtonClick: (() -> Unit)?
) {

    // The divider uses a fresh Modifier rather than the caller's one, so padding passed in by the
    // caller does not shift it.
    Divider(
        modifier = Modifier.padding(vertical = ThemeAccessor.spacing.small),
        color = ThemeAccessor.colors.divider
    )

    DividerText(modifier, dividerString)

    // The caller's modifier is reused here with top padding added. The same modifier also goes to
    // DividerText and to each card.
    Row(
        modifier = modifier.padding(top = ThemeAccessor.spacing.large),
        horizontalArrangement = x.c_2.a.e(),
        verticalAlignment = u0.a_2.a.h()
    ) {
        Text(
            text = carouselHeader,
            color = ThemeAccessor.colors.text.primary,
            textAlign = g2.e_2.g(g2.e_2.b.a()),
            style = ThemeAccessor.typography.text.title
        )
        // onHeaderButtonClick may be null, and it is never used when isFundraising is false.
        if (isFundraising) {
            LinkButton(
                stringResource(R.string.carousel_header_action),
                Modifier.padding(start = ThemeAccessor.spacing.small),
                onHeaderButtonClick
            )
        }
    }

    // The same maxLines goes to every card as its line limit, so all cards in one carousel
    // share one limit.
    LoanList(loanList, eventManager, modifier, maxLines, borrowerProfileClicked)
}

@Composable
fun LoanList(
    currentLoan: List<LoanItem>,
    eventManager: EventManager,
    modifier: Modifier,
    maxLines: Int,
    borrowerProfileClicked: (BorrowerProfileBundle) -> Unit
) {
    // No cards are composed for an empty list, but the divider and header above are still shown.
    LazyRow(
        contentPadding = PaddingValues(horizontal = ThemeAccessor.spacing.medium, vertical = ThemeAccessor.spacing.xSmall),
        horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.spacing.small)
    ) {
        // isFirstUseProfile is fixed to true for every card in this list.
        items(currentLoan) { loan ->
            // The modifier is applied to every card, not to the row itself.
            LoanCardSingleItem(modifier = modifier, currentLoan = loan, eventManager = eventManager, maxLines = maxLines, isFirstUseProfile = true, borrowerProfileClicked = borrowerProfileClicked)
        }
    }
}
