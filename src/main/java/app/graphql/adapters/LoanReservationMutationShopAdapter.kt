/*
 * Maps the shop object returned by the loan reservation mutation, whose only field,
 * updateLoanReservation, is a nested object. Both fromJson and toJson delegate that object to
 * UpdateLoanReservationAdapter through obj(), which supplies the object's braces, and nullable(),
 * so a JSON null or missing field becomes a null property.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.LoanReservationMutation

object LoanReservationMutationShopAdapter : Adapter<LoanReservationMutation.Shop> {
    private val FIELD_NAMES = listOf("updateLoanReservation")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanReservationMutation.Shop {
        var updateLoanReservation: LoanReservationMutation.UpdateLoanReservation? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> updateLoanReservation =
                    UpdateLoanReservationAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        return LoanReservationMutation.Shop(
            updateLoanReservation = updateLoanReservation
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanReservationMutation.Shop,
    ) {
        // Always writes the updateLoanReservation key; when the value is null, nullable() writes
        // JSON null, so the output never omits the field.
        writer.name("updateLoanReservation")
        UpdateLoanReservationAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.updateLoanReservation)
    }
}
