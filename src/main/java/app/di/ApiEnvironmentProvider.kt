/*
 * Chooses the server environment. Release builds always get production, while debug builds read a
 * stored environment name under a resource-defined key and fall back to production when it is
 * missing or blank.
 */
package app.di

import android.content.Context
import app.config.ServerEnvironment
import app.util.nullIfBlank
import buildconfig.AppConfigProvider
import org.lanralor.lending.R
import org.lanralor.lending.core.preferences.PreferencesManager

class ApiEnvironmentProvider(
    appContext: Context,
    override val config: AppConfigProvider.AppConfig,
    private val sharedPreferences: PreferencesManager,
) : AppConfigProvider {
    private val environmentKey = appContext.getString(R.string.api_env_key)

    /**
     * This is a getter, so each read sees the current preference. A stored name must match a
     * ServerEnvironment constant exactly for valueOf.
     */
    override val coreProvider: ServerEnvironment get() {
        return when (config.isDebug) {
            true -> sharedPreferences
                .getStringPreference(environmentKey)
                ?.nullIfBlank()
                ?.run(ServerEnvironment::valueOf)
                ?: ServerEnvironment.PRODUCTION
            false -> ServerEnvironment.PRODUCTION
        }
    }
}
