/*
 * Builds the search top bar, switching its title, back arrow and action on one check: whether the
 * current navigation route equals the filters route. The caller passes in the destination and the
 * three click handlers.
 */
package app.search.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import app.search2.R

/**
 * The search v2 top bar. On the results page it offers the filters; on the filters page it goes
 * back to the results and clears the selected filters.
 */
@Composable
fun SearchAppBar(
    currentDestination: NavDestination?,
    onFiltersClick: () -> Unit,
    onBackClick: () -> Unit,
    onClearClick: () -> Unit,
) {
    // A null destination or any other route counts as the results page, which shows the search
    // title and a Filters action.
    val onFilters = currentDestination?.route == SearchRoute.SearchFiltersRoute.route
    TopAppBar(
        title = {
            Text(stringResource(if (onFilters) R.string.search_v2_filters_title else R.string.bottom_nav_item_name_search))
        },
        navigationIcon = if (onFilters) {
            {
                // Only the filters page gets a back arrow; it calls onBackClick.
                IconButton(onClick = onBackClick) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.search_v2_back))
                }
            }
        } else {
            // A null navigation icon leaves the results page with no leading icon at all.
            null
        },
        actions = {
            if (onFilters) {
                // On the filters page, the action slot clears the selection instead of opening the
                // filters.
                TextButton(onClick = onClearClick) {
                    Text(stringResource(R.string.search_v2_clear), color = MaterialTheme.colors.onPrimary)
                }
            } else {
                // The action label reuses the filters title string, so it matches the title of the
                // page it opens.
                TextButton(onClick = onFiltersClick) {
                    Text(stringResource(R.string.search_v2_filters_title), color = MaterialTheme.colors.onPrimary)
                }
            }
        },
    )
}
