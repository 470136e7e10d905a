/*
 * Apollo GraphQL mutation with no variables that asks the shop to create a basket and reads the
 * reply through BasketCreateDataAdapter into Data, a nullable shop holding a nullable createBasket
 * string.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.BasketCreateDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class BasketCreateMutation : Mutation<BasketCreateMutation.Data> {
    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation BasketCreate { shop { createBasket } }"
    }

    override fun name(): String = "BasketCreate"

    /**
     * Fixed id string returned as is, not computed from OPERATION_DOCUMENT here.
     */
    override fun id(): String = "baa3bb84cc5c5ea2efbf692d7cc615d6e13c7b3761a7a19117f170740cfd1eb6"

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = BasketCreateDataAdapter.obj()

    /**
     * The class holds no state, so all instances share one hash and compare equal.
     */
    override fun hashCode(): Int = BasketCreateMutation::class.hashCode()

    override fun equals(other: Any?): Boolean = other != null && other::class == BasketCreateMutation::class

    // The mutation takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    /**
     * Both levels are nullable, so a missing shop or createBasket arrives as null.
     */
    data class Data(val shop: Shop?) : Mutation.Data

    data class Shop(val createBasket: String?)
}
