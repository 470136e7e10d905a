package org.lanralor.lending.testing

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.lanralor.lending.server.BackendServer

/**
 * The backend stand-in of a test class, started before the application, which reads the server's
 * origin and the API's address (a remote setting) as it starts.
 */
object LocalBackend {
    lateinit var server: BackendServer
        private set

    private val settings = mutableListOf<String>()

    /** Starts the server on a free port, points the app at it with [extra] settings, and makes the remote ones current. */
    fun start(vararg extra: Pair<String, String>) {
        server = BackendServer.start(0)
        val all = listOf("lending.server" to "http://127.0.0.1:" + server.port(), "remoteconfig.api_url_v1_0" to server.url()) + extra
        all.forEach { (key, value) -> System.setProperty(key, value) }
        settings += all.map { it.first }
        FirebaseRemoteConfig.getInstance().apply { fetch(); activate() }
    }

    /** Clears the settings and stops the server. */
    fun stop() {
        settings.forEach { System.clearProperty(it) }
        settings.clear()
        server.stop()
    }
}
