package app.cache

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import f5.a_2
import n5.f_2

/**
 * Where a call takes its answer from: the normalized cache, the network, or both in turn. Without a
 * cache on the client, every policy reads from the network.
 */
typealias CachePolicy = FetchPolicy

/**
 * Sets the cache policy of an API call.
 */
object ResponseFetcher {
    /** The same [call], answered under [policy]. */
    fun <D : Operation.Data> fetch(call: a_2<D>, policy: CachePolicy): a_2<D> = f_2.c(call, policy)
}

/**
 * The same call under [policy], as the library's own call takes it.
 */
fun <D : Operation.Data> a_2<D>.fetchPolicy(policy: CachePolicy): a_2<D> = ResponseFetcher.fetch(this, policy)
