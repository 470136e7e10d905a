// Part of the analytics tracker stand-in (see zh): the network types.
package oi

/** HttpMethod. */
enum class c_2 {
    GET,
    POST,
}

/** RequestCallback, with b = onSuccess and a = onFailure. */
interface i_2 {
    fun b(successCount: Int)

    fun a(successCount: Int, failureCount: Int)
}
