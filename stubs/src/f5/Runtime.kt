// Stand-in for the obfuscated names of Apollo Kotlin 3's runtime (com.apollographql.apollo3) that
// the given code uses through f5: ApolloCall (a_2) and the client whose query and mutation calls
// return it. Both hand every call on to the real apollo3 classes.
package f5

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation
import h5.f_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** ApolloClient: q = mutation, B = query. */
class ApolloClient(val client: com.apollographql.apollo3.ApolloClient) {
    fun <D : Operation.Data> query(operation: Operation<D>): a_2<D> = a_2(Calls.call(client, operation))

    fun <D : Operation.Data> mutate(operation: Operation<D>): a_2<D> = query(operation)

    fun <D : Operation.Data> q(operation: Operation<D>): a_2<D> = mutate(operation)

    fun <D : Operation.Data> B(operation: Operation<D>): a_2<D> = query(operation)
}

/** ApolloCall: c = execute, k = toFlow. */
class a_2<D : Operation.Data>(val call: ApolloCall<D>) {
    suspend fun c(): f_2<D> = f_2(call.execute())

    fun k(): Flow<f_2<D>> = toFlow()

    fun toFlow(): Flow<f_2<D>> = call.toFlow().map { f_2(it) }
}
