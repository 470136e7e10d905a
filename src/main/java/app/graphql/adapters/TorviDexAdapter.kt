/*
 * Converts a TorviDex object of TorviDexQuery with six optional fields: id and dayOfMonth as Int,
 * amount and donateAmount as Money custom scalars kept as String, status, and isSubscriber.
 * fromJson fills one local per field as its name arrives, in any order, and builds the result from
 * whatever was seen. toJson writes all six names in RESPONSE_NAMES order. The Money adapter is
 * looked up in customScalarAdapters by MoneyScalar.type, so both directions depend on whatever
 * adapter is registered for that type.
 */
package app.graphql.adapters

import api.schema.TorviDexStatus
import api.schema.MoneyScalar
import app.adapter.LoanStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import org.lanralor.lending.network.queries.TorviDexQuery

object TorviDexAdapter : Adapter<TorviDexQuery.TorviDex> {
    /**
     * The order here fixes the branch numbers: 0 id, 1 amount, 2 donateAmount, 3 dayOfMonth, 4
     * status, 5 isSubscriber. Adding a field means appending it here and adding a branch with the
     * matching index.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "amount",
        "donateAmount",
        "dayOfMonth",
        "status",
        "isSubscriber",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TorviDexQuery.TorviDex {
        // All six start null and none is asserted later. A response with none of these names still
        // yields a TorviDex with every field null.
        var id: Int? = null
        var amount: String? = null
        var donateAmount: String? = null
        var dayOfMonth: Int? = null
        var status: TorviDexStatus? = null
        var isSubscriber: Boolean? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // NullableIntAdapter accepts a JSON null as well as a number.
                    id = NullableIntAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                1 -> {
                    // The registered Money adapter decides how the JSON value becomes a String.
                    // nullable() returns null for a JSON null before that adapter is consulted.
                    amount = customScalarAdapters.responseAdapterFor<String>(
                        MoneyScalar.type,
                    ).nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                2 -> {
                    // Same lookup as for amount. The adapter is fetched from customScalarAdapters
                    // on each call, not kept in a field.
                    donateAmount = customScalarAdapters.responseAdapterFor<String>(
                        MoneyScalar.type,
                    ).nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                3 -> {
                    // There is no range check on dayOfMonth: any integer received, such as 0 or
                    // 31, is stored as is.
                    dayOfMonth = NullableIntAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                4 -> {
                    // status is declared as TorviDexStatus but decoded by LoanStatusAdapter.
                    // nullable() passes a JSON null through without calling it.
                    status = LoanStatusAdapter.nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                5 -> {
                    // Accepts true, false or a JSON null.
                    isSubscriber = NullableBooleanAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        // Example: {"id": 5, "status": null} gives id = 5 and null for the other five fields.
        return TorviDexQuery.TorviDex(
            id = id,
            amount = amount,
            donateAmount = donateAmount,
            dayOfMonth = dayOfMonth,
            status = status,
            isSubscriber = isSubscriber,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TorviDexQuery.TorviDex,
    ) {
        writer.name("id")
        NullableIntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id,
        )

        // Uses the same registered Money adapter as fromJson, so a value read and written back
        // passes through one conversion in each direction.
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<String>(
            MoneyScalar.type,
        ).nullable().toJson(
            writer,
            customScalarAdapters,
            value.amount,
        )

        writer.name("donateAmount")
        customScalarAdapters.responseAdapterFor<String>(
            MoneyScalar.type,
        ).nullable().toJson(
            writer,
            customScalarAdapters,
            value.donateAmount,
        )

        writer.name("dayOfMonth")
        NullableIntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.dayOfMonth,
        )

        // Encoded with LoanStatusAdapter as well, which keeps reading and writing on the same
        // adapter.
        writer.name("status")
        LoanStatusAdapter.nullable().toJson(
            writer,
            customScalarAdapters,
            value.status,
        )

        writer.name("isSubscriber")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.isSubscriber,
        )

    }
}
