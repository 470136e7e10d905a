/*
 * Writes the variables of the repayments-by-year query; fromJson throws since variables are only
 * sent. Both "year" and "findNext" are Optional, and each is written only when Present, so with
 * both Absent the object has no fields.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import org.lanralor.lending.network.queries.UserRepaymentsByYearQuery

object UserRepaymentsByYearQueryAdapter : Adapter<UserRepaymentsByYearQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRepaymentsByYearQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRepaymentsByYearQuery) {
        if (value.year is Optional.Present) {
            writer.name("year")
            // year is a nullable list of nullable integers, so Present(null) writes null, and
            // single elements can be null as well, as in [1, null].
            NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.year as Optional.Present)
        }

        if (value.findNext is Optional.Present) {
            writer.name("findNext")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.findNext as Optional.Present)
        }
    }
}
