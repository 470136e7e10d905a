/*
 * Reads and writes the top-level data of the related loans query: one optional "lend" object
 * handled by LendAdapter. The obj() wrapper supplies the object braces, and nullable() lets a JSON
 * null map to a null field.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.RelatedLoansQuery

internal object RelatedLoansDataAdapter : Adapter<RelatedLoansQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("lend")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelatedLoansQuery.Data {
        var _lend: RelatedLoansQuery.Lend? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _lend = LendAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "lend" key also yields null, since the variable starts null and no !! check is
        // made.
        return RelatedLoansQuery.Data(
                lend = _lend
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelatedLoansQuery.Data) {
        writer.name("lend")
        // Always writes the key, as null when there is no value.
        LendAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lend)
    }
}
