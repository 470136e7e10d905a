package network

import core.UserAgentHeader
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor constructor(
  private val userAgent: UserAgentHeader
) : Interceptor {
  /**
   * The value is read once, on first use, and reused; later changes to userAgent.value are not
   * seen.
   */
  private val userAgentValue: String by lazy { userAgent.headerValue }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
        .newBuilder()
    request.header(userAgent.headerName, userAgentValue)
    return chain.proceed(request.build())
  }
}
