// Part of the analytics tracker stand-in (see zh): the configurations a tracker is made with
// (com.snowplowanalytics.snowplow.configuration). The short members are the spellings under which
// the given code calls them.
package ai

import ci.a_2 as BufferOption
import oi.c_2 as HttpMethod
import oi.i_2 as RequestCallback
import okhttp3.OkHttpClient
import org.json.JSONObject

/** Configuration, the type every configuration has. */
interface a_2

/** EmitterConfiguration, with w = bufferOption and i = requestCallback. */
class b_2 : a_2 {
    @JvmField
    var w: BufferOption = BufferOption.DefaultGroup

    var requestCallback: RequestCallback? = null
        private set

    fun i(callback: RequestCallback?): b_2 = apply { requestCallback = callback }
}

/** NetworkConfiguration, with h = okHttpClient. */
class e_2(val endpoint: String, val method: HttpMethod) : a_2 {
    var okHttpClient: OkHttpClient? = null
        private set

    fun h(client: OkHttpClient): e_2 = apply { okHttpClient = client }
}

/** SessionConfiguration, read from JSON (an empty object keeps the default timeouts). */
class f_2(json: JSONObject) : a_2 {
    val foregroundTimeoutSeconds: Long = json.optLong("foregroundTimeout", 1800)
    val backgroundTimeoutSeconds: Long = json.optLong("backgroundTimeout", 1800)
}

/** SubjectConfiguration, with a = useragent. */
class g_2 : a_2 {
    var useragent: String? = null
        private set

    fun a(useragent: String?): g_2 = apply { this.useragent = useragent }
}

/**
 * TrackerConfiguration for an app id. Its a, c, d, g, h, j and k each switch on one of the
 * automatic contexts or tracking options; the stand-in records them by their short names.
 */
class h_2(val appId: String) : a_2 {
    val options = mutableMapOf<String, Boolean>()

    fun a(enabled: Boolean): h_2 = apply { options["a"] = enabled }

    fun c(enabled: Boolean): h_2 = apply { options["c"] = enabled }

    fun d(enabled: Boolean): h_2 = apply { options["d"] = enabled }

    fun g(enabled: Boolean): h_2 = apply { options["g"] = enabled }

    fun h(enabled: Boolean): h_2 = apply { options["h"] = enabled }

    fun j(enabled: Boolean): h_2 = apply { options["j"] = enabled }

    fun k(enabled: Boolean): h_2 = apply { options["k"] = enabled }
}
