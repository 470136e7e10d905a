package app.analytics

import android.app.Application
import app.di.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application base that owns the app's dependency graph. The singleton component is created
 * on first use; activities and fragments build their own components from it through Hilt's
 * component managers. The application's own fields are injected when super.onCreate() runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager(ComponentSupplier { AppComponent(this) })

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppComponent).injectApplication(this)
        super.onCreate()
    }
}
