/*
 * Converts TransactionsQuery.Transactions, which holds an optional list of transaction values,
 * between JSON and Kotlin. fromJson reads "values" with selectName and parses each element through
 * TransactionsValueAdapter, allowing a null list and null entries. toJson writes the list back
 * through the identical adapter chain.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.TransactionsQuery

object TransactionsAdapter : Adapter<TransactionsQuery.Transactions> {
    private val VALUES_KEYS = listOf("values")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TransactionsQuery.Transactions {
        // Remains null if "values" is absent; an empty JSON array yields an empty list instead.
        var values: List<TransactionsQuery.Value?>? = null

        while (true) {
            when (reader.selectName(VALUES_KEYS)) {
                // The outer nullable lets the whole field be null, and the inner nullable lets
                // single entries be null; for example [null, {...}] gives a two-element list whose
                // first element is null.
                0 -> values = Adapters.nullable(
                    Adapters.list(
                        Adapters.nullable(
                            Adapters.obj(TransactionsValueAdapter)
                        )
                    )
                ).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return TransactionsQuery.Transactions(
            values = values,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TransactionsQuery.Transactions,
    ) {
        // "values" is always written, even when the list is null, so the output carries an
        // explicit null.
        writer.name("values")
        Adapters.nullable(
            Adapters.list(
                Adapters.nullable(
                    Adapters.obj(TransactionsValueAdapter)
                )
            )
        ).toJson(writer, customScalarAdapters, value.values)

    }

}
