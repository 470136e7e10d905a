/*
 * OkHttp interceptor that sets an X-Session-Id header from the analytics event manager's current
 * session id, when there is one, and then proceeds.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response
import org.lanralor.lending.core.analytics.SnowplowEventManager

class SessionIdInterceptor constructor(
  private val snowplowEventManager: SnowplowEventManager
) : Interceptor {
  private val sessionIdHeader = "X-Session-Id"

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val sessionId = snowplowEventManager.getSessionId()
    // With a null id, the original request goes on untouched; header() replaces any X-Session-Id
    // value already present.
    if(sessionId != null) {
      val req = chain.request()
        .newBuilder()
      req.header(sessionIdHeader, sessionId)
      return chain.proceed(req.build())
    }

    return chain.proceed(originalRequest)
  }
}
