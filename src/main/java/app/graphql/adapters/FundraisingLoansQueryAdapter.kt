/*
 * Serializes the variables of the fundraising loans query into JSON and only ever writes, since
 * fromJson throws. Each Optional variable is written only when it is Optional.Present: an Absent
 * one leaves its key out entirely, while Present(null) writes an explicit null. "withFacets" is
 * not Optional and is always written last.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import app.adapter.LoanSearchInputAdapter
import app.adapter.StringEnumAdapter6
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object FundraisingLoansQueryAdapter : Adapter<FundraisingLoansQuery> {
    /**
     * Variables are only sent, never read back from a response, so reading them fails with
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FundraisingLoansQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FundraisingLoansQuery) {
        if (value.filters is Optional.Present) {
            writer.name("filters")
            // filters is a nullable list of LoanSearchInput objects; present() unwraps the
            // Optional before the list adapter writes each object inside its own braces.
            LoanSearchInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.filters as Optional.Present)
        }

        if (value.pageNumber is Optional.Present) {
            writer.name("pageNumber")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageNumber as Optional.Present)
        }

        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit as Optional.Present)
        }

        if (value.sortBy is Optional.Present) {
            writer.name("sortBy")
            // sortBy is written by StringEnumAdapter6, wrapped so that a null value is allowed.
            StringEnumAdapter6.nullable().present().toJson(writer, customScalarAdapters, value.sortBy as Optional.Present)
        }

        writer.name("withFacets")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withFacets)
    }
}
