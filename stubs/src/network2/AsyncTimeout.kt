// Stand-in for okio's AsyncTimeout as the given code in network2 names it: wrapTimeout =
// newTimeoutException and closeSocket = timedOut, handed on to the real okio.AsyncTimeout; with
// okio's logger and its check for Android's getsockname error.
package network2

import java.io.IOException
import java.util.logging.Logger

/** okio.AsyncTimeout, with wrapTimeout and closeSocket in place of its two hooks. */
abstract class AsyncTimeout : okio.AsyncTimeout() {
    /** newTimeoutException. */
    protected open fun wrapTimeout(cause: IOException?): IOException = super.newTimeoutException(cause)

    /** timedOut. */
    protected open fun closeSocket() {}

    final override fun newTimeoutException(cause: IOException?): IOException = wrapTimeout(cause)

    final override fun timedOut() = closeSocket()
}

/** The logger okio writes its warnings to. */
internal val logger: Logger = Logger.getLogger("okio.Okio")

object Util {
    /**
     * True when [e] is the AssertionError that Android throws when getsockname fails on a socket
     * that is being closed.
     */
    @JvmStatic
    fun isAndroidGetsocknameError(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true
}
