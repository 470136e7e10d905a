/*
 * Serializes the LoansQuery variables; fromJson throws IllegalStateException, so this adapter only
 * writes. Each of the six variables is an Optional, and only those that are Optional.Present are
 * written. They appear in the fixed order filters, queryString, promoOnly, sortBy, offset, limit,
 * each under its own name.
 */
package app.graphql.adapters

import app.adapter.BasketFilterInputAdapter
import app.adapter.LoanFilterInputAdapter
import app.adapter.StringEnumAdapter2
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Optional
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LoansQuery
import api.schema.BasketInput as BasketFilterInput
import api.schema.LoanSearchFilters as LoanFilterInput
import api.schema.LoanSearchSortBy

object LoansQueryAdapter : Adapter<LoansQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansQuery) {
        // A variable that is not Present is skipped completely, name included. The casts allow a
        // Present to carry null, and in that case writer.l is still called with the name.
        if (value.filters is Optional.Present) {
            writer.l("filters")
            Adapters.e(Adapters.b(Adapters.d(LoanFilterInputAdapter))).toJson(writer, customScalarAdapters, value.filters as Optional.Present<LoanFilterInput?>)
        }
        if (value.queryString is Optional.Present) {
            writer.l("queryString")
            Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.queryString as Optional.Present<String?>)
        }
        if (value.promoOnly is Optional.Present) {
            writer.l("promoOnly")
            // promoOnly is typed as the BasketInput schema type, imported under the alias
            // BasketFilterInput, so it is written with BasketFilterInputAdapter rather than the
            // loan filter adapter.
            Adapters.e(Adapters.b(Adapters.d(BasketFilterInputAdapter))).toJson(writer, customScalarAdapters, value.promoOnly as Optional.Present<BasketFilterInput?>)
        }
        if (value.sortBy is Optional.Present) {
            writer.l("sortBy")
            // sortBy holds a LoanSearchSortBy value and is written through StringEnumAdapter2.
            Adapters.e(Adapters.b(StringEnumAdapter2)).toJson(writer, customScalarAdapters, value.sortBy as Optional.Present<LoanSearchSortBy?>)
        }
        if (value.offset is Optional.Present) {
            writer.l("offset")
            // offset and limit share the same Int chain built from Adapters.e and Adapters.k.
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.offset as Optional.Present<Int?>)
        }
        if (value.limit is Optional.Present) {
            writer.l("limit")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.limit as Optional.Present<Int?>)
        }
    }
}
