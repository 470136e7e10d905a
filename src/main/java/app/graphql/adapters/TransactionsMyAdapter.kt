/*
 * Handles the "my" object of TransactionsQuery. Its only field, a nullable transactions object, is
 * passed to TransactionsAdapter when reading and when writing.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.TransactionsQuery

object TransactionsMyAdapter : Adapter<TransactionsQuery.My> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : TransactionsQuery.My {
        var transactions:TransactionsQuery.Transactions? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or absent transactions field leaves the property null, and no exception
                // is raised.
                0 -> transactions = Adapters.nullable(Adapters.obj(TransactionsAdapter)).fromJson(reader,
                     customScalarAdapters)
                else -> break
            }
        }
        return TransactionsQuery.My(transactions = transactions)
    }

    /**
     * The key is always written, and null is passed on to the nullable wrapper.
     */
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:TransactionsQuery.My) {
        writer.name("transactions")
        Adapters.nullable(Adapters.obj(TransactionsAdapter)).toJson(writer, customScalarAdapters, value.transactions)
    }

    /**
     * This single name gives branch 0; any other result ends the loop.
     */
    private val RESPONSE_NAMES:List<String> = listOf("transactions")
}
