/*
 * Writes the four variables of LoanReservationMutation in a fixed order: id as an Int, price
 * through the object customScalarAdapters returns for MoneyScalar.moneyType, donate through
 * Adapters.f, and basketId as a String. Reading the type back is refused.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LoanReservationMutation

object LoanReservationMutationAdapter : Adapter<LoanReservationMutation> {
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:LoanReservationMutation) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("price")
        // price is a Kotlin String, but it goes through the MoneyScalar.moneyType entry rather
        // than StringAdapter, so its written form depends on what customScalarAdapters holds.
        customScalarAdapters.e<String>(MoneyScalar.moneyType).toJson(writer, customScalarAdapters, value.price)
        writer.name("donate")
        Adapters.f.toJson(writer, customScalarAdapters, value.donate)
        writer.name("basketId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
    }

    /**
     * This type only appears as operation input, so decoding it always throws
     * IllegalStateException.
     */
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : LoanReservationMutation {
        throw IllegalStateException("Input type used in output position")
    }
}
