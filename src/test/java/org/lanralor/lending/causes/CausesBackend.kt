/*
 * Starts its own backend server on a free port and builds API clients against it. Guest clients
 * are plain. A signed-in client first fetches a password-grant token from the server and then
 * sends it as a Bearer header on every call. close() clears the address property and stops the
 * server, so each instance should be closed after use. awaitMain, QuietLogger,
 * RecordingEventManager and TestConfig are shared by the Causes tests.
 */
package org.lanralor.lending.causes

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.config.ServerEnvironment
import app.log.Logger
import app.moshi.MoshiProvider
import app.network.KivaApi
import buildconfig.AppConfigProvider
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.moshi.AppVersionAdapter
import org.lanralor.lending.core.moshi.IsoZonedDateTimeAdapter
import org.lanralor.lending.core.moshi.JSONObjectAdapter
import org.lanralor.lending.server.BackendServer
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on a free port, with the app's API pointed at it. */
class CausesBackend : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port. port() then gives the actual one.
     */
    val server: BackendServer = BackendServer.start(0)

    init {
        // Runs after server is assigned, since Kotlin runs property initialisers and init blocks
        // in declaration order.
        System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
    }

    /**
     * The Moshi setup the Causes sources need for zoned dates, app versions and raw JSON objects.
     */
    val moshi = MoshiProvider(IsoZonedDateTimeAdapter(), AppVersionAdapter(), JSONObjectAdapter())

    /** The API client as this lender sees it (a guest without an email). */
    fun api(email: String? = null, password: String = ""): KivaApi {
        val client = if (email == null) OkHttpClient() else {
            // Exchanges the email and password for a token with a single blocking POST to the
            // local server before any API call.
            val form = FormBody.Builder().add("grant_type", "password").add("username", email)
                .add("password", password).build()
            val request = Request.Builder().url("http://127.0.0.1:${server.port()}/oauth/token").post(form).build()
            val token = OkHttpClient().newCall(request).execute().use {
                JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
            }
            // Every request through this client gets the same Bearer token. Nothing refreshes it.
            OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build()
        }
        // The client is given the production API URL. The only thing the two kinds of client
        // differ in is their OkHttp client.
        return KivaApi(client, ServerEnvironment.PRODUCTION.apiUrl)
    }

    override fun close() {
        // The property is removed before the server stops, so nothing reads a live address for a
        // stopped server.
        System.clearProperty("lending.server")
        server.stop()
    }
}

/** Runs the main looper until [done] holds, for at most ten seconds. */
fun awaitMain(done: () -> Boolean) {
    // done() is checked between looper runs. After ten seconds check throws
    // IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * A Logger that discards every message, so it can be passed wherever the code under test wants
 * one.
 */
object QuietLogger : Logger {
    override fun debug(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun error(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun verbose(tag: String, message: String, vararg args: Any?) = Unit
    override fun warn(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun info(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
}

/** Keeps the events it is given. */
class RecordingEventManager : EventManager {
    /**
     * Only trackEvent records anything. Tests compare this list to the exact events expected, in
     * order.
     */
    val events = mutableListOf<AnalyticsEvent>()
    override fun trackEvent(category: String, event: AnalyticsEvent) { events += event }
    override fun setUser(user: app.tracking.User?) = Unit
    override fun trackScreen(fragment: FragmentActivity, screenName: String) = Unit
    override fun refresh() = Unit
    override fun clear() = Unit
}

object TestConfig : AppConfigProvider {
    /**
     * A fixed build configuration for the view models that need one. Its server environment is
     * production.
     */
    override val config = AppConfigProvider.AppConfig(false, "1.0", 1, "org.lanralor.lending", "Test", "release", "test", "lending")
    override val coreProvider = ServerEnvironment.PRODUCTION
}
