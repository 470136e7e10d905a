/*
 * Renders the search screen from the view model's view state, choosing between a loading
 * placeholder and a list of loan results. While the state is Initial it shows a shimmer and asks
 * the view model to load. Once Content arrives it lists a count header and then every loan from
 * all loaded pages. Taps on a borrower profile go back to the view model as actions.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.compose.collectAsState

import theme.AppTheme
import designsystem.shimmerAnimation
import app.util.formatNumber
import app.loancard.LoanCardSingleItem
import app.remoteconfig.RemoteConfig
import app.remoteconfig.loanUsageLineCount
import app.search2.SearchViewModel2
import app.search2.StringIds

import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.madlibs.SearchViewState2.Action
import org.lanralor.lending.madlibs.SearchViewState2.ViewState

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchComposePage(
    viewModel: SearchViewModel2,
    remoteConfig: RemoteConfig,
    eventManager: EventManager,
) {
    // Only the viewState slice is collected, so this composable recomposes when that value
    // changes.
    val state = viewModel.collectAsState { it.viewState }.value
    // This one modifier is shared by the header and every loan card, which keeps their horizontal
    // insets aligned.
    val padding = Modifier
        .fillMaxWidth()
        .padding(horizontal = AppTheme.dimensions.spacerWidth)

    // Any state other than Initial or Content draws nothing.
    when (state) {
        is ViewState.Initial -> {
            // Dispatched once from an effect while the Initial state is shown
            LaunchedEffect(Unit) {
                // If the state leaves Initial and later returns to it, the effect enters
                // composition again and dispatches again.
                viewModel.dispatch(Action.LoadInitial)
            }
            Column {
                shimmerAnimation(
                    widthRatio = 1.35f,
                )
            }
        }
        is ViewState.Content -> {
            LazyColumn(
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(
                    AppTheme.dimensions.spacerWidth
                ),
            ) {
                item {
                    // The plural form is picked from totalCount: with 1, the singular text follows
                    // the formatted number.
                    Text(
                        text = state.totalCount.formatNumber() + " " + pluralStringResource(StringIds.totalCountPlural, state.totalCount),
                        style = AppTheme.typography.headings.title2,
                        color = AppTheme.colors.surface.focusPrimary,
                        modifier = padding.fillMaxWidth(),
                    )
                }

                // All pages are flattened into one list on each recomposition, so loanIndex counts
                // across pages.
                state.loanPages.flatMap { it.items }.let { items ->
                    items(items.size) { loanIndex ->
                        val loan = items[loanIndex]
                        LoanCardSingleItem(
                            modifier = padding,
                            currentLoan = loan,
                            eventManager = eventManager,
                            maxLines = remoteConfig.loanUsageLineCount.toInt(),
                            isFirstUseProfile = false,
                            borrowerProfileClicked = { borrowerProfileBundle ->
                                viewModel.dispatch(Action.ViewBorrowerProfile(borrowerProfileBundle))
                            }
                        )
                    }
                }
            }
        }
        else -> {
        }
    }
}
