/*
 * Maps the "lend" object of the lending actions query, which holds one optional "lendingActions"
 * object, between JSON and its data class. LendingActionsAdapter handles the nested object,
 * wrapped in obj() for the braces and in nullable() for JSON null, so both a null and a missing
 * key give a null field.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.LendingActionsQuery

internal object LendingActionsLendAdapter : Adapter<LendingActionsQuery.Lend> {
    private val RESPONSE_NAMES: List<String> = listOf("lendingActions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LendingActionsQuery.Lend {
        var _lendingActions: LendingActionsQuery.LendingActions? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _lendingActions = LendingActionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return LendingActionsQuery.Lend(
                lendingActions = _lendingActions
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LendingActionsQuery.Lend) {
        writer.name("lendingActions")
        // A null value is written as an explicit "lendingActions": null rather than being left
        // out.
        LendingActionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lendingActions)
    }
}
