package core

/**
 * Provides the trace id header name and value.
 */
class TraceHeaderProvider {

    val traceIdHeader = "X-B3-TraceId"

    /**
     * A getter, so the value is recomputed on every read.
     */
    val traceId: String
        get() = jn.b_2.N(dk.c_2.w.g())

}
