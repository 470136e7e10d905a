/*
 * Sets up search navigation with a NavHost that opens on the home page and can move to a filter
 * page. Both pages share one SearchViewModel2.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.remoteconfig.RemoteConfig
import app.search2.SearchViewModel2
import org.lanralor.lending.core.analytics.EventManager

@Composable
internal fun SearchNavHost(
    navController: NavHostController,
    viewModel: SearchViewModel2,
    eventManager: EventManager,
    remoteConfig: RemoteConfig,
    modifier: Modifier,
) {
    // Both destinations receive the same viewModel instance, so any state it holds is shared
    // between the pages rather than created per page.
    NavHost(
        navController = navController,
        startDestination = SearchRoute.SearchHomeRoute.route,
        modifier = modifier,
    ) {
        composable(route = SearchRoute.SearchHomeRoute.route) {
            SearchComposePage(
                viewModel = viewModel,
                remoteConfig = remoteConfig,
                eventManager = eventManager
            )
        }

        // Show loans pops the back stack, which returns to the home entry below instead of pushing
        // a new one.
        composable(route = SearchRoute.SearchFiltersRoute.route) {
            SearchFilterPage(
                viewModel = viewModel,
                eventManager = eventManager,
                onClickShowLoans = { navController.popBackStack() }
            )
        }
    }
}
