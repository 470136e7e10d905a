package org.lanralor.lending.core.analytics

import ai.b_2
import ai.e_2
import ai.f_2
import ai.g_2
import ai.h_2
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.event.Target
import app.log.Logger
import app.tracking.SnowPlowConfig
import app.tracking.Theme
import app.tracking.User
import bi.d_2
import buildconfig.AppConfigProvider
import com.fullstory.instrumentation.InstrumentInjector
import core.NetworkHooks
import ei.j_2
import ei.k_2
import fi.a_2
import oi.c_2
import oi.i_2
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Forwards only events that carry a target. It also receives the send result counts through
 * a and b.
 */
class SnowplowEventManager(
    private val config: SnowPlowConfig,
    private val logger: Logger,
    environmentProvider: AppConfigProvider,
    interceptor: Interceptor,
    private val context: Context
) : EventManager, i_2 {

    companion object {
        private val TAG = SnowplowEventManager::class.java.simpleName
    }

    /*
     *   Listener to report success and failure on send
     */
    override fun a(successCount: Int, failureCount: Int) {
        // Both counts are logged at error level.
        logger.error(tag, message = "onFailure: successCount=$successCount, failureCount=$failureCount")
    }

    override fun b(successCount: Int) {
        logger.debug(tag, message = "onSuccess: successCount=$successCount")
    }

    /*
     * Get the session id.
     */
    fun getSessionId(): String? = tracker.m()?.C()

    /*
     * Tracks the environment in use; the user preferences are re-registered when it changes.
     */
    private var environment = Theme.fromContext(context)

    /*
     *  Lazily instantiated Tracker.
     */
    val tracker: d_2 by lazy {
        // Built on first use. This also resolves the lazy configs below, so the first call that
        // touches tracker pays for setup.
        val tracker = zh.a_2.a(
            context,
            config.nameSpace,
            networkConfig,
            trackerConfig,
            emptyContext,
            sessionConfig,
            subjectConfig
        )

        // The preferences context is added once here. After that, only refresh re-adds it.
        registerUserPreferences(tracker)

        tracker
    }

    /*
     * Registers the user preferences global context on the tracker.
     */
    private fun registerUserPreferences(tracker: d_2) {
        tracker.B().n("UserPreferences", fi.d_2(UserPreferencesRules()))
    }

    override fun trackEvent(tag: String, event: AnalyticsEvent) {
        event.target?.let {
            // The when covers all three Target kinds, so no target is dropped.
            tracker.u(
                when (it) {
                    is Target.Analytics -> it.event
                    is Target.ScreenView -> j_2(it.screenName)
                    is Target.Snowplow -> k_2(pi.b_2(it.schemaPayload.schemaName, it.schemaPayload.data))
                }
            )
        }
    }

    override fun setUser(user: User?) {
        // set or clear user id

        user?.let {
            // A null user passes null, which clears the id.
            tracker.b().k(user.identifier)
        } ?: tracker.b().k(null)
    }

    /*
     * Re-registers the user preferences when the environment has changed.
     */
    override fun refresh() {
        synchronized(environment) {
            // Nothing changes unless the theme differs from the last one recorded.
            val current = Theme.fromContext(context)
            if (current != environment) {
                environment = current

                // need to refresh the user preferences to the new environment
                tracker.B().a("UserPreferences")
                // The context is added again under the same "UserPreferences" name.
                registerUserPreferences(tracker)
            }
        }
    }

    /*
     * Clear user profile data from the event tracker
     */
    override fun clear() = EventManager.logOut(this)

    override fun trackScreen(fragment: FragmentActivity, screenName: String) {
        // Builds the screen event the same way as Target.ScreenView in trackEvent.
        tracker.u(j_2(screenName))
    }

    /*
     * CONFIG
     *
     * Lazily instantiated network configuration.
     */
    private val networkConfig: e_2 by lazy {
        val builder = OkHttpClient.Builder().apply {
            // FullStory network interceptor
            InstrumentInjector.okhttp_addNetworkInterceptor(this)

            // platform UA
            addInterceptor(interceptor)

            // Changes to support debug
            if (environmentProvider.config.isDebug) {
                // These additions happen only in debug builds.
                wn.a_2().run {
                    b(wn.a_2.a_3.BASIC)
                    this@apply.addInterceptor(this)
                }
                NetworkHooks.configureHttpClient(this)
            }
        }

        // Events go by POST to the configured endpoint through the client built above.
        e_2(config.endpoint, c_2.POST).h(builder.build())
    }

    /*
     * ENTITY CONFIG
     *
     * Built from an empty JSON object.
     */
    private val emptyContext: f_2 by lazy {
        f_2(JSONObject())
    }

    /*
     * TRACKER CONFIG
     *
     * Tracker configuration for the app id, with all of the options below enabled.
     */
    private val trackerConfig: h_2 by lazy {
        h_2(config.appId)
            .g(true)
            .c(true)
            .h(true)
            .a(true)
            .j(true)
            .d(true)
            .k(true)
    }

    private val sessionConfig: b_2 by lazy {
        b_2().apply {
            w = ci.a_2.DefaultGroup
            i(this@SnowplowEventManager)
        }
    }

    private val subjectConfig: g_2 by lazy {
        g_2().a(config.userAgent)
    }

    /*
     * Attaches the user preferences schema entity to every event.
     */
    class UserPreferencesRules : a_2 {
        /**
         * The rule matches every event.
         */
        override fun a(event: qi.b_2): Boolean {
            return true
        }

        override fun b(event: qi.b_2): List<pi.b_2> {
            // Each event gets exactly one entity, with this schema.
            return listOf(pi.b_2(
                "https://schemas.example/snowplow/conf/snowplow_user_pref_global_schema_1_0_0.json"
            ))
        }
    }

    private val tag = TAG
}
