package net.lorralin

import network2.e_2
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

/**
 * Listener for inbound streams.
 */
interface Listener {
    /**
     * Handle a new stream from this connection's peer.
     *
     * @param requestHeaders the HTTP headers provided by the remote.
     */
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * Called with the headers of a response on [streamId]; [last] marks the final frame of that
     * stream.
     */
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * Handle a chunk of data [byteCount] bytes long. The implementation of this method must read
     * the entire data buffer before completing.
     *
     * @param source the source from which the received data can be read.
     * @param last `true` if [source] will be the last data from the stream.
     */
    fun onData(streamId: Int, source: e_2, byteCount: Int, last: Boolean): Boolean

    fun onStreamReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        // Exposed as a plain field so Java callers read it without a getter.
        @JvmField
        val DEFAULT_LISTENER: Listener = NoOpListener()

        // Accepts every stream and drops its data, so a connection without a real listener still
        // drains its input.
        private class NoOpListener : Listener {
            override fun onRequestHeaders(
                streamId: Int,
                requestHeaders: List<Header>
            ): Boolean = true

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                last: Boolean
            ): Boolean = true

            override fun onData(
                streamId: Int,
                source: e_2,
                byteCount: Int,
                last: Boolean
            ): Boolean {
                // Skipping consumes the bytes, which keeps the rule that onData reads the whole
                // buffer before returning.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onStreamReset(streamId: Int, errorCode: ErrorCode) {

            }
        }
    }
}
