/*
 * Writes the OrderedCategoryLoansQuery variables. id is always written through Adapters.b, while
 * offset and limit are written only when they are Optional.Present. fromJson throws
 * IllegalStateException, so this adapter only writes.
 */
package app.graphql.adapters

import h5.Adapters
import h5.CustomScalarAdapters
import h5.Adapter
import h5.Optional
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryLoansQueryAdapter : Adapter<OrderedCategoryLoansQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderedCategoryLoansQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderedCategoryLoansQuery) {
        writer.l("id")
        Adapters.b.toJson(writer, customScalarAdapters, value.id)
        // An absent offset or limit is left out entirely. For example, with only limit present,
        // the output holds the names id and limit, in that order.
        if (value.offset is Optional.Present) {
            writer.l("offset")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.offset as Optional.Present<Int?>)
        }
        if (value.limit is Optional.Present) {
            writer.l("limit")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.limit as Optional.Present<Int?>)
        }
    }
}
