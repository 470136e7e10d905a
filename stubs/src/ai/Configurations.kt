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

/** EmitterConfiguration, with w = bufferOption and i = requestCallback (nothing is sent to call it). */
class b_2 : a_2 {
    @JvmField
    var w: BufferOption = BufferOption.DefaultGroup

    fun i(callback: RequestCallback?): b_2 = this
}

/** NetworkConfiguration, with h = okHttpClient; the stand-in sends nothing over it. */
class e_2(endpoint: String, method: HttpMethod) : a_2 {
    fun h(client: OkHttpClient): e_2 = this
}

/** SessionConfiguration, read from JSON; the stand-in's sessions don't time out. */
class f_2(json: JSONObject) : a_2

/** SubjectConfiguration, with a = useragent, which no request carries here. */
class g_2 : a_2 {
    fun a(useragent: String?): g_2 = this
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
