package app.config

import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import java.net.URI

/**
 * The sign-in SDK takes only https domains, so a server that answers on plain http (such as a
 * local one) is named to it by host and port alone. This client sends the requests the SDK makes
 * for that https address to [origin] instead; every other request passes to [delegate] unchanged.
 */
class PlainHttpSignInClient(
    private val delegate: NetworkingClient,
    private val origin: String,
) : NetworkingClient {

    private val secureForm = "https://" + URI(origin).authority

    override fun load(url: String, options: RequestOptions): ServerResponse {
        val target = if (url.startsWith(secureForm)) origin.trimEnd('/') + url.removePrefix(secureForm) else url
        return delegate.load(target, options)
    }
}
