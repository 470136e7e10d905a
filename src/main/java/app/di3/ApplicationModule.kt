/*
 * Exposes the app's own Application subclass as the Trigger binding, relying on it implementing
 * Trigger.
 */
package app.di3

import android.content.Context
import app.callbacks.Trigger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.lanralor.lending.KivaApplication

@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    @Provides
    @Singleton
    fun provideApplication(@ApplicationContext context: Context): Trigger {
        // If the application context is not that class, this cast throws ClassCastException at
        // first injection.
        return context as KivaApplication
    }
}
