// Stand-in for the analytics tracker SDK (v2+ API): the library is served, but as an analytics
// service it stays a plain stand-in here; the given code knows it only by obfuscated names (zh,
// ai, bi, ci, ei, fi, oi, pi, qi). This is its entry point: trackers record their events in
// memory and send nothing.
package zh

import ai.a_2 as Configuration
import ai.e_2 as NetworkConfiguration
import android.content.Context
import bi.d_2 as TrackerController

/** Snowplow, with a = createTracker. */
object a_2 {
    private val trackers = mutableMapOf<String, TrackerController>()

    /** A tracker for the namespace; one made earlier for the same namespace is replaced. */
    @JvmStatic
    fun a(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController = synchronized(trackers) {
        TrackerController(namespace, network, configurations.toList()).also { trackers[namespace] = it }
    }

    /** The tracker of a namespace, if one was made. */
    @JvmStatic
    fun tracker(namespace: String): TrackerController? = synchronized(trackers) { trackers[namespace] }
}
