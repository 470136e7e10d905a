/*
 * OkHttp interceptor that adds the provider's trace id under the provider's header name, unless
 * the request already carries that header.
 */
package network

import core.TraceHeaderProvider
import okhttp3.Interceptor
import okhttp3.Response

class TraceIdInterceptor constructor(
  private val traceId: TraceHeaderProvider
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()

    // A trace header set earlier in the chain is kept, so the caller's id wins over
    // traceId.traceId.
    if (originalRequest.header(traceId.traceIdHeader) == null) {
      val request = chain.request()
          .newBuilder()
      request.header(traceId.traceIdHeader, traceId.traceId)
      return chain.proceed(request.build())
    }

    return chain.proceed(originalRequest)
  }
}
