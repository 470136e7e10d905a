/*
 * Fetches the id of the mobile hero channel with a query that takes no variables.
 * serializeVariables therefore writes nothing, and adapter() reads the reply into Data, where
 * ml.heroChannel and its id may each be null.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.HeroLoanChannelDataAdapter
import h5.Adapter
import h5.CustomScalarAdapters
import h5.Operation
import h5.Query
import h5.obj
import l5.JsonWriter

class HeroLoanChannelQuery() : Query<HeroLoanChannelQuery.Data> {
    override fun id(): String = "9ad9c56c723f5ba8ad976154854970e16e7c5de0ac31e747eb385e24bf243035"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "heroLoanChannel"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    override fun adapter(): Adapter<Data> = HeroLoanChannelDataAdapter.obj()

    override fun equals(other: Any?): Boolean {
        // The query has no variables, so instances of the same class are equal
        return other != null && other::class == HeroLoanChannelQuery::class
    }

    /**
     * This matches equals: every instance shares the class hash, so all instances map to one key
     * in hashed collections.
     */
    override fun hashCode(): Int {
        return HeroLoanChannelQuery::class.hashCode()
    }

    data class Data(
        val ml: Ml,
    ) : Operation.Data

    data class Ml(
        val heroChannel: HeroChannel?,
    )

    data class HeroChannel(
        val id: Int?,
    )

    companion object {
        /**
         * The platform argument is fixed as mobile in this text, so callers cannot request another
         * platform.
         */
        val OPERATION_DOCUMENT: String
            get() = "query heroLoanChannel { ml { heroChannel(platform: mobile) { id } } }"
    }
}
