/*
 * Writes the UserRepaymentsByMonthQuery variables year, month, offset and limit. Each is written
 * only when it is Optional.Present, and each uses the same Int chain built from Adapters.e and
 * Adapters.k. fromJson throws IllegalStateException, so this adapter is used only for writing.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object UserRepaymentsByMonthQueryAdapter : Adapter<UserRepaymentsByMonthQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRepaymentsByMonthQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRepaymentsByMonthQuery) {
        // Every variable that is not Present is omitted, name included. For example, with only
        // year and limit present, the output holds the names year and limit, in that order, and
        // nothing for month or offset.
        if (value.year is Optional.Present) {
            writer.l("year")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.year as Optional.Present<Int?>)
        }
        if (value.month is Optional.Present) {
            writer.l("month")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.month as Optional.Present<Int?>)
        }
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
