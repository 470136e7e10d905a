package unnamed

import androidx.annotation.IdRes
import app.analytics2.SelectActionEvent
import org.lanralor.lending.R
import org.lanralor.lending.core.analytics.EventManager

/**
 * The home shell's bottom-navigation tabs, each known by the id of its menu item (its tab graph).
 */
enum class BottomNavItem(@IdRes val id: Int, val value: String) {
    EXPLORE(R.id.primary_home_graph, "explore"),
    SEARCH(R.id.primary_search_graph, "search"),
    PORTFOLIO(R.id.primary_portfolio_graph, "portfolio");

    companion object {
        fun fromId(@IdRes id: Int): BottomNavItem? = values().firstOrNull { it.id == id }
    }
}

/**
 * Tracks a tap on a bottom-navigation tab, with the tab's title as shown.
 */
fun trackBottomNavClick(eventManager: EventManager, item: BottomNavItem, title: String) {
    eventManager.trackEvent(
        "BottomNav",
        SelectActionEvent(pageSection = "bottom_nav", contentCluster = item.value, action = title)
    )
}
