/*
 * Sends navigation either to a base NavHostFragment or to a modal one. getNavController picks the
 * modal controller while the presenter reports a modal showing, and a deep link goes to the modal
 * when the modal graph declares it. Any other deep link goes to the base controller. If the
 * selected bottom navigation tab's graph does not declare the link, that tab's graph is popped
 * inclusively first. Tabs are found by comparing menu item titles with three string resources.
 */
package org.lanralor.lending.home

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.navigation.ModalPresenter
import app.navigation.NavigationHost
import app.navigation.goToDeepLink
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.lanralor.lending.R

/**
 * Navigation coordinator for routing navigation events to the appropriate [NavController] based on the
 * modal state. If the modal is open, navigation will be handled by the modal [NavController];
 * otherwise, navigation will be handled by the base [NavController].
 */
class NavigationCoordinator(
    private val bottomNavigationView: BottomNavigationView,
    private val baseNavHost: NavHostFragment,
    private val modalNavHost: NavHostFragment,
    private val modalPresenter: ModalPresenter
) : NavigationHost {

    /**
     * The choice is made at call time, so a controller obtained earlier can point at the wrong
     * host after the modal opens or closes.
     */
    override fun getNavController(): NavController =
            if (modalPresenter.isModalShowing) {
                modalNavHost.navController
            } else {
                baseNavHost.navController
            }

    override fun navigateToDeepLink(deepLink: Uri, options: NavOptions?, extras: Navigator.Extras?) {
        // Special case, if a deep link is already part of the modal graph, then open it in the modal
        if (modalNavHost.navController.graph.hasDeepLink(deepLink)) {
            modalPresenter.openDeepLink(deepLink)
        } else {
            // Look up the item ids of the tabs by their titles
            var exploreItemId: Int? = null
            var searchItemId: Int? = null
            var portfolioItemId: Int? = null
            // An id stays null for any tab whose title matches none of the three strings. If two
            // items share a title, the later item's id wins.
            val bottomNavItemsSize = bottomNavigationView.menu.size()
            for (bottomNavItemIndex in 0 until bottomNavItemsSize) {
                val currentItem = bottomNavigationView.menu.getItem(bottomNavItemIndex)
                val currentId = currentItem.itemId
                val itemTitle = currentItem.title
                when (itemTitle) {
                    bottomNavigationView.context.getString(R.string.bottom_nav_item_name_explore) -> {
                        exploreItemId = currentId
                    }
                    bottomNavigationView.context.getString(R.string.bottom_nav_item_name_search) -> {
                        searchItemId = currentId
                    }
                    bottomNavigationView.context.getString(R.string.bottom_nav_item_name_portfolio) -> {
                        portfolioItemId = currentId
                    }
                }
            }
            // selectedItemId is a plain Int, so a null tab id never equals it, and a tab that was
            // not found counts as unselected.
            val isExploreSelected: Boolean = bottomNavigationView.selectedItemId == exploreItemId
            val isSearchSelected: Boolean = bottomNavigationView.selectedItemId == searchItemId
            val isPortfolioSelected: Boolean = bottomNavigationView.selectedItemId == portfolioItemId

            // findNode returns null when the base graph has no node with that id. The safe call
            // then makes the matching DeeplinkSet value null, which fails the == false tests below
            // and falls through to the last branch.
            val exploreGraph = baseNavHost.navController.graph.findNode(R.id.primary_home_graph)
            val searchGraph = baseNavHost.navController.graph.findNode(R.id.primary_search_graph)
            val portfolioGraph = baseNavHost.navController.graph.findNode(R.id.primary_portfolio_graph)
            val explorerDeeplinkSet = exploreGraph?.hasDeepLink(deepLink)
            val searchDeeplinkSet = searchGraph?.hasDeepLink(deepLink)
            val portfolioDeeplinkSet = portfolioGraph?.hasDeepLink(deepLink)

            // For example, with Explore selected and a link absent from primary_home_graph,
            // navigation pops up to and including that graph, and the caller's options are
            // replaced. If the graph does declare the link, the last branch runs instead.
            if (isExploreSelected && explorerDeeplinkSet == false) {
                // Pop previous instance of the selected tab
                baseNavHost.navController.goToDeepLink(
                    deepLink,
                    navOptions {
                        popUpTo(R.id.primary_home_graph) {
                            inclusive = true
                        }
                    },
                    extras
                )
            } else if (isSearchSelected && searchDeeplinkSet == false) {
                // Pop previous instance of the selected tab
                baseNavHost.navController.goToDeepLink(
                    deepLink,
                    navOptions {
                        popUpTo(R.id.primary_search_graph) {
                            inclusive = true
                        }
                    },
                    extras
                )
            } else if (isPortfolioSelected && portfolioDeeplinkSet == false) {
                // Pop previous instance of the selected tab
                baseNavHost.navController.goToDeepLink(
                    deepLink,
                    navOptions {
                        popUpTo(R.id.primary_portfolio_graph) {
                            inclusive = true
                        }
                    },
                    extras
                )
            } else {
                // Only this branch passes on the caller's options unchanged. It is reached when
                // the modal graph lacks the link and either the selected tab's graph declares it
                // or the tab or graph lookup came back null.
                baseNavHost.navController.goToDeepLink(deepLink, options, extras)
            }
        }
    }
}
