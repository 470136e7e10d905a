package app.analytics

import android.app.Application
import app.di.AppComponent
import com.airbnb.mvrx.Mavericks
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application base that owns the app's dependency graph. The singleton component is created
 * on first use; activities and fragments build their own components from it through Hilt's
 * component managers. The application's own fields are injected, and the view-model library set up, when
 * super.onCreate() runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager(ComponentSupplier { AppComponent(this) })

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // The init provider sets up the default app of the crash-reporting library before this
        // runs; a host that starts no providers leaves that to the application.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        (generatedComponent() as AppComponent).injectApplication(this)
        Mavericks.initialize(this)
        super.onCreate()
    }
}
