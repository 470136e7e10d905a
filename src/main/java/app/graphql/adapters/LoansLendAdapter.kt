/*
 * Converts LoansQuery.Lend, which wraps one nullable loans object, between JSON and Kotlin. Both
 * directions delegate that object to LoansAdapter through Adapters.obj and Adapters.nullable, so a
 * missing or null "loans" field yields a Lend whose loans is null.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LoansQuery

object LoansLendAdapter : Adapter<LoansQuery.Lend> {
    private val LOANS_KEYS = listOf("loans")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoansQuery.Lend {
        // Left null when the field is missing; Lend accepts that, unlike the totalCount check
        // inside LoansAdapter.
        var loans: LoansQuery.Loans? = null

        while (true) {
            when (reader.selectName(LOANS_KEYS)) {
                0 -> loans = Adapters.nullable(Adapters.obj(LoansAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoansQuery.Lend(
            loans = loans,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoansQuery.Lend,
    ) {
        writer.name("loans")
        // The name is written before the value, because the wrapped adapter emits only the value.
        Adapters.nullable(Adapters.obj(LoansAdapter)).toJson(writer, customScalarAdapters, value.loans)

    }

}
