// Stand-in for the obfuscated name of OkHttp's okhttp3.logging.HttpLoggingInterceptor (wn.a_2):
// the real interceptor does the work; a_3 is its Level.
package wn

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/** HttpLoggingInterceptor, with b = setLevel and a_3 = Level. */
class a_2 private constructor(
    private val interceptor: HttpLoggingInterceptor,
) : Interceptor by interceptor {
    constructor() : this(HttpLoggingInterceptor())

    fun b(level: a_3): a_2 = apply { interceptor.level = level }

    typealias a_3 = HttpLoggingInterceptor.Level
}
