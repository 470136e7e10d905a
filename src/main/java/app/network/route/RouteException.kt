package app.network.route

import java.io.IOException

/** Thrown when a route cannot produce a suitable connection. */
class RouteException(val firstConnectException: IOException) : RuntimeException(firstConnectException) {

  var lastConnectException: IOException = firstConnectException
    private set

  /** Records [e] as suppressed by the first exception and makes it the last one. */
  fun addConnectException(e: IOException) {
    // The first exception carries every later one as suppressed, so its trace reports all failed
    // attempts.
    firstConnectException.addSuppressed(e)
    lastConnectException = e
  }
}
