/*
 * OkHttp interceptor that adds one X-Experiments header per ExperimentEvent constant before
 * proceeding. Each value is the event's action, a semicolon, then the config's value for that
 * event.
 */
package network

import app.remoteconfig.ExperimentConfig
import lending.analytics.ExperimentEvent
import okhttp3.Interceptor
import okhttp3.Response

class ExperimentsInterceptor constructor(
  private val experimentConfig: ExperimentConfig
): Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request().newBuilder()
    // addHeader appends rather than replaces, so each constant yields its own header line.
    ExperimentEvent.values().forEach { core ->
      request.addHeader("X-Experiments", toHeaderValue(core))
    }
    return chain.proceed(request.build())
  }

  fun toHeaderValue(experiment: ExperimentEvent): String {
    return "${experiment.action};${experimentConfig.valueFor(experiment)}"
  }
}
