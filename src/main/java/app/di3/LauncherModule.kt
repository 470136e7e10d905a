/*
 * Provides an activity filter and a session timeout for the launcher setup.
 */
package app.di3

import android.app.Activity
import app.analytics.di.ServiceModule.ActivityMatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LauncherModule {

    @Singleton
    @Provides
    fun provideLauncherFilter(): ActivityMatcher {
        return LauncherActivityFilter()
    }

    /**
     * matches always returns false, so this filter accepts no activity.
     */
    class LauncherActivityFilter : ActivityMatcher {
        override fun matches(activity: Activity): Boolean {
            return false
        }
    }

    fun getSessionTimeoutSeconds(): Long {
        return TimeUnit.HOURS.toSeconds(12)
    }
}
