/*
 * Converts the top-level data of LoansQuery, which has a single nullable lend field, and hands
 * that field to LoansLendAdapter for both reading and writing.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LoansQuery

object LoansDataAdapter : Adapter<LoansQuery.Data> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : LoansQuery.Data {
        var lend:LoansQuery.Lend? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or missing lend gives Data(lend = null), not an error.
                0 -> lend = Adapters.nullable(Adapters.obj(LoansLendAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoansQuery.Data(lend = lend)
    }

    /**
     * Writes "lend" even when it is null, so the output always contains that key.
     */
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:LoansQuery.Data) {
        writer.name("lend")
        Adapters.nullable(Adapters.obj(LoansLendAdapter)).toJson(writer, customScalarAdapters, value.lend)
    }

    /**
     * Only index 0 is matched, and every other result stops the loop.
     */
    private val RESPONSE_NAMES:List<String> = listOf("lend")
}
