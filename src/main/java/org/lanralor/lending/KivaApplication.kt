/*
 * Serves as the application class: it starts instrumentation before the base context is attached,
 * then in onCreate initializes LoanModelFactory and wires up the injected share, attribution,
 * refresh and image helpers. It is also the app's Trigger: execute() clears the session and
 * relaunches HomeActivity as a fresh task. The @Inject fields are lateinit, so they can be read
 * only after they have been assigned, and onCreate runs its uses of them after super.onCreate().
 */
package org.lanralor.lending

import app.analytics2.AnalyticsEvent
import android.content.Context
import android.content.Intent
import app.attribution.AttributionTracker
import auth.AuthFlow
import app.callbacks.ActionListener
import app.callbacks.Trigger
import com.fullstory.instrumentation.InstrumentInjector
import core.NetworkHooks
import app.analytics.BaseApplication
import app.di.SessionDataClearer
import app.image.GlideImageLoader
import app.image.ImageUrlFactory
import javax.inject.Inject
import loans.LoanModelFactory
import app.log.Logger
import network.NetworkMonitor
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.search.repository.SearchCriteriaRepository
import startup.StartupConfig

class KivaApplication :
    BaseApplication(),
    Trigger {

    @Inject lateinit var shareProvider: ShareProvider
    @Inject lateinit var campaignAttribution: AttributionTracker
    @Inject lateinit var userRefresh: ActionListener
    @Inject lateinit var searchCriteriaRepository: SearchCriteriaRepository
    @Inject lateinit var imageUrlFactory: ImageUrlFactory
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var logoutManager: SessionDataClearer
    @Inject lateinit var featureToggles: AuthFlow
    @Inject lateinit var logger: Logger
    @Inject lateinit var eventManager: EventManager
    @Inject lateinit var networkMonitor: NetworkMonitor

    /**
     * Clears the session first and then starts HomeActivity, so the home screen opens with no
     * session data.
     */
    override fun execute(): Unit {
        // wipe all session info
        logoutManager.execute()

        // start over at home screen
        val restartIntent = Intent(baseContext, HomeActivity::class.java)
        // An Application context has no task of its own, so Android requires NEW_TASK here for
        // startActivity to work.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // CLEAR_TASK removes every activity already in the task, so Back cannot return to screens
        // from the old session.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(restartIntent)
    }

    override fun attachBaseContext(base: Context) {
        // Runs before super.attachBaseContext, so instrumentation is set up before the base
        // context is attached.
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // A failure in LoanModelFactory.init does not stop startup; the exception is kept here and
        // reported later.
        var error: Exception? = null
        try {
            LoanModelFactory.init(this)
        } catch (e: Exception) {
            error = e
        }

        super.onCreate()

        // Tracking waits until after super.onCreate(), because reading the lateinit eventManager
        // before it is assigned would throw.
        if (error != null) {
            eventManager.trackEvent(
                "KivApplication",
                InitErrorHolder(error)
            )
        }

        shareProvider.shareStore(this)
        campaignAttribution.trackInstallReferrer()
        userRefresh.onStart()
        GlideImageLoader.setImageUrlFactory(imageUrlFactory)

        StartupConfig.configure(false)

        NetworkHooks.initialize(this)
    }

    /**
     * Wraps the caught exception as an AnalyticsEvent so EventManager can track it as the event's
     * error.
     */
    class InitErrorHolder(error: Exception) : AnalyticsEvent {
        override val error: Throwable = error
    }
}
