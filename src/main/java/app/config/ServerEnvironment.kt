package app.config

import com.auth0.android.request.NetworkingClient
import java.net.URI

/**
 * The servers behind the app. The origin of PRODUCTION is the "lending.server" setting (a system
 * property such as http://127.0.0.1:8080) where it is given.
 */
enum class ServerEnvironment(private val defaultOrigin: String) {
    PRODUCTION("https://www.lendingsite.example");

    private val origin: String get() = System.getProperty("lending.server") ?: defaultOrigin

    val baseUrl: String get() = origin

    val webBaseUrl: String get() = origin

    val httpRoot: String get() = "$origin/"

    val host: String get() = URI(origin).authority

    val apiUrl: String get() = "$origin/graphql"

    /**
     * The sign-in service's domain: the same server. A plain-http origin is given as host and port
     * alone, since the sign-in SDK takes only https domains; [signInClient] sends it back to http.
     */
    val domainUrl: String get() = if (isPlainHttp) URI(origin).authority else origin

    /** The networking client the sign-in SDK sends through, given the one it would use. */
    fun signInClient(client: NetworkingClient): NetworkingClient =
        if (isPlainHttp) PlainHttpSignInClient(client, origin) else client

    private val isPlainHttp: Boolean get() = origin.startsWith("http://")

    val audience: String get() = "$origin/graphql"

    val authClientId: String get() = "lending-app"

    val appId: String get() = "lending-app"

    val snowPlowUrl: String get() = "$origin/events"

    val isDebugEnabled: Boolean get() = false

    /**
     * Readies the environment before its addresses are read. They are read afresh on each use, so
     * there is nothing to do.
     */
    fun prepare() = Unit
}
