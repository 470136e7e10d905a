// Stand-in for the obfuscated names of Apollo Kotlin 3's normalized cache
// (com.apollographql.apollo3.cache.normalized): FetchPolicy (c_2) and the fetchPolicy call (f_2.c).
package n5

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import f5.a_2

typealias c_2 = FetchPolicy

object f_2 {
    fun <D : Operation.Data> c(call: a_2<D>, policy: FetchPolicy): a_2<D> = a_2(call.call.fetchPolicy(policy))
}
