/*
 * Maps the top-level data of SearchFacetsQuery, whose single field lend is a nullable object read
 * and written through SearchFacetsLendAdapter. A missing lend key leaves lend null; toJson always
 * writes the key.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.SearchFacetsQuery

object SearchFacetsDataAdapter : Adapter<SearchFacetsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("lend")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchFacetsQuery.Data {
        var lend: SearchFacetsQuery.Lend? = null
        // The loop ends as soon as selectName returns an index other than 0.
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                // The nullable() step matches the Lend? type of the variable.
                0 -> lend =
                    SearchFacetsLendAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return SearchFacetsQuery.Data(
            lend = lend
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SearchFacetsQuery.Data,
    ) {
        writer.name("lend")
        SearchFacetsLendAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.lend)
    }
}
