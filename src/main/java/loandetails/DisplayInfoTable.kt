/*
 * Shows loan information as a tab row above a horizontal pager. The tabs and the pager share one
 * PagerState, so swiping a page moves the tab highlight and tapping a tab scrolls the pager.
 * infoTableToDisplay builds the page list, and both the tabs and the pages are indexed into that
 * same list, so their order always matches. The loan details page always comes first, followed by
 * at most one more page: the field partner page if there is one, otherwise the trustee page.
 */
package loandetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import analytics.borrowerprofile.R
import app.basket2.LoanItem
import app.ui.buttons.ThemeAccessor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lanralor.lending.core.analytics.EventManager

@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun DisplayInfoTable(currentLoan: LoanItem, modifier: Modifier, eventManager: EventManager, sheetState: ModalBottomSheetState) {
    // This one state is the only record of the current page, and both HorizontalTabs and
    // HorizontalPager read it.
    val pagerState = rememberPagerState()
    // scrollToPage is a suspend function and tab onClick is not a coroutine, so taps launch the
    // scroll in this composition-bound scope.
    val scope = rememberCoroutineScope()
    // The list is rebuilt on each recomposition, and its titles are resolved through
    // stringResource, so it must be built inside a composable.
    val items = infoTableToDisplay(modifier, currentLoan, eventManager, sheetState)

    HorizontalTabs(
        items,
        pagerState,
        scope
    )

    // The page count follows the list size, so a loan with neither a field partner nor a trustee
    // gets one page and one tab.
    HorizontalPager(
        count = items.size,
        modifier = Modifier.fillMaxWidth(),
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { page -> Column(Modifier.fillMaxWidth()) { items[page].content() } }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalTabs(
    items: List<PagerContent>,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    // Because selectedTabIndex comes from the pager's current page, a swipe also updates the
    // highlighted tab.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.padding(bottom = ThemeAccessor.paddings.tabRowBottomPadding()),
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
            )
        },
    ) {
        // The forEachIndexed index is the pager page number, so tab i scrolls to items[i].
        items.forEachIndexed { index, item ->
            Tab(selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch { pagerState.scrollToPage(index) }
                }) {
                Text(
                    item.title,
                    modifier = Modifier.padding(ThemeAccessor.paddings.tabLabelPadding()),
                    style = ThemeAccessor.typography.tabStyles().labelStyle(),
                    color = ThemeAccessor.colors.tabColors().labelColor()
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun infoTableToDisplay(
    modifier: Modifier,
    currentLoan: LoanItem,
    eventManager: EventManager,
    sheetState: ModalBottomSheetState
): List<PagerContent> {
    // This details page is the first entry in every list returned below.
    val item = PagerContent(
        stringResource(R.string.loan_details_tab),
        { LoanDetailInfoTable(modifier, eventManager, currentLoan, sheetState) })
    // The field partner is checked first, so a loan with both a field partner and a trustee gets
    // only [details, field partner] and no trustee tab.
    if (currentLoan.fieldPartner != null) {
        return listOf(
            item,
            PagerContent(
                stringResource(R.string.field_partner_tab),
                { FieldPartnerInfoTable(modifier, eventManager, currentLoan, currentLoan.fieldPartner) })
        )
    }
    // This is reached only when fieldPartner is null.
    if (currentLoan.trustee != null) {
        return listOf(
            item,
            PagerContent(
                stringResource(R.string.trustee_tab),
                { TrusteeInfoTable(modifier, eventManager, currentLoan, currentLoan.trustee) })
        )
    }
    return listOf(item)
}
