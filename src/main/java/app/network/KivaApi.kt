package app.network

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.NetworkTransport
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.apollographql.apollo3.network.okHttpClient
import f5.ApolloClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient

/**
 * The app's GraphQL API at [apiUrl], reached through [okHttpClient] and its interceptors.
 */
class KivaApi(okHttpClient: OkHttpClient, apiUrl: String) {
    private val transport = HttpNetworkTransport.Builder()
        .serverUrl(apiUrl)
        .okHttpClient(okHttpClient)
        .build()

    private val client = ApolloClient(
        com.apollographql.apollo3.ApolloClient.Builder()
            .networkTransport(transport)
            .addInterceptor(SendOverTransport(transport))
            .build()
    )

    fun apolloClient(): ApolloClient = client

    fun client(): ApolloClient = client

    fun api(): ApolloClient = client

    /** Content entries (stories, updates, plans) come through the same API. */
    val contentfulService = ContentService(client)

    class ContentService(private val client: ApolloClient) {
        fun <D : Operation.Data> exec(operation: Operation<D>) = client.query(operation)
    }

    /**
     * Hands every operation to the HTTP transport, on the IO threads as the runtime's own last step
     * would (callers may be on the main thread). The runtime's own last step sends only
     * operations typed as its Query, Mutation or Subscription, and the app's operation classes
     * reach it under the stand-in's operation types instead.
     */
    private class SendOverTransport(private val transport: NetworkTransport) : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain,
        ): Flow<ApolloResponse<D>> = transport.execute(request).flowOn(Dispatchers.IO)
    }
}
