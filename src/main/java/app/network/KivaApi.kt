package app.network

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.okHttpClient
import f5.ApolloClient
import okhttp3.OkHttpClient

/**
 * The app's GraphQL API at [apiUrl], reached through [okHttpClient] and its interceptors.
 */
class KivaApi(okHttpClient: OkHttpClient, apiUrl: String) {
    private val client = ApolloClient(
        com.apollographql.apollo3.ApolloClient.Builder()
            .serverUrl(apiUrl)
            .okHttpClient(okHttpClient)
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
}
