/*
 * Compares the installed version code with a minimum version code from remote config and, when the
 * installed one is lower, asks the Play Store for update info and starts an immediate update flow.
 * Builds whose application id is not "com.example.app" return at once. MinVersionAppType picks
 * which remote config value is the minimum. The Play Store lookup is asynchronous, so the update
 * decision is made later in a success listener.
 */
package app.update

import android.app.Activity
import buildconfig.AppConfigProvider
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.causesCurrentMinVersion
import app.remoteconfig.currentMinVersion
import app.util.orZeroLong
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ForceUpdateChecker(
  private val remoteConfig: RemoteConfig,
  private val logger: Logger,
  private val environmentProvider: AppConfigProvider
) {


  fun checkForceUpdate(
    activity: Activity,
    minVersionAppType: MinVersionAppType,
    activityResultRequestCode: Int
  ) {
    // Only the main application id is checked
    if (environmentProvider.config.applicationId != "com.example.app") {
      return
    }
    // Minimum version code required by remote config
    val remoteConfigVersionCode = when (minVersionAppType) {
      MinVersionAppType.KIVA_CLASSIC ->
        remoteConfig.currentMinVersion.orZeroLong()
      MinVersionAppType.CAUSES ->
        remoteConfig.causesCurrentMinVersion.orZeroLong()
    }
    val clientVersionCode = environmentProvider.config.versionCode
    logger.debug(tag, message = "remoteConfigVersion $remoteConfigVersionCode versionCode $clientVersionCode")
    // The check is strictly greater: remote 120 with client 120 skips the update, while remote 121
    // triggers it.
    if (remoteConfigVersionCode > clientVersionCode) {
      logger.debug(tag, message = "Force update required")
      val manager = AppUpdateManagerFactory.create(activity)
      // Requests the current update info from the Play Store.
      val appUpdateInfoTask = manager.appUpdateInfo
      // This runs after the Play Store answers, which is after checkForceUpdate has already
      // returned.
      appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
        logger.debug(tag, message = "App update info: ${appUpdateInfo}")
        val updateAvailability = appUpdateInfo.updateAvailability()
        // Start an immediate update when one is available or already in progress and allowed
        when {
          (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE ||
            updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
            logger.debug(tag, message = "Starting force update...")
            // The outcome is delivered to the activity's result callback under
            // activityResultRequestCode, so the caller can match it there.
            manager.startUpdateFlowForResult(
              appUpdateInfo,
              AppUpdateType.IMMEDIATE,
              activity,
              activityResultRequestCode
            )
          }
        }
      }
    }
  }

  companion object {
    /**
     * The class's simple name is the tag for every debug line logged here.
     */
    private val tag = ForceUpdateChecker::class.java.simpleName

    /**
     * Selects which remote config value supplies the minimum version code.
     */
    enum class MinVersionAppType {
      CAUSES, KIVA_CLASSIC
    }
  }
}
