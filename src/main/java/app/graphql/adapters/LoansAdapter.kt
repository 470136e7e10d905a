/*
 * Converts LoansQuery.Loans, a required totalCount plus an optional list of loan values, between
 * JSON and Kotlin. fromJson matches "totalCount" and "values" with selectName, parsing each list
 * element with LoansValueAdapter, and returns as soon as an unmatched result ends the object.
 * toJson always writes both fields, with the same nested adapter chain for values.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LoansQuery

object LoansAdapter : Adapter<LoansQuery.Loans> {
    /**
     * The index of each name decides the branch below: 0 for totalCount, 1 for values.
     */
    private val TOTAL_COUNT_VALUES_KEYS = listOf<String>("totalCount", "values")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoansQuery.Loans {

        // totalCount must be present and non-null by the time the object ends; values may
        // legitimately stay null.
        var totalCount: Int? = null
        var values: List<LoansQuery.Value?>? = null

        while (true) {
            when (reader.selectName(TOTAL_COUNT_VALUES_KEYS)) {
                0 -> totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                // The wrappers allow a null list and null elements inside it; for example [{...},
                // null] yields a list of two entries, the second one null. The true flag passed to
                // Adapters.obj is kept identical in toJson.
                1 -> values = Adapters.nullable(
                    Adapters.list(
                        Adapters.nullable(
                            Adapters.obj(
                                LoansValueAdapter,
                                true
                            )
                        )
                    )
                ).fromJson(reader, customScalarAdapters)

                else -> {
                    // Returns straight from the loop instead of breaking out; the !! throws
                    // NullPointerException if "totalCount" never appeared.
                    return (LoansQuery.Loans(
                        totalCount = totalCount!!,
                        values = values
                    ))
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoansQuery.Loans,
    ) {
        writer.name("totalCount")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

        // A null values list is written as a JSON null rather than being omitted.
        writer.name("values")
        Adapters.nullable(
            Adapters.list(
                Adapters.nullable(
                    Adapters.obj(
                        LoansValueAdapter,
                        true
                    )
                )
            )
        ).toJson(writer, customScalarAdapters, value.values)

    }
}
