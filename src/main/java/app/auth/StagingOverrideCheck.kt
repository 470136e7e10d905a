/*
 * Decides availability: a staging override makes the answer true, and otherwise the answer is
 * whether credentials are stored.
 */
package app.auth

import buildconfig.AppConfigProvider
import app.callbacks.Availability
import app.config.ServerEnvironment
import auth2.CredentialsStorage
import network.OverrideValueProvider

class StagingOverrideCheck(
    private val environmentProvider: AppConfigProvider,
    private val userOverrideValueProvider: OverrideValueProvider,
    private val credentialsStorage: CredentialsStorage
): Availability {

    override fun isAvailable(): Boolean {
        // Staging enabled, outside production and using the staging override
        if (environmentProvider.config.isStagingEnabled &&
            environmentProvider.coreProvider != ServerEnvironment.PRODUCTION &&
            userOverrideValueProvider.getValue() != null
        ) {
            return true
        }

        // Reached when any override condition fails, for example in production even when an
        // override value is set.
        return credentialsStorage.hasCredentials()
    }


}
