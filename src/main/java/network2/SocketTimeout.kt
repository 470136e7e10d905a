/*
 * Adapts AsyncTimeout to a socket. When a timeout fires, closeSocket closes the socket so blocked
 * I/O on it stops. wrapTimeout reports the failure as a SocketTimeoutException chained to any
 * original cause.
 */
package network2

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * Closes the socket when the timeout fires.
 */
internal class SocketTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun wrapTimeout(cause: IOException?): IOException {
        return SocketTimeoutException("timeout").apply {
            // Keeps the original IOException, if there is one, as the cause for callers inspecting
            // the chain.
            if (cause != null) initCause(cause)
        }
    }

    override fun closeSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError is logged only when Util.isAndroidGetsocknameError accepts it; any
            // other is rethrown.
            if (Util.isAndroidGetsocknameError(e)) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
