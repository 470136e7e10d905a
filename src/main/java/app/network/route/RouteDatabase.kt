package app.network.route

import okhttp3.Route

/**
 * A blocklist of failed routes to avoid when creating a new route.
 */
class RouteDatabase {
  /**
   * LinkedHashSet stores each route once, so repeated failures add nothing; every access holds
   * this object's lock.
   */
  private val failedRoutes: MutableSet<Route> = LinkedHashSet()

  /** Remember [failedRoute] to avoid reconnecting in the future. */
  @Synchronized
  fun failed(failedRoute: Route) {
    failedRoutes.add(failedRoute)
  }

  /** Return true if [route] has failed and should be avoided. */
  @Synchronized fun isFailed(route: Route): Boolean {
    return failedRoutes.contains(route)
  }

  /** Remove [route] from the failed routes. */
  @Synchronized fun forget(route: Route) {
    failedRoutes.remove(route)
  }
}
