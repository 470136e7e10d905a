/*
 * Builds the AppConfigProvider that AppModule reads for auth and tracking settings, from build
 * constants, fixed strings and the stored preferences.
 */
package app.di3

import android.content.Context
import app.di.ApiEnvironmentProvider
import buildconfig.AppConfigProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import org.lanralor.lending.BuildConfig
import org.lanralor.lending.core.preferences.PreferencesManager

@Module
@InstallIn(SingletonComponent::class)
class EnvironmentModule {
    /**
     * The method has no scope annotation, so each injection creates a new ApiEnvironmentProvider.
     * The environment flag is fixed to false here instead of coming from the build constants, and
     * the tracking namespace and scheme are literals.
     */
    @Provides
    fun provideEnvironment(
        @ApplicationContext context: Context,
        prefsManager: PreferencesManager
    ): AppConfigProvider {
        return ApiEnvironmentProvider(
            appContext = context,
            config = AppConfigProvider.AppConfig(
                environment = false,
                versionName = BuildConfig.VERSION_NAME,
                versionCode = BuildConfig.VERSION_CODE,
                applicationId = BuildConfig.APPLICATION_ID,
                appName = "Microfund",
                buildType = BuildConfig.BUILD_TYPE,
                snowPlowNamespace = "microfund-app",
                snowPlowScheme = "microfund-app-auth"
            ),
            sharedPreferences = prefsManager
        )
    }
}
