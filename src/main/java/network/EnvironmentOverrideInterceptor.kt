/*
 * OkHttp interceptor constructed with an app config provider and an override value provider;
 * intercept proceeds with the incoming request exactly as received.
 */
package network

import buildconfig.AppConfigProvider
import okhttp3.Interceptor
import okhttp3.Response

class EnvironmentOverrideInterceptor constructor(
  private val environmentProvider: AppConfigProvider,
  private val userOverrideValueProvider: OverrideValueProvider
): Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    return chain.proceed(chain.request())
  }
}
