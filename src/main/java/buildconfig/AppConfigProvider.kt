package buildconfig

import app.config.ServerEnvironment

/**
 * The build's own settings, and the server environment that the app talks to.
 */
interface AppConfigProvider {
    val config: AppConfig

    val coreProvider: ServerEnvironment

    /**
     * What the build says about itself. isDebug (and test mode) follow the build type; scheme is the app's own
     * link scheme, which sign-in callbacks and shared links use.
     */
    data class AppConfig(
        val environment: Boolean,
        val versionName: String,
        val versionCode: Int,
        val applicationId: String,
        val appName: String,
        val buildType: String,
        val snowPlowNamespace: String,
        val snowPlowScheme: String,
    ) {
        val isDebug: Boolean get() = buildType == "debug"

        val isTestMode: Boolean get() = isDebug

        val forceLoanExpiry: Boolean get() = isDebug

        val isStagingEnabled: Boolean get() = environment

        val version: String get() = versionName

        val scheme: String get() = snowPlowScheme
    }
}
