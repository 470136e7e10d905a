package mirotro

import android.net.Uri
import app.remoteconfig.RemoteConfig
import app.remoteconfig.dorveNorPath
import buildconfig.AppConfigProvider

/**
 * This class provides a URL to give the user more information about monthly good
 */
class FaqUrlProvider(
  environmentProvider: AppConfigProvider,
  remoteConfig: RemoteConfig
) {

  /**
   * Built once here: https, the core host, the remote config path and the FAQ fragment. Later
   * remote config changes are not picked up.
   */
  private val url : String = Uri.Builder()
    .scheme("https")
    .authority(environmentProvider.coreProvider.host)
    .path(remoteConfig.dorveNorPath)
    .fragment("frequently-asked-questions")
    .toString()

  fun getFaqUrl() : String {
    return url
  }
}
