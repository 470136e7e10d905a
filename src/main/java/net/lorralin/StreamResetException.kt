package net.lorralin

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

/**
 * Thrown when a stream was reset.
 * [errorCode] shall hold the reason.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
